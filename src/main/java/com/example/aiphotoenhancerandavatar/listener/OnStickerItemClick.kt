/*
 * Callback with two entry points: a sticker given as an Int, or a StickerCategory.
 */
package com.example.aiphotoenhancerandavatar.listener

import com.example.cleaner.data.StickerCategory

interface OnStickerItemClick {
    fun onClicked(sticker: Int)
    fun onCategoryClicked(category: StickerCategory)
}
