/*
 * install registers one provider named AndroidKeyStore with two services, a KeyStore served by
 * Store and an AES KeyGenerator served by AesGenerator. Both share the static KEYS map, so a key
 * generated under an alias is at once visible to every Store, across instances and threads.
 * Generation is handed to SunJCE, and the result is kept under the alias read from the parameter
 * spec. Store only reads, lists or removes entries of that map, and its load and store do nothing,
 * so keys live only as long as this class stays loaded.
 */
package com.example.cleaner;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test-only stand-in for Android's "AndroidKeyStore" JCA provider, which Robolectric does not have
 * ("KeyStoreException: AndroidKeyStore not found"). Serves exactly what MasterKey (androidx.security)
 * and Tink's AndroidKeystoreKmsClient use: KeyStore "AndroidKeyStore" (load/containsAlias/getKey/...)
 * and KeyGenerator "AES" initialised with an android.security.keystore.KeyGenParameterSpec.
 * Keys are plain AES keys (SunJCE) kept in memory; encryption itself runs on the JVM's own
 * AES/GCM (Tink asks Cipher.getInstance("AES/GCM/NoPadding") without a provider).
 * Call install() before the app code first builds a MasterKey (e.g. in a test Application's onCreate).
 */
public final class FakeAndroidKeyStore extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /**
     * KEYS is static so keys outlive any single KeyStore or provider object, including one made by
     * a later install. ConcurrentHashMap lets several threads share it.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static synchronized void install() {
        Security.removeProvider(NAME);       // a provider from an earlier Robolectric sandbox
        Security.addProvider(new FakeAndroidKeyStore());
    }

    public FakeAndroidKeyStore() {
        super(NAME, "1.0", "in-memory AndroidKeyStore stand-in for Robolectric");
        // newInstance is overridden to construct the SPI itself, so the class name passed to
        // Service is never used to create it by reflection.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override public Object newInstance(Object param) { return new Store(); }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override public Object newInstance(Object param) { return new AesGenerator(); }
        });
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * This is the key size used unless a spec reports one above 0 or init with a size sets it.
         */
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) {
            // Init without arguments is refused, because only the spec form sets the alias under
            // which a key is kept.
            throw new IllegalStateException("AndroidKeyStore KeyGenerator needs a KeyGenParameterSpec");
        }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // android.security.keystore.KeyGenParameterSpec, read reflectively so the provider works
            // whichever Robolectric sandbox class loader defined either class
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of 0 or less leaves bits unchanged, which is 256 by default.
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("expected a KeyGenParameterSpec, got " + params, e);
            }
        }
        /**
         * This sets only the size. A key generated afterwards is returned but not stored, unless
         * an earlier spec already set an alias on this generator.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }
        @Override protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE keeps this lookup from landing on this provider's own AES
                // generator again.
                KeyGenerator g = KeyGenerator.getInstance("AES", "SunJCE");
                g.init(bits);
                SecretKey k = g.generateKey();
                // A second key generated under the same alias replaces the first.
                if (alias != null) KEYS.put(alias, k);
                return k;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Creation time is not recorded, so any stored alias reports the time of the call.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store, both loads and their streams or parameters leave KEYS untouched.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
        @Override public void engineLoad(KeyStore.LoadStoreParameter param) {}
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
            Key k = KEYS.get(alias);
            // Only secret keys form an entry; any other key type put through engineSetKeyEntry, or
            // an unknown alias, gives null.
            return k instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) k) : null;
        }
    }
}
