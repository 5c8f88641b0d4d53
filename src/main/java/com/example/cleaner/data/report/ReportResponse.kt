/*
 * Holds a message and a status string; copy can replace either while keeping the other.
 */
package com.example.cleaner.data.report

data class ReportResponse(
    val message: String,
    val status: String
)
