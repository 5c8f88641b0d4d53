/*
 * Wraps the outcome of a call as a status plus optional data, message and parsed server error; the
 * companion factories set the status and fill only the fields that status uses.
 */
package com.example.cleaner.presentation.utlis.network

data class Resource<out T : Any>(
    var status: Status,
    val data: T?,
    val message: String?,
    var responseError: ErrorResponse? = null
) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {

        fun <T : Any> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        /**
         * The ErrorResponse is required, so every error built here carries one.
         */
        fun <T : Any> error(message: String, data: T? = null, responseError: ErrorResponse): Resource<T> {
            return Resource(Status.ERROR, data, message, responseError)
        }

        fun <T : Any> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null, null)
        }
    }
}
