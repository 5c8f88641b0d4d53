/*
 * Wraps a HomeFragment as a plain callback that calls its navigateToGallery.
 */
package com.example.cleaner.presentation.fragments.home

internal class NavigateToGalleryActionTwo(private val fragment: HomeFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.navigateToGallery()
    }
}
