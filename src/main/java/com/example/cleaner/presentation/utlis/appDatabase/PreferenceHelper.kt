/*
 * Wraps one encrypted SharedPreferences file behind typed get and put calls. Construction builds
 * an AES-256-GCM master key and opens the file through EncryptedSharedPreferences, which encrypts
 * both keys and values, so AiPhotoApplication.context must be ready before any instance is made.
 * Every put goes through the single editor kept for the instance's lifetime.
 */
package com.example.cleaner.presentation.utlis.appDatabase

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.example.cleaner.AiPhotoApplication

class PreferenceHelper {

    private var sharedPreferences: SharedPreferences?=null
    private var editor: SharedPreferences.Editor?=null

    init {
        // Create or retrieve a master key for encryption/decryption
        val masterKey: MasterKey = MasterKey.Builder(AiPhotoApplication.context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Initialize the EncryptedSharedPreferences object
        sharedPreferences = EncryptedSharedPreferences.create(
            AiPhotoApplication.context,
            "com.bramerel.enhancer.ai.unblur.cleanerpx_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // Initialize the SharedPreferences editor
        editor = sharedPreferences!!.edit()
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return sharedPreferences!!.getString(key, defaultValue)
    }

    fun putString(key: String?, value: String?) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getString right after this sees the new value.
        editor!!.putString(key, value).apply()
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return sharedPreferences!!.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor!!.putBoolean(key, value)
        editor!!.apply()
    }
    fun putInt(key: String?,value: Int){
        editor!!.putInt(key,value).apply()
    }
    fun getInt(key: String?, defaultValue: Int): Int {
        return sharedPreferences!!.getInt(key, defaultValue)
    }

    fun clear() {
        editor!!.clear()
        // Unlike the puts, commit() writes synchronously on the calling thread, and its success
        // flag is dropped.
        editor!!.commit()
    }
}
