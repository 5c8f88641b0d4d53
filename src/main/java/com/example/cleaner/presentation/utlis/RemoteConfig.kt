package com.example.cleaner.presentation.utlis

import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.declaredMemberProperties

/**
 * Reading it fetches the remote values; once they are active, each RemoteAds flag is set from the
 * key of the same name (false when the key is absent).
 */
val remoteConfig: FirebaseRemoteConfig
    get() {
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().addOnCompleteListener {
            @Suppress("UNCHECKED_CAST")
            RemoteAds::class.declaredMemberProperties
                .filterIsInstance<KMutableProperty1<RemoteAds, Boolean>>()
                .forEach { it.set(RemoteAds, config.getBoolean(it.name)) }
        }
        return config
    }

fun getRemoteConfig() {
    remoteConfig
}
