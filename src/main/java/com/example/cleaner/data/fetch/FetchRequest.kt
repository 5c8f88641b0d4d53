/*
 * Pairs an API key with the numeric id of a queued request.
 */
package com.example.cleaner.data.fetch

data class FetchRequest(
    val key: String,
    val request_id: Int
)
