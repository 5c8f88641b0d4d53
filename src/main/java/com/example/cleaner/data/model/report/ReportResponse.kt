/*
 * Bundles a message and a status string into an immutable value compared field by field.
 */
package com.example.cleaner.data.model.report

data class ReportResponse(
    val message: String,
    val status: String
)
