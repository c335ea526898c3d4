/*
 * Supplies a fresh RSA KeyPairGenerator backed by the Android Keystore provider.
 */
package app.security.keystore

import java.security.KeyPairGenerator

object KeyPairGeneratorFactory : () -> KeyPairGenerator {
    override fun invoke(): KeyPairGenerator {
        return KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
    }
}
