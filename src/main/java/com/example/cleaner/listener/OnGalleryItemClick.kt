/*
 * Callbacks for gallery events: an album pick, a corrupted image, an unselect and a camera icon
 * tap.
 */
package com.example.cleaner.listener

import com.example.cleaner.data.Album

interface OnGalleryItemClick {

    fun onClicked(data: Album)
    fun onClickedCorruptedImage()
    fun onUnSelect()
    fun onCameraIconClicked()
}
