/*
 * Holds one enhance result, with a single output string and optional generationTime and eta.
 */
package com.example.cleaner.data.imageenhanceresponse

data class ImageEnhanceResponse(
    val id: Int,
    val output:String,
    val generationTime: Double?,
    val status: String,
    val eta: String?
)
