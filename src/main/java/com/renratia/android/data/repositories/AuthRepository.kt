package com.renratia.android.data.repositories

import android.net.Uri
import android.os.Build
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.sources.network.managers.AuthAPIManager
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sign-in and session calls: the two logins, the API session refresh of a stored session, the app
 * context and account owner of the signed-in company, the user's Google token and scopes, and the
 * profile picture. Each login and the refresh send this device's description with the request.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val apiManager: AuthAPIManager
) : BaseRepository() {

    /**
     * companyId is sent only once the user has picked one of several companies.
     */
    suspend fun loginWithEmailAndPassword(email: String, password: String, companyId: BigInteger?) =
        apiManager.loginWithEmailAndPassword(companyId?.toString(), email, password,
            OPERATING_SYSTEM, Build.VERSION.RELEASE, DeviceUtil.getDeviceName(), APP_VERSION, APP_BUILD)

    suspend fun loginWithGoogle(email: String, accessToken: String, companyId: BigInteger?) =
        apiManager.loginWithGoogle(companyId?.toString(), email, accessToken,
            OPERATING_SYSTEM, Build.VERSION.RELEASE, DeviceUtil.getDeviceName(), APP_VERSION, APP_BUILD)

    /**
     * Refreshes the stored session with the server; the reply replaces the stored auth model.
     */
    suspend fun initializeAPISession() =
        apiManager.initializeAPISession(companyId?.toString(),
            OPERATING_SYSTEM, Build.VERSION.RELEASE, DeviceUtil.getDeviceName(), APP_VERSION, APP_BUILD)

    suspend fun getAppContext() = apiManager.getAppContext(companyId)

    suspend fun getAccountOwner() = apiManager.getAccountOwner(companyId)

    suspend fun getGrantedGoogleScopes() = apiManager.getGrantedGoogleScopes(companyId)

    suspend fun renewServerToken(email: String?, authCode: String?) =
        apiManager.renewServerToken(email, authCode)

    /**
     * Google's access token for the account and scopes; the token is not kept, so a new one is
     * fetched on each sign-in. A consent the user still has to give is thrown as
     * UserRecoverableAuthException, whose intent asks for it.
     */
    @Throws(UserRecoverableAuthException::class)
    suspend fun fetchGoogleAuthToken(email: String, scopes: String): Resource<String> {
        val context = PWApp.getContext()
        val token = GoogleAuthUtil.getToken(context, email, scopes)
        GoogleAuthUtil.clearToken(context, token)
        return Resource.Success(token)
    }

    /**
     * Uploads the picture at imageUri as the user's profile picture; its new url on success.
     */
    suspend fun updateProfilePicture(userId: BigInteger?, entityType: EntityType?, imageUri: Uri): Resource<String?> {
        val file = FileUtil.createFileInputStream(imageUri)
            ?: return Resource.Error(message = "updateProfilePicture failed. No readable file at $imageUri")
        val image = MultipartBody.Part.createFormData("image", file.name,
            file.asRequestBody(FileUtil.getMimeType(file.path)?.toMediaTypeOrNull()))
        return apiManager.updateProfilePicture(companyId, userId, entityType, image)
    }

    suspend fun removeProfilePicture(userId: BigInteger?) =
        apiManager.removeProfilePicture(companyId, userId)

    /**
     * Holds no state beyond apiManager, so clear does nothing.
     */
    override fun clear() {}

    companion object {
        private const val OPERATING_SYSTEM = "Android"
        private const val APP_VERSION = "5.53.1"
        private const val APP_BUILD = "553013"
    }
}
