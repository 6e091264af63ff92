package com.renratia.android.services

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * Service that exposes the authenticator of the contact sync account (@xml/authenticator). The
 * account holds no credentials: ContactSyncAdapter.addAccountForSync adds it explicitly so that
 * the sync adapter can write the CRM contacts to the phone's contacts, and signing in stays with
 * the app's own session.
 */
class AccountAuthenticatorService : Service() {

    private var authenticator: Authenticator? = null

    override fun onCreate() {
        super.onCreate()
        authenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent): IBinder? = authenticator?.iBinder

    private class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

        // The account is only ever added by the app itself.
        override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
                                requiredFeatures: Array<out String>?, options: Bundle?): Bundle? = null

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                  options: Bundle?): Bundle? = null

        override fun getAuthTokenLabel(authTokenType: String?): String? = null

        override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                       options: Bundle?): Bundle? = null

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
            Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
    }
}
