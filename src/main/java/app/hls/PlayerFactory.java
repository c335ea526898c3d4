/*
 * Builds the pieces a player needs for HLS playback: an HTTP data source factory, a track
 * selector, a renderers factory with a device-dependent decoder selector, and an HLS media source
 * factory. The constructor checks the running SDK level and the app's package name against
 * CodecCompatLists. It combines the result with the device manufacturer and model to choose one of
 * three selectors for the renderers. All fields are final and set during construction.
 */
package app.hls;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Iterator;
import java.util.Locale;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;

public final class PlayerFactory {

  /**
   * The field initializer runs before the constructor body, so this factory already exists when
   * the media source factory wraps it.
   */
  public final DefaultHttpDataSource.Factory allocatorFactory = new DefaultHttpDataSource.Factory();

  public final DefaultTrackSelector trackSelector;

  public final HlsMediaSource.Factory mediaSourceFactory;

  public final DefaultRenderersFactory renderersFactory;

  public final DefaultHlsExtractorFactory loadControl;


  public PlayerFactory(Context context) {


    // Allows non-IDR keyframes in transport stream payloads; true exposes a CEA-608 caption track
    // when the playlist declares none.
    this.loadControl = new DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES, true);

    DefaultRenderersFactory renderers = new DefaultRenderersFactory(context);
    // When extension renderers are present, they are tried ahead of the platform ones.
    renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

    int sdk = Build.VERSION.SDK_INT;
    String packageName = context.getPackageName();
    Iterator<Integer> it = CodecCompatLists.affectedSdkLevels.iterator();
    Integer matchedSdk = null;
    while (it.hasNext()) {
      Integer next = it.next();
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
      // Only the app's package name is lowercased, so list entries must already be lowercase to
      // match.
      String str = packageName.toLowerCase(Locale.ROOT);
      if (Intrinsics.areEqual(next, str)) {
        matchedPackage = next;
        break;
      }
    }
    // Affected Amlogic installs get the vendor OMX decoder, the "Pro H1" model the default selector,
    // every other device the manufacturer match.
    MediaCodecSelector codecSelector;
    // For example, a listed package on SDK 22 with the named manufacturer takes the first branch;
    // the same device on SDK 23 falls through to the model check.
    if (matchedPackage != null && sdkAffected && "amlogic".equalsIgnoreCase(Build.MANUFACTURER)) {
      codecSelector = OmxCodecSelector.instance;
    } else {
      String model = Build.MODEL;
      codecSelector = "Pro H1".equalsIgnoreCase(model.trim()) ? MediaCodecSelector.DEFAULT : ManufacturerCodecSelector.instance;
    }
    renderers.setMediaCodecSelector(codecSelector);
    this.renderersFactory = renderers;
    this.trackSelector = new DefaultTrackSelector(context);
    DefaultLoadErrorHandlingPolicy defaultHlsExtractorFactory = new DefaultLoadErrorHandlingPolicy();
    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.allocatorFactory);
    HlsExtractorFactory extractorFactory = this.loadControl;
    if (extractorFactory == null) {
      factory.setExtractorFactory(HlsExtractorFactory.DEFAULT);
    } else {
      factory.setExtractorFactory(extractorFactory);
    }
    factory.setLoadErrorHandlingPolicy(defaultHlsExtractorFactory);
    this.mediaSourceFactory = factory;
  }

  /** A live stream that fell behind its window (the player can go back to the live edge). */
  public boolean isBehindLiveWindow(PlaybackException error) {
    return error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW;
  }
}
