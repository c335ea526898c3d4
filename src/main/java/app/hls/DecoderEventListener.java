/*
 * Extends ExoPlayer's event logger to track which audio and video decoders are active and to pass
 * playback changes to two callbacks the caller supplies. Decoder names are written on
 * initialization and reset on release, so reading them at any moment gives the current pair. Video
 * codec errors are logged and then forwarded to the error callback. Each change in the playing or
 * loading state fires the playback callback with no arguments, so the receiver must query the
 * player itself.
 */
package app.hls;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import com.google.android.exoplayer2.util.EventLogger;

import logging.Logger;

import kotlin.Unit;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class DecoderEventListener extends EventLogger {

  public final Function1<Exception, Unit> errorHandler;

  public final Function0<Unit> playbackChangeCallback;


  /**
   * Names of the current decoders, "UNKNOWN" while none is initialized.
   * */
  public String videoDecoderName;
  public String audioDecoderName;

  public DecoderEventListener(MappingTrackSelector trackSelector, Function1<? super Exception, Unit> errorHandler, Function0<Unit> playbackChangeCallback) {
    super(trackSelector);
    // The cast only narrows the wildcard: a function that accepts any supertype of Exception can
    // also take an Exception.
    this.errorHandler = (Function1<Exception, Unit>) errorHandler;
    this.playbackChangeCallback = playbackChangeCallback;
    this.videoDecoderName = "UNKNOWN";
    this.audioDecoderName = "UNKNOWN";
  }

  @Override
  public final void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception videoCodecError) {
    Logger.log("onVideoCodecError: " + videoCodecError.getLocalizedMessage());
    this.errorHandler.invoke(videoCodecError);
  }

  @Override
  public final void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
    this.audioDecoderName = decoderName;
  }

  @Override
  public final void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) {
    super.onAudioDecoderReleased(eventTime, decoderName);
    this.audioDecoderName = "UNKNOWN";
  }

  @Override
  public final void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isPlaying) {
    super.onIsPlayingChanged(eventTime, isPlaying);
    this.playbackChangeCallback.invoke();
  }

  @Override
  public final void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
    super.onIsLoadingChanged(eventTime, isLoading);
    this.playbackChangeCallback.invoke();
  }

  @Override
  public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
    this.videoDecoderName = decoderName;
  }

  @Override
  public final void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) {
    super.onVideoDecoderReleased(eventTime, decoderName);
    this.videoDecoderName = "UNKNOWN";
  }
}
