package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import okhttp3.MultipartBody

/**
 * A manager for login, session setup, account context and profile picture operations.
 */
interface AuthAPIManager {
    /**
     * A function that logs in a user with their email & password
     * @param companyId The id of the user's company
     * @param email The user's email
     * @param password The user's password
     * @param operatingSystem The type of device the user is logging in on (android/ios)
     * @param operatingSystemVersion The version of the device the user is opening the app on (9,10,11,..)
     * @param device Viewing device (computer/phone/tablet etc.)
     * @param appVersion The version of the app (4.2.2 etc.)
     * @param appBuild The build version of the app (4085, 4090 etc)
     * @return a user's auth model
     */
    suspend fun loginWithEmailAndPassword(
            companyId: String?,
            email: String?,
            password: String?,
            operatingSystem: String?,
            operatingSystemVersion: String?,
            device: String?,
            appVersion: String?,
            appBuild: String?
    ): Resource<AuthModel?>

    /**
     * A function that logs in a user using google oauth
     * @param companyId The id of the user's company
     * @param email The email selected from google oauth
     * @param token The token taken from google oauth
     * @param operatingSystem The type of device the user is logging in on (android/ios)
     * @param operatingSystemVersion The version of the device the user is opening the app on (9,10,11,..)
     * @param device Viewing device (computer/phone/tablet etc.)
     * @param appVersion The version of the app (4.2.2 etc.)
     * @param appBuild The build version of the app (4085, 4090 etc)
     * @return a user's auth model
     */
    suspend fun loginWithGoogle(
            companyId: String?,
            email: String?,
            token: String?,
            operatingSystem: String?,
            operatingSystemVersion: String?,
            device: String?,
            appVersion: String?,
            appBuild: String?
    ): Resource<AuthModel?>

    /**
     * A function used to initialize an API session
     * @param companyId The id of the user's company
     * @param operatingSystem The type of device the user is logging in on (android/ios)
     * @param operatingSystemVersion The version of the device the user is opening the app on (9,10,11,..)
     * @param device Viewing device (computer/phone/tablet etc.)
     * @param appVersion The version of the app (4.2.2 etc.)
     * @param appBuild The build version of the app (4085, 4090 etc)
     * @return a user's auth model
     */
    suspend fun initializeAPISession(
            companyId: String?,
            operatingSystem: String?,
            operatingSystemVersion: String?,
            device: String?,
            appVersion: String?,
            appBuild: String?
    ): Resource<AuthModel?>

    /**
     * Function to renew the authtoken a user will need on the server
     * @param email The user's email
     * @param authCode The code from OAuth
     * @return A boolean that determines if the token was renewed
     */
    suspend fun renewServerToken(email: String?, authCode: String?): Resource<Boolean?>

    /**
     * Getter for a list of strings that represent the granted google scopes from OAuth
     * @param companyId The id of the user's company
     * @return The granted scopes
     */
    suspend fun getGrantedGoogleScopes(companyId: BigInteger?): Resource<List<String>?>

    /**
     * Loads the info of the currently active account owner
     * @return A model with all of the accounts owner info
     */
    suspend fun getAccountOwner(companyId: BigInteger?): Resource<AccountOwnerModel?>

    /**
     * Gets app specific context information for the given company
     * @return A model holding various app specific information
     */
    suspend fun getAppContext(companyId: BigInteger?): Resource<AppContextModel?>

    /**
     * Uploads a profile picture for a user
     * @return a resource that determines a success/error message depending on the upload
     */
    suspend fun updateProfilePicture(
            companyId: BigInteger?,
            userId: BigInteger?,
            entityType: EntityType?,
            image: MultipartBody.Part?
    ): Resource<String?>

    /**
     * Function to remove a profile picture from a user's account
     * @param companyId The id of the selected company
     * @param userId The id of the selected user
     * @return A resource without data that reports success or error
     */
    suspend fun removeProfilePicture(
            companyId: BigInteger?,
            userId: BigInteger?
    ): Resource<Unit>
}
