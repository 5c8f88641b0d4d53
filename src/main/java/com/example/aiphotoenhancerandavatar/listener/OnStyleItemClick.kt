/*
 * Callback that passes a single Int to the listener on click.
 */
package com.example.aiphotoenhancerandavatar.listener

interface OnStyleItemClick {
    fun onClicked(data:Int)
}
