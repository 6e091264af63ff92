/*
 * Carries only the auth model from signup, without the request that produced it.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.AuthModel

data class SignupServiceResponse(
    val authModel: AuthModel
)
