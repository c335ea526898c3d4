/*
 * Wraps an ExoPlayer instance for HLS playback and turns its events into PlayerState values for
 * the caller. A play request can add a hash, a time and a count to the URL as query parameters
 * before the media source is built. setDataSource can merge a side-loaded subtitle file with the
 * main stream. The player listener maps playback states to Loading, Ended, Idle and Ready, and
 * Ready carries decoder and format details. HTTP failures are turned into error codes, and the
 * pending jobs are cancelled first.
 */
package app.hls

import android.content.Context
import android.net.Uri
import app.player.BasePlayer
import app.player.PlayerState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.cyleto.common.security.hashing.HashGenerator
import app.viewmodel.main.CryptoHolder
import keys.AppKeys
import logging.Logger
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import app.config.TimingConfig
import trackinfo.AudioTrackInfo
import trackinfo.TrackInfo
import trackinfo.VideoTrackInfo
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes
import java.net.UnknownHostException
import java.util.TimeZone

class HlsPlayer(
    private val context: Context,
    onStateChanged: (PlayerState) -> Unit,
    onPlaybackChanged: () -> Unit,
) : BasePlayer<SimpleExoPlayer>() {

    /** Every state goes to onStateChanged; onPlaybackChanged is pinged on play/load changes. */
    private val eventSink: (BasePlayer<SimpleExoPlayer>, PlayerState) -> Unit = { _, state -> onStateChanged(state) }
    private val playbackChangeCallback: () -> Unit = onPlaybackChanged

    /**
     * Supplies the renderers factory, track selector and media source factory used here, plus the
     * behind-live-window check used in onPlayerError.
     */
    private val components = PlayerFactory(context)

    /**
     * The cast throws ClassCastException if the factory's track selector is not a
     * MappingTrackSelector. The decoder names this listener records are read when the player
     * reaches STATE_READY.
     */
    private val decoderEventListener = DecoderEventListener(
        components.trackSelector as MappingTrackSelector,
        {
            // Errors reported by the decoder listener always go out with the fixed code "E12",
            // whatever the underlying cause.
            eventSink(this, PlayerState.Error(it, "E12"))
        },playbackChangeCallback
    )

    /**
     * Reports 0 when no player has been created or it is null.
     */
    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    override fun createPlayer() {
        player = SimpleExoPlayer.Builder(context, components.renderersFactory, DefaultExtractorsFactory())
            .setTrackSelector(components.trackSelector)
            .build()
            .apply {
                // Playback starts on its own as soon as the first prepare reaches the ready state.
                playWhenReady = true
                addListener(playerListener)
                addAnalyticsListener(decoderEventListener)
            }
    }

    override fun play(
        url: String,
        authType: Int,
        currentPosition: Long,
        replay: Boolean
    ) {
        super.play(url, authType, currentPosition, replay)
        // An empty URL only stops and clears the current media; no new source is set.
        if(url.isEmpty()) { cancelPendingJobs(); return }
        // For authType 1, suppose the clock reads 1700000000 s, endTime is 300 and retryCount is
        // 2. Then time is 1700000300 and "<secret>,1700000300,2" is hashed. The URL gains
        // hash=…&time=1700000300&count=2, with & joining onto any query it already has. Any other
        // authType uses the URL unchanged.
        val mUri: String = if (authType == 1) {
            // Signed URL: hash of the secret, the offset time and the retry count
            val count = retryCount
            // UTC while the signed values are made; the process-wide default time zone is put
            // back once the hash is made.
            val defaultZone = TimeZone.getDefault()
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            // Unix seconds, not milliseconds, shifted by the configured offset. The same value is
            // both hashed and sent as the time parameter, so the two always match.
            val currentTime = (System.currentTimeMillis() / 1000) + TimingConfig.endTime
            val secret: String = CryptoHolder.getInstance().decrypt(AppKeys.hashKey)
            val expiredStr = "$secret,$currentTime,$count"
            val hash =
                HashGenerator.hash(expiredStr)
            TimeZone.setDefault(defaultZone)
            Uri.parse(url).buildUpon()
                .appendQueryParameter(DataConstant.PARAM_HASH, hash)
                .appendQueryParameter(DataConstant.PARAM_TIME, currentTime.toString())
                .appendQueryParameter(DataConstant.PARAM_COUNT, count.toString())
                .build().toString()
        } else {
            url
        }
        // Logs the unsigned URL, so the hash does not appear in the log.
        Logger.log("play: Auth: $authType Replay: $retryCount Delay:$currentPosition ::: $url")
        val mediaItem = MediaItem.fromUri(Uri.parse(mUri))
        // The current source is stopped first: prepare() does nothing while a player is not idle, so
        // a new source set while the old one is still preparing would never start if the old one fails.
        player?.stop()
        player?.setMediaSource(components.mediaSourceFactory.createMediaSource(mediaItem))
        player?.prepare()
        player?.playWhenReady = true

    }



    /**
     * The position is captured before the source is replaced and then restored by seekTo after
     * prepare, so adding subtitles keeps the viewer's place.
     */
    override fun setDataSource(mainUri: String?, subtitle: String) {
        val pos = player?.currentPosition ?: 0L
        // A name ending in ".vtt", in any case, is treated as WebVTT; every other subtitle URL is
        // assumed to be SubRip.
        val subtitleItem = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle)).setMimeType(if (subtitle.endsWith(".vtt", true)) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP).build()
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
        // Because load errors are treated as end of stream, a subtitle file that fails to load
        // ends only the text track instead of failing the whole merged playback.
        val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).setTreatLoadErrorsAsEndOfStream(true).createMediaSource(subtitleItem, C.TIME_UNSET)
        val mainItem = MediaItem.fromUri(Uri.parse(mainUri))
        val mediaSource = components.mediaSourceFactory.createMediaSource(mainItem)
        // Merging exposes the main stream's tracks and the subtitle track together as one source.
        val mergedSource = MergingMediaSource(mediaSource,subtitleSource)
        player?.setMediaSource(mergedSource)
        player?.prepare()
        player?.seekTo(pos)
    }

    //Remember to detach the listener
    override fun releasePlayer() {
        player?.apply {
            release()
            removeAnalyticsListener(decoderEventListener)
            removeListener(playerListener)
        }
    }

    override fun seekTo(value: Long) {
        player?.seekTo(value)
    }

    /**
     * Stopping and clearing the items leaves the player idle with no media, so a later play sets a
     * fresh source.
     */
    override fun cancelPendingJobs() {
        super.cancelPendingJobs()
        player?.stop()
        player?.clearMediaItems()
    }

    /**
     * Query parameter names appended to signed URLs in play.
     */
    private object DataConstant {
        const val PARAM_HASH = "hash"
        const val PARAM_TIME = "time"
        const val PARAM_COUNT = "count"
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            Logger.log("onPlaybackStateChanged: $state")
            when(state){
                Player.STATE_BUFFERING -> {
                    eventSink(this@HlsPlayer, PlayerState.Loading)
                }
                Player.STATE_ENDED -> {
                    eventSink(this@HlsPlayer, PlayerState.Ended)
                }
                Player.STATE_IDLE -> {
                    eventSink(this@HlsPlayer, PlayerState.Idle)
                }
                Player.STATE_READY -> {
                    // A decoder counts as hardware unless its name contains "ffmpeg", in any case;
                    // any other name, including an empty one, is reported as hardware.
                    val videoIsHardware = !decoderEventListener.videoDecoderName.contains("ffmpeg",ignoreCase = true)
                    // Missing formats fall back to "UNKNOWN", and a missing sample rate falls back
                    // to -1.
                    val videoMimeType = player?.videoFormat?.sampleMimeType ?: "UNKNOWN"
                    val videoCodecs = player?.videoFormat?.codecs ?: "UNKNOWN"
                    // If the player is null, both values print as "null", giving "nullxnull".
                    val videoDimension = "${player?.videoSize?.width}x${player?.videoSize?.height}"
                    val video = VideoTrackInfo(
                        videoIsHardware,
                        decoderEventListener.videoDecoderName,
                        videoCodecs,
                        videoDimension,
                        videoMimeType
                    )
                    val audioIsHardware = !decoderEventListener.audioDecoderName.contains("ffmpeg",ignoreCase = true)
                    val audioCodecs = player?.audioFormat?.codecs ?: "UNKNOWN"
                    val audioMimeType = player?.audioFormat?.sampleMimeType ?: "UNKNOWN"
                    val audioSampleRate = player?.audioFormat?.sampleRate ?: -1
                    val audio = AudioTrackInfo(
                        audioIsHardware,
                        decoderEventListener.audioDecoderName,
                        audioCodecs,
                        audioMimeType,
                        audioSampleRate,
                    )
                    eventSink(this@HlsPlayer, PlayerState.Ready(TrackInfo(video,audio)))
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            try {
                Logger.log(message = "onPlayerError: ${error.localizedMessage}")
                // If the error is not an ExoPlaybackException, this cast throws. The catch below
                // then cancels jobs and logs, and no Error state is sent.
                val exception = error as ExoPlaybackException
                // A live stream that fell behind its window is resumed instead of reported
                if (components.isBehindLiveWindow(exception)) {
                    softResume()
                } else {
                    // Errors whose cause is not an HTTP data source error are logged and then
                    // sent with the player's error code; no jobs are cancelled.
                    if (error.cause !is HttpDataSource.HttpDataSourceException) return eventSink(this@HlsPlayer, PlayerState.Error(error, error.errorCode.toString()))
                    // For HTTP data source errors, pending jobs are cancelled before the code is
                    // chosen, so the player is stopped and cleared whichever branch follows.
                    this@HlsPlayer.cancelPendingJobs()
                    val errorCause = (error.cause as HttpDataSource.HttpDataSourceException)
                    Logger.log(message = "onPlayerError: errorCause $errorCause")
                    // A DNS failure is found one level deeper, as the cause of the HTTP exception,
                    // and gets its own code.
                    if (errorCause.cause is UnknownHostException) {
                        eventSink(this@HlsPlayer, PlayerState.Error(error, "E60"))
                    } else {
                        // Other HTTP data source errors that are not invalid response codes cancel
                        // pending jobs and send the player's error code.
                        if (error.cause is HttpDataSource.InvalidResponseCodeException) {
                            val responseCode: Int =
                                (error.cause as HttpDataSource.InvalidResponseCodeException).responseCode
                            // Listed status codes map to fixed codes, for example 404 gives "E14".
                            // Any other status is sent as its bare number, so 503 gives "503".
                            val errorCode: String = when (responseCode) {
                                410 -> "E110"
                                500 -> "E20"
                                502 -> "E22"
                                404 -> "E14"
                                403 -> "E13"
                                400 -> "E10"
                                401 -> "E11"
                                else -> responseCode.toString()
                            }
                            eventSink(this@HlsPlayer, PlayerState.Error(error,errorCode))

                        }
                        else eventSink(this@HlsPlayer, PlayerState.Error(error, error.errorCode.toString()))
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while classifying the error is swallowed here, and the
                // caller receives no Error state for it.
                this@HlsPlayer.cancelPendingJobs()
                Logger.log("Exception happened :" + e.localizedMessage)
            }
        }
    }

    /**
     * The init block is last so playerListener and decoderEventListener are already set when
     * createPlayer adds them; placed earlier, they would still be null.
     */
    init {
        createPlayer()
    }

}
