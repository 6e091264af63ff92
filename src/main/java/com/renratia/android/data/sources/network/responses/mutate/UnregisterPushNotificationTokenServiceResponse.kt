/*
 * A class with no fields or body; instances carry nothing beyond their type.
 */
package com.renratia.android.data.sources.network.responses.mutate

class UnregisterPushNotificationTokenServiceResponse
