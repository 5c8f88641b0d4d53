/*
 * Holds a device_id, an image string and a Boolean status, all non-null.
 */
package com.example.aiphotoenhancerandavatar.data.imageurl

data class Data(
    val device_id: String,
    val image: String,
    val status: Boolean
)
