/*
 * Category title paired with a mutable selection flag.
 */
package com.example.cleaner.data

data class StickerCategory(val title: String, var isSelected: Boolean)
