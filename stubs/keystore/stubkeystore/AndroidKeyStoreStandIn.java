/*
 * STAND-IN (stubs/): Robolectric has no Android keystore; this provider stands in for it.
 * It keeps keys in memory under their alias: KeyStore "AndroidKeyStore", KeyPairGenerator "RSA"
 * and KeyGenerator "AES", both initialised with android.security.keystore.KeyGenParameterSpec.
 * Ciphers are not provided: the JDK's own work on the stored keys. Tests and the start runner call
 * install(); the app's code stays as on a device.
 */
package stubkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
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
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** alias → PrivateKey or SecretKey; alias → certificate of the public key (RSA pairs only). */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Certificate> CERTS = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Puts the provider first; idempotent (replaces one left by another class loader, such as an earlier Robolectric sandbox). */
    public static synchronized void install() {
        Provider present = Security.getProvider(NAME);
        if (present instanceof AndroidKeyStoreStandIn) return;
        if (present != null) Security.removeProvider(NAME);
        Security.insertProviderAt(new AndroidKeyStoreStandIn(), 1);
    }

    /** A certificate that only carries the public key. */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override public PublicKey getPublicKey() { return publicKey; }
        /**
         * Returns the public key's encoding, unlike a real Certificate, whose getEncoded gives the
         * encoded certificate.
         */
        @Override public byte[] getEncoded() { return publicKey.getEncoded(); }
        /**
         * Both verify overloads accept any key without checking a signature, unlike a real
         * certificate, whose verify throws when the signature does not match.
         */
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "PublicKeyCertificate[" + publicKey.getAlgorithm() + "]"; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = CERTS.get(alias);
            return c == null ? null : new Certificate[]{c};
        }
        @Override public Certificate engineGetCertificate(String alias) { return CERTS.get(alias); }
        @Override public Date engineGetCreationDate(String alias) { return engineContainsAlias(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
            if (chain != null && chain.length > 0) CERTS.put(alias, chain[0]); else CERTS.remove(alias);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not kept");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { CERTS.put(alias, cert); }
        @Override public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CERTS.remove(alias);
        }
        @Override public Enumeration<String> engineAliases() {
            java.util.Set<String> all = new java.util.HashSet<>(KEYS.keySet());
            all.addAll(CERTS.keySet());
            return Collections.enumeration(all);
        }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias) || CERTS.containsKey(alias); }
        @Override public int engineSize() { return Collections.list(engineAliases()).size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return !KEYS.containsKey(alias) && CERTS.containsKey(alias); }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Certificate> e : CERTS.entrySet()) if (e.getValue().equals(cert)) return e.getKey();
            return null;
        }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }

        /** As on Android: entries are read and written without a password. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            Key key = KEYS.get(alias);
            Certificate cert = CERTS.get(alias);
            if (key instanceof SecretKey) return new KeyStore.SecretKeyEntry((SecretKey) key);
            if (key instanceof PrivateKey) return new KeyStore.PrivateKeyEntry((PrivateKey) key, new Certificate[]{cert});
            return cert == null ? null : new KeyStore.TrustedCertificateEntry(cert);
        }

        @Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam) {
            if (entry instanceof KeyStore.SecretKeyEntry) {
                engineSetKeyEntry(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), null, null);
            } else if (entry instanceof KeyStore.PrivateKeyEntry) {
                KeyStore.PrivateKeyEntry e = (KeyStore.PrivateKeyEntry) entry;
                engineSetKeyEntry(alias, e.getPrivateKey(), null, e.getCertificateChain());
            } else if (entry instanceof KeyStore.TrustedCertificateEntry) {
                engineSetCertificateEntry(alias, ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate());
            } else {
                throw new UnsupportedOperationException("entry " + entry);
            }
        }
    }

    /** RSA with a KeyGenParameterSpec: the JDK's generator makes the pair, stored under the spec's alias. */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private final KeyPairGenerator jdk;
        private String alias;

        public RsaGenerator() throws Exception {
            jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        }

        @Override public void initialize(int keysize, SecureRandom random) {
            alias = null;
            jdk.initialize(keysize, random);
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params instanceof KeyGenParameterSpec) {
                KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
                alias = spec.getKeystoreAlias();
                jdk.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random);
            } else {
                alias = null;
                jdk.initialize(params, random);
            }
        }

        @Override public KeyPair generateKeyPair() {
            // The JDK's private key is exportable and its getEncoded gives the key bytes, whereas
            // Android keystore private keys give null.
            KeyPair pair = jdk.generateKeyPair();
            if (alias != null) {
                KEYS.put(alias, pair.getPrivate());
                CERTS.put(alias, new PublicKeyCertificate(pair.getPublic()));
            }
            return pair;
        }
    }

    /** AES with a KeyGenParameterSpec: the JDK's generator makes the key, stored under the spec's alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private final KeyGenerator jdk;
        private String alias;

        public AesGenerator() throws Exception {
            jdk = KeyGenerator.getInstance("AES", "SunJCE");
        }

        @Override protected void engineInit(SecureRandom random) {
            alias = null;
            jdk.init(random);
        }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            jdk.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256, random);
        }

        @Override protected void engineInit(int keysize, SecureRandom random) {
            alias = null;
            jdk.init(keysize, random);
        }

        @Override protected SecretKey engineGenerateKey() {
            // The stored key returns its bytes from getEncoded, unlike an Android keystore secret
            // key, which gives null.
            SecretKey key = new SecretKeySpec(jdk.generateKey().getEncoded(), "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
