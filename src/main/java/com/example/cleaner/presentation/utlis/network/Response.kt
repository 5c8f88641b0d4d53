/*
 * Turns a suspend Retrofit call into a Resource. Subclasses call getResult, which runs the call
 * and passes the response to responseErrorToJson. That method returns success for a successful
 * non-null body and otherwise parses the error body with Moshi into an ErrorResponse. Any
 * exception, including one raised while parsing, becomes an ERROR Resource with code -1.
 */
package com.example.cleaner.presentation.utlis.network

import android.util.Log

import com.example.cleaner.AiPhotoApplication
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

abstract class Response {

    protected suspend fun <T : Any> getResult(call: suspend () -> retrofit2.Response<T>): Resource<T> {
        return try {
            val response = call.invoke()
            // The status code is compared as text; a 401 whose response text contains /oauth/token
            // keeps the parsed server error unchanged.
            if (response.code().toString() == "401") {
                if (response.toString().contains("/oauth/token")) {
                    response.responseErrorToJson()
                } else {
                    // Any 401 outside the token endpoint is reported as an expired session
                    val message = response.responseErrorToJson()
                        .responseError?.errorMessage
                    // The message comes from the server body; if it is null, message!! throws, and
                    // the generic catch below handles it.
                    error(message!!, ErrorResponse("401", "Your session has been expired", "Failure"))
                }
            } else response.responseErrorToJson()
        } catch (ex: NoConnectivityException) {
            // This catch must stay before the Exception catch, because NoConnectivityException is
            // also an Exception.
            error(
                ex.message,
                responseError = ErrorResponse(
                    "-1", "Check your internet connection.", "Failure"
                )
            )
        } catch (e: Exception) {
            Log.d("ResponseObserverTAG", "getResult: $e ")
            error(
                e.message ?: e.toString(),
                responseError = ErrorResponse(
                    "-1", AiPhotoApplication.context.getString(R.string.something_went_wrong), "Failure"
                )
            )
        }
    }

    private fun <T : Any> error(message: String, responseError: ErrorResponse): Resource<T> {
        return Resource.error(
            message,
            null,
            responseError
        )
    }

    private fun <T : Any> retrofit2.Response<T>.responseErrorToJson(): Resource<T> {
        // A successful response with a null body, such as a 204, falls through to error parsing.
        if (isSuccessful) {
            val body = body()
            if (body != null) {
                return Resource.success(body)
            }
        }
        val json = errorBodyToString()
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<ErrorResponse> =
            moshi.adapter(ErrorResponse::class.java)
        // The message is empty, so callers read details from responseError; a null parse result
        // throws into the catch in getResult.
        return error("", responseError = jsonAdapter.fromJson(json)!!)
    }

    private fun <T> retrofit2.Response<T>.errorBodyToString(): String {
        val reader: BufferedReader
        val sb = StringBuilder()
        try {
            // A missing error body makes !! throw a NullPointerException, which this IOException
            // catch does not handle.
            reader = BufferedReader(InputStreamReader(errorBody()?.byteStream()!!))
            while (true) {
                val line = reader.readLine() ?: break
                // Lines are joined without separators, which leaves the JSON parseable.
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

}
