/*
 * Serializable pair of an image path and a folder name.
 */
package com.example.cleaner.data

import java.io.Serializable

data class Album(
    val imagePath: String,
    val folderName: String
) :
    Serializable
