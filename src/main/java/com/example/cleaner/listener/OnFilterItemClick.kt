/*
 * Callback for a filter item click that hands over the chosen Bitmap.
 */
package com.example.cleaner.listener

import android.graphics.Bitmap

interface OnFilterItemClick {
    fun onClicked( image: Bitmap)
}
