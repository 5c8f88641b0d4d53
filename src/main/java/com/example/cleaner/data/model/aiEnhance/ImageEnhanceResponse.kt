package com.example.cleaner.data.model.aiEnhance

/**
 * Unlike ImageEnhanceOutputsResponse, output is one String and id is non-null.
 */
data class ImageEnhanceResponse(
    val id: Int,
    val output:String,
    val generationTime: Double?,
    val status: String,
    val eta: String?
)
