/*
 * Request body pairing a key string with an integer request_id.
 */
package com.example.cleaner.data.model.etaFetch

data class FetchRequest(
    val key: String,
    val request_id: Int,
)
