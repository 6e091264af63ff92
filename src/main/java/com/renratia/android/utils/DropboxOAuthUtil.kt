/*
 * Runs the Dropbox PKCE sign-in and turns its result into an API client. authenticate must run
 * first. Once the sign-in returns to the app, getCredentials picks up the new credential and
 * stores it in shared preferences, so later calls and getClient read the stored copy instead.
 */
package com.renratia.android.utils

import android.content.Context

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2

object DropboxOAuthUtil {
    private val scopes = listOf<String>()
    /**
     * The client identifier carries the app version, e.g. "com.renratia.android/5.53.1".
     */
    private val requestConfig =
        DbxRequestConfig("com.renratia.android/${DeviceUtil.APP_VERSION}")

    fun authenticate(context: Context) {
        Auth.startOAuth2PKCE(context, "DROPBOX_APP_KEY", requestConfig, scopes)
    }

    fun getCredentials(): DbxCredential? {
        val credentialString =
            SharedPreferencesUtil.getSharedPreferencesString(
                "PW_PREFERENCES",
                "pref_dropbox_access_token"
            )

        if (credentialString != null)
            // A stored credential always takes precedence over a fresh sign-in result.
            return DbxCredential.Reader.readFully(credentialString)


        val credential: DbxCredential? = Auth.getDbxCredential()
        if (credential != null)
            SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_dropbox_access_token",
                credential.toString()
            )

        return credential
    }

    /**
     * Returns null until a credential exists.
     */
    fun getClient(): DbxClientV2? {
        val credential = getCredentials()

        if (credential != null)
            return DbxClientV2(requestConfig, credential)

        return null
    }
}
