/*
 * Bundles the enhance options face_enhance, scale, url, key, modelId and an optional webhook.
 */
package com.example.cleaner.data.model.aiEnhance

data class ImageEnhanceRequest(
    val face_enhance: Boolean,
    val key: String,
    val scale: Int,
    val url: String,
    val webhook: String?,
    val modelId: String
)
