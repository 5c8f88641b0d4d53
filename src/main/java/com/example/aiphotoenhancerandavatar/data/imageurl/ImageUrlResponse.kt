/*
 * Holds a response whose status is a String and whose request_id is a Double.
 */
package com.example.aiphotoenhancerandavatar.data.imageurl

data class ImageUrlResponse(
    val status: String,
    val messege: String,
    val link: String,
    val request_id: Double
)
