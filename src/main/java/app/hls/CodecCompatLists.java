package app.hls;

import java.util.List;

import z3.a0_2;

/**
 * Lists of SDK levels and package names that together select the OMX decoder path.
 */
public final class CodecCompatLists {


  public static final List<Integer> affectedSdkLevels = a0_2.g(22);

  public static final List<String> affectedPackages = a0_2.h(new String[]{"com.istar.onlinetv", "com.sumer.sumertv"});


  /**
   * Placeholder constant that is always null.
   */
  public static final CodecCompatLists empty = null;
}
