/*
 * Keeps only the token registration request; as a plain class, equality is by identity.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.sources.network.requests.mutate.RegisterPushNotificationTokenServiceRequest

class RegisterPushNotificationTokenServiceResponse(
    val request: RegisterPushNotificationTokenServiceRequest
)
