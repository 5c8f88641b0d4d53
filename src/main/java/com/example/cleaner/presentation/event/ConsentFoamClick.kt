package com.example.cleaner.presentation.event

/**
 * Event with one mutable flag, isPersonalized, set when it is created.
 */
class ConsentFoamClick (var isPersonalized:Boolean)
