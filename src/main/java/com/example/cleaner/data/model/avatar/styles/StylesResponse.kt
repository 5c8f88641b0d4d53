/*
 * Wraps a list of style entries, typed by the fully qualified Data class from the data.styles
 * package.
 */
package com.example.cleaner.data.model.avatar.styles

data class StylesResponse(
    val data: List<com.example.cleaner.data.styles.Data>
)
