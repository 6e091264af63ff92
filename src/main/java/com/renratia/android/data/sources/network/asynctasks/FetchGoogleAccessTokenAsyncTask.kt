package com.renratia.android.data.sources.network.asynctasks

import android.content.Context
import android.os.AsyncTask

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.LogUtil

import java.io.IOException

/**
 * Fetches a Google OAuth token for email off the UI thread and reports the outcome through
 * callback; each failure is reported once and yields null.
 */
class FetchGoogleAccessTokenAsyncTask(
    private val email: String,
    private val scopes: String,
    private val isSignUpRequest: Boolean,
    private val callback: IFetchGoogleAccessTokenCallback
) : AsyncTask<Void, Void, String?>() {


    /**
     * Executed on the UI thread. Tells the callback that the token fetch is about to start.
     */
    override fun onPreExecute() {
        callback.onPreFetchAccessToken()
    }

    override fun doInBackground(vararg params: Void): String? {
        try {
            // This runs on the worker thread, so onAccessTokenFetchError here and in fetchToken is
            // called off the UI thread.
            return if (!ConnectivityUtil.isDeviceOnline()) {
                val errorMessage = PWApp.get().getString(R.string.error_network_connection)
                callback.onAccessTokenFetchError(email, errorMessage)
                null
            } else {
                fetchToken()
            }
        } catch (e: Exception) {
            val errorMessage = PWApp.get().getString(R.string.login_oauth_error)
            callback.onAccessTokenFetchError(email, errorMessage)
            return null
        }
    }

    /**
     * Gets an authentication token from Google for the currently chosen account.
     */
    @Throws(IOException::class)
    private fun fetchToken(): String? {
        try {
            val context: Context = PWApp.getContext()
            val token = GoogleAuthUtil.getToken(context, email, scopes)
            //Clear the token since it isn't kept; a new one is fetched on each sign in
            GoogleAuthUtil.clearToken(context, token)
            return token
        } catch (e: UserRecoverableAuthException) {
            callback.onUserRecoverableAuthException(email, e.intent)

        } catch (e: GoogleAuthException) {
            LogUtil.log(
                LogUtil.LogLevel.Assert,
                "OAuth Token Failure! Email: $email, Exception:$e, Message: ${e.message}"
            )
            val errorMessage = PWApp.get().getString(R.string.login_oauth_error)
            callback.onAccessTokenFetchError(email, errorMessage)
        }
        // Reached only after a caught exception whose callback has already run.
        return null
    }

    /**
     * Called once the background activity has completed. [accessToken] is null if an error occurred
     */
    override fun onPostExecute(accessToken: String?) {
        // Null means a callback already reported the failure, so nothing more is sent.
        if (accessToken != null) {
            callback.onAccessTokenFetchSuccessful(accessToken, email, isSignUpRequest)
        }
    }

}
