/*
 * Lets subclasses turn a failed Retrofit response into Resource.Error, keeping the server's
 * structured error when the body can be parsed.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ServerErrorModel
import retrofit2.Response
import retrofit2.Retrofit

open class BaseAPIManager(
    private val retrofit: Retrofit
) {

    /**
     * Parses the error body with Retrofit's converter for ServerErrorModel, passing an empty
     * annotation array. If parsing throws, it falls back to the status code and message.
     */
    fun <T> handleResponseError(response: Response<T>): Resource<T> {
        return try {
            val errorModel = retrofit.responseBodyConverter<ServerErrorModel>(
                ServerErrorModel::class.java, arrayOfNulls(0)
            ).convert(response.errorBody())
            Resource.Error(statusCode = response.code(), error = errorModel)
        } catch (e: Exception) {
            Resource.Error(statusCode = response.code(), message = response.message())
        }
    }
}
