/*
 * Fetch result holding the request id, status, tip and output strings.
 */
package com.example.cleaner.data.fetch

data class FetchResponse(
    val id: Int,
    val output: List<String>,
    val status: String,
    val tip: String
)
