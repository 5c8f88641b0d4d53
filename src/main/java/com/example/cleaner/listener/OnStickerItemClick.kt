/*
 * Callbacks for picking a sticker, given by an Int, and for picking a sticker category.
 */
package com.example.cleaner.listener

import com.example.cleaner.data.StickerCategory

interface OnStickerItemClick {
    fun onClicked(sticker: Int)
    fun onCategoryClicked(category: StickerCategory)
}
