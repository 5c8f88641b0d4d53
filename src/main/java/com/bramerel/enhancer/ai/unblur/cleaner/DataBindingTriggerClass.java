/*
 * Declares an empty public class; it has no declared fields or methods.
 */
package com.bramerel.enhancer.ai.unblur.cleaner;

public class DataBindingTriggerClass {
}
