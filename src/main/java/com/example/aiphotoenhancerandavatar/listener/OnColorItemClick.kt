/*
 * Callback reporting a tapped color setting together with its list position.
 */
package com.example.aiphotoenhancerandavatar.listener

import com.example.cleaner.data.ColorSetting

interface OnColorItemClick {
    fun onClicked(color: ColorSetting, position: Int)
}
