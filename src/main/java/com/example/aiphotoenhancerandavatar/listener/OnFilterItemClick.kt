/*
 * Callback that hands the listener a Bitmap when an item is clicked.
 */
package com.example.aiphotoenhancerandavatar.listener

import android.graphics.Bitmap

interface OnFilterItemClick {
    fun onClicked(image: Bitmap)
}
