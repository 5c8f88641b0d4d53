/*
 * Fetch result with an integer id, a list of output strings, a status and a tip.
 */
package com.example.cleaner.data.model.etaFetch

data class FetchResponse(
    val id: Int,
    val output: List<String>,
    val status: String,
    val tip: String
)
