/*
 * Receives the Google token task's start notice, then its error, recoverable-auth or success
 * report, each tagged with the account email.
 */
package com.renratia.android.data.sources.network.asynctasks

import android.content.Intent

interface IFetchGoogleAccessTokenCallback {
    fun onUserRecoverableAuthException(email: String, intent: Intent?)
    fun onAccessTokenFetchError(email: String, errorMessage : String)
    fun onAccessTokenFetchSuccessful(accessToken: String, email : String, isSignUpRequest: Boolean)
    fun onPreFetchAccessToken()
}
