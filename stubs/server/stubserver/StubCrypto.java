// STAND-IN (stubs/): replaces the app's server, which can't be had here.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The crypto the app and the server share: auth header, AES text encryption, request hash. */
public final class StubCrypto {
    /** Settings keys of the secrets; rename here if the settings file names them differently. */
    public static final String AUTH_HEADER_KEY = "native_key";
    public static final String CRYPTO_KEY = "aes_key";
    public static final String CRYPTO_IV = "aes_iv";
    public static final String HASH_KEY = "hash_key";
    public static final String CLIENT_VALUE = "client_value";

    private final byte[] authKey;
    private final SecretKeySpec aesKey;
    private final IvParameterSpec aesIv;
    private final byte[] hashKey;
    private final String clientValue;

    public StubCrypto(Properties settings) {
        authKey = require(settings, AUTH_HEADER_KEY).getBytes(StandardCharsets.UTF_8);
        aesKey = new SecretKeySpec(base64(settings, CRYPTO_KEY), "AES");
        aesIv = new IvParameterSpec(base64(settings, CRYPTO_IV));
        hashKey = require(settings, HASH_KEY).getBytes(StandardCharsets.UTF_8);
        clientValue = require(settings, CLIENT_VALUE);
        if (aesKey.getEncoded().length != 16 || aesIv.getIV().length != 16)
            throw new IllegalStateException("stub server: settings '" + CRYPTO_KEY + "' and '" + CRYPTO_IV
                    + "' must each decode (Base64) to 16 bytes");
    }

    public String clientValue() { return clientValue; }

    /** The value of header x-app-auth-token: "<time>.<hex HMAC-SHA256(native_key, user:time)>". */
    public String authToken(String user, long time) {
        return time + "." + hmacHex(authKey, user + ":" + time);
    }

    /** The time carried by a well-formed token whose HMAC matches user, or null. */
    public Long checkAuthToken(String user, String token) {
        if (user == null || token == null) return null;
        int dot = token.indexOf('.');
        if (dot <= 0) return null;
        long time;
        try { time = Long.parseLong(token.substring(0, dot)); } catch (NumberFormatException e) { return null; }
        String expected = hmacHex(authKey, user + ":" + time);
        boolean ok = MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                token.substring(dot + 1).getBytes(StandardCharsets.UTF_8));
        return ok ? time : null;
    }

    /** AES/CBC/PKCS5Padding with aes_key/aes_iv, as Base64 without line breaks. */
    public String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, aesKey, aesIv);
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, aesKey, aesIv);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hex lowercase HMAC-SHA256(hash_key, s). */
    public String hash(String s) {
        return hmacHex(hashKey, s);
    }

    /** The stream link's hash (HlsPlayer): hash(decrypt(hash_key) + "," + time + "," + count). */
    public String streamHash(String time, String count) {
        return hash(decrypt(new String(hashKey, StandardCharsets.UTF_8)) + "," + time + "," + count);
    }

    static String hmacHex(byte[] key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] out = mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String require(Properties settings, String key) {
        String v = settings == null ? null : settings.getProperty(key);
        if (v == null || v.trim().isEmpty())
            throw new IllegalStateException("stub server: settings key '" + key
                    + "' is missing from settings.properties (src/main/assets/settings.properties)");
        return v.trim();
    }

    private static byte[] base64(Properties settings, String key) {
        try {
            return Base64.getDecoder().decode(require(settings, key));
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("stub server: settings key '" + key + "' is not valid Base64", e);
        }
    }
}
