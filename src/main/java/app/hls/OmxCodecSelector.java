package app.hls;

import android.os.Build;

import java.util.List;
import java.util.Locale;

import m4.l_2;
import m4.n_2;
import m4.o_2;
import m4.q_2;

import qh.Logger;

import uf.j;

import z3.a0_2;

/**
 * For video mime types, replaces the decoder list with one synthesized OMX decoder entry.
 */
public final class OmxCodecSelector implements o_2 {

  public static final OmxCodecSelector instance = new OmxCodecSelector();

  @Override
  public final List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws q_2.b_2 {


    final String manufacturerName = Build.MANUFACTURER;

    List list = n_2.b.a(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

    try {

      final boolean isAmLogic = !mg.n_2.w(mimeType, "audio", true);

      if (isAmLogic) {
        String capLimit = null;

        // Takes the part after the last "/", for example "video/avc" gives "avc".
        final String suffix =
                (String) j.r(mg.n_2.L(mimeType, new String[]{"/"}, 0, 6));


        if (suffix != null) {
          // Replace the decoder list with a single decoder named after the manufacturer and the mime subtype
          String lowerStr = manufacturerName.toLowerCase(Locale.ROOT);
        final boolean y = true;
        final boolean n = false;
        final l_2 mandatory = l_2.i(
                "OMX." + lowerStr + '.' + suffix + ".decoder.awesome",
                mimeType,
                mimeType,
                capLimit, y, n, y, y, n);
        list = a0_2.g(mandatory);


        }

      }
    } catch (final Exception e) {
      // On failure the default decoder list is returned unchanged.
      Logger.a("FAILED : " + e.getMessage());
    }


    return list;
  }
}
