/*
 * Carries a device_id, an image string and a Boolean status.
 */
package com.example.cleaner.data.imageurl

data class Data(
    val device_id: String,
    val image: String,
    val status: Boolean
)
