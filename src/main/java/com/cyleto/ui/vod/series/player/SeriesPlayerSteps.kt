package com.cyleto.ui.vod.series.player

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import playerevent.SubtitleEvent
import series.action.SeriesAction

/** Selects and plays the episode after the selected one; nothing on the last. */
fun SeriesPlayerFragment.playNext() = playEpisode(viewModel.selectionFlow.value.selectedEpisodeIndex + 1)

/** Selects and plays the episode before the selected one; nothing on the first. */
fun SeriesPlayerFragment.playPrevious() = playEpisode(viewModel.selectionFlow.value.selectedEpisodeIndex - 1)

/** The selection first (title and "Sx Ey" follow it), then the episode's stream. */
private fun SeriesPlayerFragment.playEpisode(index: Int) {
    // Read once, so the bounds check and the url lookup see the same list.
    val episodes = viewModel.episodesFlow.value
    // For example, -1 before the first episode, or size after the last, returns here and leaves
    // the selection and stream untouched.
    if (index < 0 || index >= episodes.size) return
    viewModel.handleEvent(SeriesAction.SelectEpisode(index))
    playbackViewModel.onEvent(SubtitleEvent.SetUrl(episodes[index].url))
}

/** Whether the player has a source prepared (not idle). */
val SimpleExoPlayer.isPrepared: Boolean
    get() = playbackState != Player.STATE_IDLE
