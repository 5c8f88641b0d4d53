/*
 * Carries an id and a message string; destructuring yields id first, then message.
 */
package com.example.cleaner.data.report

data class ReportRequest(
    val id: String,
    val message: String
)
