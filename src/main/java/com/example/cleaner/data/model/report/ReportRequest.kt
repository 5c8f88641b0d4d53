/*
 * Pairs an id string with a message string; two instances are equal only when both strings match.
 */
package com.example.cleaner.data.model.report

data class ReportRequest(
    val id: String,
    val message: String

)
