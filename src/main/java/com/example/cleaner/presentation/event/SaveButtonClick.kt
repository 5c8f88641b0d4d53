/*
 * Declares an empty class with no state, so an instance carries only its type.
 */
package com.example.cleaner.presentation.event

class SaveButtonClick
