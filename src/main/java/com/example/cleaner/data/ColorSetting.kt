/*
 * Mutable color code with a selection flag, also reachable through selected.
 */
package com.example.cleaner.data

data class ColorSetting(
    var colorCode: String,
    var isSelected: Boolean,
) {
    /**
     * The renamed setter avoids a JVM signature clash with isSelected's own setSelected.
     */
    @set:JvmName("setSelectedFlag") var selected: Boolean by this::isSelected
}
