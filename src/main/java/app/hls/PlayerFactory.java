package app.hls;

import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Iterator;
import java.util.Locale;

import m4.o_2;

import mg.j;
import mg.n_2;

import n5.s_2;

import u3.m_2;

import z4.d_2;
import z4.i_2;

public final class PlayerFactory {

  public final a4.a_2.a_3 allocatorFactory = new a4.a_2.a_3();

  public final l5.e_2 dataSourceFactory;

  public final HlsMediaSource.Factory mediaSourceFactory;

  public final m_2 renderersFactory;

  public final d_2 loadControl;


  public PlayerFactory(Context context) {


    // This same instance is also passed to the HLS factory below.
    this.loadControl = new d_2(1, true);

    m_2 renderers = new m_2(context);
    renderers.b = 2;

    int sdk = Build.VERSION.SDK_INT;
    String packageName = context.getPackageName();
    Iterator<Integer> it = CodecCompatLists.affectedSdkLevels.iterator();
    Integer matchedSdk = null;
    while (it.hasNext()) {
      Integer next = it.next();
      // Only an exact SDK level match counts.
      if (next.intValue() == sdk) {
        matchedSdk = next;
        break;
      }
    }
    boolean sdkAffected = matchedSdk != null;
    Iterator<String> it2 = CodecCompatLists.affectedPackages.iterator();
    String matchedPackage = null;
    while (it2.hasNext()) {
      String next = it2.next();
      // The package name is lowercased before the comparison, so list entries must be lowercase.
      String str = packageName.toLowerCase(Locale.ROOT);
      if (z.d_2.a(next, str)) {
        matchedPackage = next;
        break;
      }
    }
    // Affected Amlogic installs get the vendor OMX decoder, the "Pro H1" model the default selector,
    // every other device the manufacturer match.
    o_2 codecSelector;
    // All three conditions must hold: listed package, listed SDK level and an "amlogic"
    // manufacturer.
    if (matchedPackage != null && sdkAffected && j.q(Build.MANUFACTURER, "amlogic")) {
      codecSelector = OmxCodecSelector.instance;
    } else {
      String model = Build.MODEL;
      // The model is trimmed before being compared with "Pro H1".
      codecSelector = j.q(n_2.Q(model).toString(), "Pro H1") ? m4.n_2.c : ManufacturerCodecSelector.instance;
    }
    renderers.c = codecSelector;
    this.renderersFactory = renderers;
    this.dataSourceFactory = new l5.e_2(context);
    s_2 defaultHlsExtractorFactory = new s_2();
    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.allocatorFactory);
    d_2 extractorFactory = this.loadControl;
    // This field was assigned above, so the fallback branch is never taken.
    if (extractorFactory == null) {
      factory.b = i_2.a;
    } else {
      factory.b = extractorFactory;
    }
    factory.g = defaultHlsExtractorFactory;
    this.mediaSourceFactory = factory;
  }
}
