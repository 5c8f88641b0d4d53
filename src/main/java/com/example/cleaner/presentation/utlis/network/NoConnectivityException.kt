/*
 * An IOException with a fixed message, so getResult can tell lost connectivity apart from other
 * failures.
 */
package com.example.cleaner.presentation.utlis.network

import java.io.IOException

class NoConnectivityException() : IOException() {
    override val message: String
        get() = "No internet connection available, please check your connected WiFi or Data"
}
