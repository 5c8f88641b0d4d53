/*
 * Moshi maps this avatar reply, binding each property to the JSON key in its annotation; only id
 * may be null.
 */
package com.example.cleaner.data.model.avatar

import com.squareup.moshi.Json

data class AiAvatarResponse(
    @Json(name = "status") val status: String,
    @Json(name = "warning") val warning: String,
    @Json(name = "id") val id: Int?,
    @Json(name = "generationTime") val generationTime: Double,
    @Json(name = "output") var output: List<String>,
    @Json(name = "proxy_links") val proxy_links: String
)
