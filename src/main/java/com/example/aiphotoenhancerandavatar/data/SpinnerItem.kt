/*
 * Pairs a text label with an Int icon value, and implements java.io.Serializable.
 */
package com.example.aiphotoenhancerandavatar.data

import java.io.Serializable

data class SpinnerItem(val text: String, val icon: Int) : Serializable
