/*
 * Constant lists of SDK levels and package names that PlayerFactory checks before choosing the
 * decoder selector for its renderers.
 */
package app.hls;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class CodecCompatLists {


  public static final List<Integer> affectedSdkLevels = ImmutableList.of(22);

  public static final List<String> affectedPackages = ImmutableList.copyOf(new String[]{"com.istar.onlinetv", "com.sumer.sumertv"});


  public static final CodecCompatLists empty = null;
}
