/*
 * Groups the three non-null strings crop, image and key into one request value.
 */
package com.example.aiphotoenhancerandavatar.data.imageurl

data class ImageUrlRequest(
    val crop: String,
    val image: String,
    val key: String
)
