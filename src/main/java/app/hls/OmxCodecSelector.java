/*
 * For non-audio mime types, replaces the default decoder list with one built MediaCodecInfo whose
 * name comes from the device manufacturer and the mime subtype; audio mime types keep the default
 * list. The default query still runs first and outside the try, so its exception propagates. Its
 * result is dropped whenever the replacement is built.
 */
package app.hls;

import android.os.Build;

import java.util.List;
import java.util.Locale;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import kotlin.text.StringsKt;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import logging.Logger;

import kotlin.collections.CollectionsKt;

import com.google.common.collect.ImmutableList;

public final class OmxCodecSelector implements MediaCodecSelector {

  public static final OmxCodecSelector instance = new OmxCodecSelector();

  @Override
  public final List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {


    final String manufacturerName = Build.MANUFACTURER;

    List<MediaCodecInfo> list = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

    try {

      final boolean isAmLogic = !StringsKt.contains(mimeType, "audio", true);

      if (isAmLogic) {
        android.media.MediaCodecInfo.CodecCapabilities capLimit = null;

        // For video/avc, the last piece after the slash is avc.
        final String suffix =
                CollectionsKt.lastOrNull(StringsKt.split(mimeType, new String[]{"/"}, false, 0));


        if (suffix != null) {
          // Replace the decoder list with a single decoder named after the manufacturer and the mime subtype
          String lowerStr = manufacturerName.toLowerCase(Locale.ROOT);
        final boolean y = true;
        final boolean n = false;
        final MediaCodecInfo mandatory = MediaCodecInfo.newInstance(
                "OMX." + lowerStr + '.' + suffix + ".decoder.awesome",
                mimeType,
                mimeType,
                capLimit, y, n, y, y, n);
        list = ImmutableList.of(mandatory);


        }

      }
    } catch (final Exception e) {
      Logger.log("FAILED : " + e.getMessage());
    }


    return list;
  }
}
