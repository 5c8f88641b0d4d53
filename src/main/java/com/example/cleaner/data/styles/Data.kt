/*
 * Groups an integer id with four strings; destructuring follows declaration order, from id to
 * status.
 */
package com.example.cleaner.data.styles

data class Data(
    val id: Int,
    val style_text: String,
    val stylename: String,
    val thumbnail: String,
    val status: String

)
