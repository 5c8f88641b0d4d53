/*
 * Gson maps this enhance result; output is a list of strings, and id is the only property declared
 * nullable.
 */
package com.example.cleaner.data.model.aiEnhance

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName pins its JSON key, so renaming a property does not change how it is parsed.
 */
data class ImageEnhanceOutputsResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("warning")
    val warning: String,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("generationTime")
    val generationTime: Double,
    @SerializedName("output")
    val output: List<String>,
    @SerializedName("proxy_links")
    val proxy_links: String
)
