/*
 * Bundles a key, an initial image string and a prompt for avatar generation.
 */
package com.example.cleaner.data.avatarrequest

data class AiAvatarRequest(
    val key: String,
    val init_image: String,
    val prompt: String,
)
