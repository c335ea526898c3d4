package app.hls;

import eg.a_2;

import eg.l_2;

import l5.h_2;

import o5.i_2;

import qh.Logger;

import tf.j;

import app.dispatch2.g0_2;

/**
 * Playback listener that reports video codec errors, tracks decoder names and pings a callback on
 * play and loading changes.
 */
public final class DecoderEventListener extends i_2 {

  public final l_2<Exception, j> errorHandler;

  public final a_2<j> completionCallback;


  /**
   * Names of the current decoders, "UNKNOWN" while none is initialized.
   * */
  public String videoDecoderName;
  public String audioDecoderName;

  public DecoderEventListener(h_2 trackSelector, l_2<? super Exception, j> errorHandler, a_2<j> completionCallback) {
    super(trackSelector);
    this.errorHandler = (l_2<Exception, j>) errorHandler;
    this.completionCallback = completionCallback;
    this.videoDecoderName = "UNKNOWN";
    this.audioDecoderName = "UNKNOWN";
  }

  @Override
  public final void R(g0_2.a_2 eventTime, Exception videoCodecError) {
    Logger.a("onVideoCodecError: " + videoCodecError.getLocalizedMessage());
    this.errorHandler.c(videoCodecError);
  }

  @Override
  public final void t0(g0_2.a_2 eventTime, String decoderName) {
    this.audioDecoderName = decoderName;
  }

  @Override
  public final void M(g0_2.a_2 eventTime, String decoderName) {
    // Logs the release before the name is reset to "UNKNOWN".
    w0(eventTime, "audioDecoderReleased", decoderName);
    this.audioDecoderName = "UNKNOWN";
  }

  @Override
  public final void V(g0_2.a_2 eventTime, boolean isPlaying) {
    w0(eventTime, "isPlaying", Boolean.toString(isPlaying));
    // Fires on every playing-state change, both true and false.
    this.completionCallback.d();
  }

  @Override
  public final void r(g0_2.a_2 eventTime, boolean isLoading) {
    w0(eventTime, "loading", Boolean.toString(isLoading));
    // Fires on every loading-state change, both true and false.
    this.completionCallback.d();
  }

  @Override
  public final void l(g0_2.a_2 eventTime, String decoderName) {
    this.videoDecoderName = decoderName;
  }

  @Override
  public final void t(g0_2.a_2 eventTime, String decoderName) {
    w0(eventTime, "videoDecoderReleased", decoderName);
    this.videoDecoderName = "UNKNOWN";
  }
}
