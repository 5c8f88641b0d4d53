/*
 * Holds the crop, image and key strings as one immutable value with generated equals, copy and
 * destructuring.
 */
package com.example.cleaner.data.model.imageurl

data class ImageUrlRequest(
    val crop: String,
    val image: String,
    val key: String

)
