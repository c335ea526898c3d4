/*
 * Declares an options type whose constructor takes three boolean flags.
 */
package app.options;

public final class DecodeOptions {
   public DecodeOptions(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
   }
}
