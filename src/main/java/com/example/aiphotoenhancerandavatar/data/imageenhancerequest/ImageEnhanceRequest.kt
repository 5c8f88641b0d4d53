/*
 * Carries the image-enhance request fields; webhook is the only nullable one.
 */
package com.example.aiphotoenhancerandavatar.data.imageenhancerequest

data class ImageEnhanceRequest(
    val face_enhance: Boolean,
    val key: String,
    val scale: Int,
    val url: String,
    val webhook: String?
)
