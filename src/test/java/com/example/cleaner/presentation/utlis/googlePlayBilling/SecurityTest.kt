/*
 * Signs a purchase JSON with SHA1withRSA under a freshly generated RSA key pair. It checks that
 * Security.verifyPurchase accepts the matching key, data and signature, and rejects altered data,
 * a string that is not a signature, and an empty key.
 */
package com.example.cleaner.presentation.utlis.googlePlayBilling

import android.util.Base64
import com.example.cleaner.KeystoreRobolectricRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(KeystoreRobolectricRunner::class)
class SecurityTest {

    private val purchase = """{"orderId":"GPA.1","productId":"lifetime","purchaseState":0}"""
    /**
     * JUnit builds a new instance for each test, so each test generates its own 2048-bit pair.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * The public key's standard X.509 encoding as single-line Base64, which is the form the
     * verifier receives as a string.
     */
    private val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)

    private fun sign(data: String): String {
        val signer = Signature.getInstance("SHA1withRSA")
        signer.initSign(keys.private)
        signer.update(data.toByteArray())
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun onlyASignatureMadeByTheKeyVerifies() {
        assertTrue(Security.verifyPurchase(publicKey, purchase, sign(purchase)))
        // The product id is changed after signing, so the signature no longer matches the data.
        assertFalse(Security.verifyPurchase(publicKey, purchase.replace("lifetime", "monthly"), sign(purchase)))
        assertFalse(Security.verifyPurchase(publicKey, purchase, "not a signature"))
    }

    @Test
    fun anEmptyKeyVerifiesNothing() {
        assertFalse(Security.verifyPurchase("", purchase, sign(purchase)))
    }
}
