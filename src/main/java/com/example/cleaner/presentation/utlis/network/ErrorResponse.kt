/*
 * Holds the JSON error body of a failed call; Moshi generates its adapter, and status may be
 * absent.
 */
package com.example.cleaner.presentation.utlis.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "code") val code: String?,
    @Json(name = "message") val errorMessage: String?,
    @Json(name = "status") val status: String? = null
)
