/*
 * Argument-free callback that signals the listener through onPurchaseItem.
 */
package com.example.aiphotoenhancerandavatar.listener

interface OnPurchaseItemUpdate {
    fun onPurchaseItem()
}
