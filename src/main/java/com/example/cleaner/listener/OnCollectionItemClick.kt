/*
 * Callback for a collection item click that passes the item's Uri to the implementer.
 */
package com.example.cleaner.listener

import android.net.Uri

interface OnCollectionItemClick {
    fun onClick(uri: Uri)
}
