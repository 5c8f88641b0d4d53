package com.example.cleaner

import org.robolectric.RobolectricTestRunner
import java.security.Security

/**
 * RobolectricTestRunner that registers FakeAndroidKeyStore once per JVM, outside any sandbox and so
 * before Robolectric creates the Application: needed when Application.onCreate (or an eager Koin
 * single) already builds a MasterKey; a test's @Before runs after Application.onCreate.
 */
class KeystoreRobolectricRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            if (Security.getProvider(FakeAndroidKeyStore.NAME) == null) Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
