/*
 * Avatar reply in which every field is nullable and output is untyped, so callers must check each
 * one.
 */
package com.example.cleaner.data.avatarresponse

data class AiAvatarResponse(
    val generationTime: Double?,
    val id: Int?,
    val output: Any?,
    val status: String?,
    val tip: String?,
    val eta: String?,
    val future_links: List<String>?
)
