/*
 * Writes a boolean, a string and an int through one PreferenceHelper and reads them back through a
 * second instance.
 */
package com.example.cleaner.presentation.utlis.appDatabase

import com.example.cleaner.KeystoreRobolectricRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(KeystoreRobolectricRunner::class)
class PreferenceHelperTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aValueSurvivesANewInstance() {
        PreferenceHelper().apply {
            putBoolean("isPremium", true)
            putString("selectedLanguageKey", "fr")
            putInt("attempt_left_for_avatar_key", 2)
        }
        val again = PreferenceHelper()
        // Each default differs from the stored value (false, "en", 3), so a match shows the value
        // came from storage.
        assertEquals(true, again.getBoolean("isPremium", false))
        assertEquals("fr", again.getString("selectedLanguageKey", "en"))
        assertEquals(2, again.getInt("attempt_left_for_avatar_key", 3))
    }
}
