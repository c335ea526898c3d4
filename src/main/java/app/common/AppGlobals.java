/*
 * Holds one i_2 instance, created once when the class loads.
 */
package app.common;

import n7.i_2;

public final class AppGlobals {

  public static final i_2 shared = new i_2();

  public static final AppGlobals empty = null;
}
