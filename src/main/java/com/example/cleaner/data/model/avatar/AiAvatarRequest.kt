/*
 * Carries the key, source image and prompt of a basic avatar request.
 */
package com.example.cleaner.data.model.avatar

data class AiAvatarRequest(
        val key: String,
        val init_image: String,
        val prompt: String
)
