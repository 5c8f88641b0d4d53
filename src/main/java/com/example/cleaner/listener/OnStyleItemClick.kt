/*
 * Single callback for a style item click that passes an Int value.
 */
package com.example.cleaner.listener

interface OnStyleItemClick {
    fun onClicked(data: Int)
}
