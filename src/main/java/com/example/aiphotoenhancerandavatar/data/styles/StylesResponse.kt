/*
 * Wraps a list of Data from com.example.cleaner.data.styles, not the imageurl Data.
 */
package com.example.aiphotoenhancerandavatar.data.styles

import com.example.cleaner.data.styles.Data

data class StylesResponse(
    val data: List<Data>
)
