/*
 * Holds the status, messege, link and a Double request_id for one image link.
 */
package com.example.cleaner.data.imageurl

data class ImageUrlResponse(
    val status: String,
    val messege: String,
    val link: String,
    val request_id: Double
)
