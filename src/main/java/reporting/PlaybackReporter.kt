package reporting

import vodplayer.SubtitleViewModel

/** The player screen's reporter, built on its view model. */
class PlaybackReporter(private val viewModel: SubtitleViewModel)
