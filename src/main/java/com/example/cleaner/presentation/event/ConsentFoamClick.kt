package com.example.cleaner.presentation.event

/**
 * Event with one mutable flag, isTrue, set when it is created.
 */
class ConsentFoamClick (var isTrue:Boolean)
