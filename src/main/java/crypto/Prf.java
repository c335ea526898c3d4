/*
 * Maps a byte array and an int salt to bytes; failures surface as GeneralSecurityException.
 */
package crypto;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;

@Immutable
public interface Prf {
  byte[] computePrf(byte[] data, int salt) throws GeneralSecurityException;
}
