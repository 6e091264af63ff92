package com.renratia.android.data

import com.renratia.android.data.models.ServerErrorModel

sealed class Resource<T>(val data: T? = null, val exception: Exception? = null) {
    /**
     * A Success always has a null exception.
     */
    class Success<T>(data: T?): Resource<T>(data, null)
    /**
     * statusCode is 0 when no status is given.
     */
    open class Error<T>(val statusCode: Int = 0, open val message: String? = null, val error: ServerErrorModel? = null, data: T? = null, exception: Exception? = null) : Resource<T>(data, exception)
    /**
     * No connection: the request was not made. It is an Error, so branches on Error take it too.
     */
    class NetworkError<T>(override val message: String = "No network connection") : Error<T>(message = message)

}
