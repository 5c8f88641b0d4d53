/*
 * Holds one style entry: integer id plus text, name, thumbnail and status strings.
 */
package com.example.cleaner.data.model.avatar.styles

data class Data(
    val id: Int,
    val style_text: String,
    val stylename: String,
    val thumbnail: String,
    val status: String
)
