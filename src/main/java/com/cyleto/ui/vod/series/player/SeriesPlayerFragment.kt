/*
 * Drives the series player screen on top of a shared base player fragment, reading the series, its
 * seasons, episodes and the current selection from an activity-scoped details view model. Setup
 * registers a back-press callback and fills the title. It then collects the selection to update
 * the season/episode label and to enable or fade the next and previous buttons, whose click
 * listeners are attached once setup finishes. Player hooks send the season, episode list and
 * stream URL to the playback view model, seek once to the saved position on the first ready
 * callback, and save progress past 2000. The fragment also makes itself the heartbeat handler.
 */
package com.cyleto.ui.vod.series.player

import series.action.SeriesAction
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import backpress.PlayerBackPressedCallback
import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel
import com.tv.zaiko.R
import app.category.Category
import app.category.Heartbeat
import logging.Logger.log
import playback.PlaybackEvent
import playerevent.SubtitleEvent
import ui.series.player.SeriesPlayerFragmentBase
import animation.fadeTo

class SeriesPlayerFragment : SeriesPlayerFragmentBase() {

    /**
     * Activity-scoped, so it shares series, seasons, episodes and selection state with other
     * fragments of the same activity.
     */
    val viewModel: SeriesDetailsViewModel by activityViewModels()

    /**
     * Returns false when no series id is loaded or when the player exists but reports not
     * prepared. A null player compares unequal to false, so the beat is still sent with the series
     * id as its action, and a null result from beat becomes false.
     */
    override suspend fun sendHeartbeat(): Boolean {
        viewModel.seriesFlow.value?.id?.let {
            log("Heartbeat : heartbeat sent from series player content: $it")
            return if (playerWrapper.player?.isPrepared == false) {
                false
            } else {
                Heartbeat.beat(Category.TvShowCategory.INSTANCE, action = it) ?: false
            }
        }
        return false
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * The list sent is the selected season's episodes, so the season index must be within
     * seasonsFlow or this throws.
     */
    override fun sendEpisodes() {
        val currentSelectedSeasonIndex = viewModel.selectionFlow.value.selectedSeasonIndex
        playbackViewModel.onEvent(
            PlaybackEvent.Episodes(viewModel.seasonsFlow.value[currentSelectedSeasonIndex].episodes)
        )
    }

    override fun bindPlayerEvents() {
        // The selected episode index reads episodesFlow directly, so it must be in range or this
        // throws; the season sent is the episode's own seasonId, not the selected season index.
        val currentEpisodeIndex = viewModel.selectionFlow.value.selectedEpisodeIndex
        val currentEpisode = viewModel.episodesFlow.value[currentEpisodeIndex]
        playbackViewModel.onEvent(PlaybackEvent.Season(currentEpisode.seasonId))
        // The selected episode's stream: the base decrypts and plays it
        playbackViewModel.onEvent(SubtitleEvent.SetUrl(currentEpisode.url))
    }

    override fun savePlaybackPosition() {
        // A missing player falls back to duration 1 and position 0, which the 2000 threshold then
        // skips. For example, a position of 1500 saves nothing, while 2500 sends UpsertSeriesToCw
        // with the player's duration.
        val duration = playerWrapper.player?.duration ?: 1L
        val currentPosition = playerWrapper.player?.currentPosition ?: 0L
        if (currentPosition > 2000) {
            viewModel.handleEvent(SeriesAction.UpsertSeriesToCw(currentPosition, duration))
        }
    }

    /**
     * Starts true so the first ready callback seeks to the saved position once; later ones do
     * nothing here.
     */
    private var pendingSeek = true
    override fun onPlayerReady() {
        if (pendingSeek) {
            // Uses the episode selected when the first ready callback arrives. If the player is
            // null the flag is still cleared, so no seek happens on later callbacks either.
            val currentEpisode =
                viewModel.episodesFlow.value[viewModel.selectionFlow.value.selectedEpisodeIndex]
            playerWrapper.player?.seekTo(currentEpisode.lastPosition)
            pendingSeek = false
        }
    }

    override fun setupViews() {

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, PlayerBackPressedCallback(binding, this))

        binding.title.text = viewModel.seriesFlow.value?.name
        with(binding.seriesItemsGroup) {
            visibility = View.VISIBLE
        }

        // Runs only while the view lifecycle is at least started and is cancelled with the view;
        // each emitted selection refreshes the label and both buttons.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectionFlow.collect { selection ->
                binding.seasonAndEpisodeText.text = binding.root.context.getString(
                    R.string.season_and_episode,
                    selection.selectedSeasonIndex + 1,
                    selection.selectedEpisodeIndex + 1
                )

                // Indexes are zero-based and shown one-based in the label. With 10 episodes, index
                // 9 gives hasNext false and index 0 gives hasPrev false. The episode count is read
                // when a selection arrives, not when the episodes change.
                val hasNext = selection.selectedEpisodeIndex + 1 <
                        viewModel.episodesFlow.value.size

                val hasPrev = selection.selectedEpisodeIndex - 1 >= 0

                // Each button is shown exactly when its episode exists.
                if (!hasNext) {
                    // Disabling and removing focusability as well as fading to zero keeps a hidden
                    // button from taking clicks or focus.
                    binding.playNextEpisode.isEnabled = false
                    binding.playNextEpisode.isFocusable = false
                    binding.playNextEpisode.fadeTo(0f, 250L)
                } else {
                    binding.playNextEpisode.isEnabled = true
                    binding.playNextEpisode.isFocusable = true
                    binding.playNextEpisode.fadeTo(1f, 250L)
                }
                if (!hasPrev) {
                    binding.playPreviousEpisode.isEnabled = false
                    binding.playPreviousEpisode.isFocusable = false
                    binding.playPreviousEpisode.fadeTo(0f, 250L)
                } else {
                    binding.playPreviousEpisode.isEnabled = true
                    binding.playPreviousEpisode.isFocusable = true
                    binding.playPreviousEpisode.fadeTo(1f, 250L)
                }
            }
        }

        // This fragment becomes the heartbeat handler, so sendHeartbeat decides whether beats are
        // sent.
        Heartbeat.handler = this
        log("Heartbeat: heartbeat started for series player")
    }

    override fun onPlayerVisibilityChanged(visible: Boolean) {
        // Shows or hides the series controls group in step with the player's visibility callback.
        binding.seriesItemsGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The series player's views are set up in setupViews. */
    override fun initPlayerView() {}

    override fun onSetupFinished() {
        // playNext and playPrevious come from the base; whether clicks can arrive depends on the
        // enabled state set by the selection collector.
        binding.playNextEpisode.setOnClickListener {
            playNext()
        }
        binding.playPreviousEpisode.setOnClickListener {
            playPrevious()
        }
    }
}
