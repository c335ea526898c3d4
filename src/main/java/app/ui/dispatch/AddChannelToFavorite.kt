/*
 * Marks one channel as a favorite on the server and mirrors that in the live view model. The
 * request runs inside withRequestToken keyed by the channel id. Local state changes only on
 * success.
 */
package app.ui.dispatch

import result.Result
import app.ui.util.withRequestToken
import com.cyleto.ui.live_v2.LiveViewModel
import kotlinx.coroutines.flow.update

class AddChannelToFavorite(
	private val channelId: Int,
	private val viewModel: LiveViewModel,
	private val channelGroupId: Int,
) {
	suspend operator fun invoke() {
		channelId.toString().withRequestToken(3, "add") {
			// A failed request leaves every local value untouched.
			when (viewModel.repository.fetchGenreKeyboards(channelId, it)) {
				is Result.Failure -> Unit
				is Result.Success -> {
					val channelToUpdate = viewModel.channels.firstOrNull { channel -> channel.number == channelId }
					channelToUpdate?.isFavorite = true
					
					// Flipping the Boolean makes each update a new value even for the same group,
					// so collectors are not skipped.
					viewModel.scrollPosition.update { current -> Pair(channelGroupId, !current.second) }
					// Only the expanded channel is rebuilt, and only when it is the changed one.
					if (viewModel.expandedChannelState.value.first.number == channelId) {
						viewModel.expandedChannel.update { current ->
							Pair(current.first.withFavorite(true), !current.second)
						}
					}
				}
			}
		}
	}
}
