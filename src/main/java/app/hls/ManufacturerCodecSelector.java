package app.hls;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m4.l_2;
import m4.n_2;
import m4.o_2;
import m4.q_2;

import qh.Logger;

import tf.j;

import uf.g_2;

import z3.a0_2;

/**
 * Narrows the decoder list for video mime types to a single decoder; audio lists pass through
 * unchanged.
 */
public final class ManufacturerCodecSelector implements o_2 {

  public static final ManufacturerCodecSelector instance = new ManufacturerCodecSelector();

  @Override
  public final List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws q_2.b_2 {
    List list = n_2.b.a(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

    try {

      // True for any mime type not containing "audio", ignoring case.
      final boolean isAmLogic = !mg.n_2.w(mimeType, "audio", true);

      if (isAmLogic) {

        final String manufacturerName = Build.MANUFACTURER;

        // Keep the last non-secure decoder whose name matches the manufacturer,
        // otherwise fall back to the first default decoder.
        ArrayList units = new ArrayList<>(g_2.m(list));
        Iterator iterator = list.iterator();
        l_2 codecInfo = null;
        while (iterator.hasNext()) {
          l_2 candidate = (l_2) iterator.next();
          // Name matches ignore case, but "secure" must match case exactly; a later match replaces
          // an earlier one.
          if (mg.n_2.w(candidate.a, manufacturerName, true)) {
            if (!mg.n_2.w(candidate.a, "secure", false)) {
              codecInfo = candidate;
            }
          }
          units.add(j.a);
        }
        Logger.a("codecName: Manufacturer: " + (codecInfo != null ? codecInfo.a : null) + " ::: " + manufacturerName);
        if (codecInfo != null) {
          list = a0_2.i(new l_2[]{codecInfo});
        } else {
          // With no match, the first default decoder is kept; an empty list throws here and the
          // original list is returned.
          list = a0_2.i(new l_2[]{(l_2) uf.j.p(list)});
        }
      }
    } catch (final Exception e) {
      // Any failure keeps the unmodified default list.
      Logger.a("FAILED : " + e.getMessage());
    }

    return list;
  }
}
