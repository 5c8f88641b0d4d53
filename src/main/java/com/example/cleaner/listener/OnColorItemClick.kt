/*
 * Callback for a color item click that passes its ColorSetting and position.
 */
package com.example.cleaner.listener

import com.example.cleaner.data.ColorSetting

interface OnColorItemClick {
    fun onClicked(color: ColorSetting,position:Int)
}
