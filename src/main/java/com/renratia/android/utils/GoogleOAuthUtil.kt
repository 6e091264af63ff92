package com.renratia.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes

/**
 * This class contains helper functionality for getting authorization to access
 * a user's Google account using OAuth.
 */
object GoogleOAuthUtil {

    //Scopes needed for getting your e-mail and basic profile for a user.
    private val BASIC_OAUTH_SCOPES = arrayOf("https://www.googleapis.com/auth/userinfo.email", "https://www.googleapis.com/auth/userinfo.profile")
    /**
     * Requested only in getGmailIntent, and only when not already granted.
     */
    private const val GMAIL_READ_SCOPE = "https://www.googleapis.com/auth/gmail.readonly"
    private const val GMAIL_SEND_SCOPE = "https://www.googleapis.com/auth/gmail.send"

    /**
     * Sign in options requesting the user's e-mail and basic profile.
     *
     * @return The sign in options.
     */
    private val signInOptions: GoogleSignInOptions
        get() = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()

    /**
     * Must request the same scope as the credential in getGoogleDriveService, or Drive calls will
     * lack authorization.
     */
    private val driveSignInOptions: GoogleSignInOptions
        get() = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(
                        Scope(DriveScopes.DRIVE_READONLY))
                .requestEmail()
                .build()


    /**
     * @return The OAuth scope string for the user's e-mail and basic profile.
     */
    val OAuthScopes: String
        get() = "oauth2:" + TextUtils.join(" ", BASIC_OAUTH_SCOPES)

    /**
     * Gets the sign in intent to proceed with the sign in.
     *
     * @param activity Current activity.
     * @return Google sign in intent.
     */
    fun getSignInIntent(activity: Activity): Intent {
        // Requests only email and basic profile. Start this intent for a result to receive the
        // account.
        val signInClient = GoogleSignIn.getClient(activity, signInOptions)
        return signInClient.signInIntent
    }

    /**
     *
     * @param activity current activity
     * @param hasRead  Checks if it has permission to read the Gmail.
     * @param hasSend  Checks if it has permission to send the Gmail.
     * @return Google sign in intent.
     */
    fun getGmailIntent(activity: Activity, hasRead: Boolean, hasSend: Boolean): Intent {
        val signInOptionsBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        // Each Gmail scope is added only if missing. With both flags true, only email and the
        // server auth code are requested.
        if (!hasRead) {
            signInOptionsBuilder.requestScopes(Scope(GMAIL_READ_SCOPE))
        }
        if (!hasSend) {
            signInOptionsBuilder.requestScopes(Scope(GMAIL_SEND_SCOPE))
        }
        val signInClient = GoogleSignIn.getClient(activity, signInOptionsBuilder.build())
        return signInClient.signInIntent
    }

    fun getDriveSignInIntent(activity: Activity): Intent {
        val signInClient = GoogleSignIn.getClient(activity, driveSignInOptions)
        return signInClient.signInIntent
    }

    fun getGoogleDriveService(context: Context, googleSignInAccount: GoogleSignInAccount): Drive {

        // The scope list must stay in step with driveSignInOptions.
        val credential = GoogleAccountCredential.usingOAuth2(context,
                listOf(DriveScopes.DRIVE_READONLY))
        // Binds the credential to the account chosen at sign-in, so tokens are fetched for that
        // user.
        credential.selectedAccount = googleSignInAccount.account
        // The application name is sent in the User-Agent of Drive requests.
        val googleDriveService = Drive.Builder(
                NetHttpTransport.Builder().build(),
                JacksonFactory.getDefaultInstance(),
                credential)
                .setApplicationName("com.renratia.android")
                .build()
        return googleDriveService
    }


    /**
     * This signs out from you Gmail account you signed in with.
     *
     * @param activity Current activity
     */
    fun signOut(activity: Activity) {
        // signOut() returns a Task that is not awaited, so sign-out may finish after this returns.
        val signInClient = GoogleSignIn.getClient(activity, signInOptions)
        signInClient.signOut()
    }
}
