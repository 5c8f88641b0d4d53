/*
 * Single callback with no arguments, fired when a purchase item updates.
 */
package com.example.cleaner.listener

interface OnPurchaseItemUpdate {
    fun onPurchaseItem()
}
