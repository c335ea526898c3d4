/*
 * For non-audio mime types, cuts the decoder list ExoPlayer would use down to one decoder tied to
 * the device manufacturer; audio lists are returned as the default selector gives them. The
 * default query runs first and outside the try, so its DecoderQueryException still reaches the
 * caller. Any later failure is logged, and the list as it stood before the failure is returned.
 */
package app.hls;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import kotlin.text.StringsKt;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import logging.Logger;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.google.common.collect.ImmutableList;

public final class ManufacturerCodecSelector implements MediaCodecSelector {

  public static final ManufacturerCodecSelector instance = new ManufacturerCodecSelector();

  @Override
  public final List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
    List<MediaCodecInfo> list = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

    try {

      // The match is case-insensitive: a mime type containing "audio" anywhere keeps the full
      // default list.
      final boolean isAmLogic = !StringsKt.contains(mimeType, "audio", true);

      if (isAmLogic) {

        final String manufacturerName = Build.MANUFACTURER;

        // Keep the last non-secure decoder whose name matches the manufacturer,
        // otherwise fall back to the first default decoder.
        ArrayList units = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        MediaCodecInfo codecInfo = null;
        while (iterator.hasNext()) {
          MediaCodecInfo candidate = (MediaCodecInfo) iterator.next();
          if (StringsKt.contains(candidate.name, manufacturerName, true)) {
            // This check is case-sensitive, while the manufacturer match is not. For example, with
            // manufacturer Foo and decoders OMX.foo.avc, c2.foo.avc and OMX.foo.avc.secure, the
            // loop ends holding c2.foo.avc.
            if (!StringsKt.contains(candidate.name, "secure", false)) {
              codecInfo = candidate;
            }
          }
          units.add(Unit.INSTANCE);
        }
        Logger.log("codecName: Manufacturer: " + (codecInfo != null ? codecInfo.name : null) + " ::: " + manufacturerName);
        if (codecInfo != null) {
          list = ImmutableList.copyOf(new MediaCodecInfo[]{codecInfo});
        } else {
          // If the default list is empty, first throws; the catch logs it and the empty list is
          // returned.
          list = ImmutableList.copyOf(new MediaCodecInfo[]{CollectionsKt.first(list)});
        }
      }
    } catch (final Exception e) {
      Logger.log("FAILED : " + e.getMessage());
    }

    return list;
  }
}
