/*
 * Implements a no-argument function whose invocation does nothing at all.
 */
package com.example.cleaner.presentation.fragments.home

internal object InterstitialLoadEmptyActionOne : (() -> Unit) {
    override fun invoke() {
    }
}
