/*
 * Event object that carries one mutable flag, isPersonalized, and holds no other state.
 */
package com.example.cleaner.event

class ConsentFoamClick(var isPersonalized: Boolean)
