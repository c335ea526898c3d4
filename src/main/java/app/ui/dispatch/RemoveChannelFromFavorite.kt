/*
 * Removes one channel from the favorites on the server and mirrors that in the live view model.
 * The request runs inside withRequestToken keyed by the channel id. Local state changes only on
 * success.
 */
package app.ui.dispatch

import result.Result
import app.ui.util.withRequestToken
import com.cyleto.ui.live_v2.LiveViewModel
import kotlinx.coroutines.flow.update

class RemoveChannelFromFavorite(
	private val channelId: Int,
	private val viewModel: LiveViewModel,
	private val channelGroupId: Int,
) {
	suspend operator fun invoke() {
		channelId.toString().withRequestToken(3, "delete") {
			// A failed request leaves every local value untouched.
			when (viewModel.repository.fetchLanguageKeyboards(channelId, it)) {
				is Result.Failure -> Unit
				is Result.Success -> {
					val channelToUpdate = viewModel.channels.firstOrNull { channel -> channel.number == channelId }
					channelToUpdate?.isFavorite = false
					
					// Flipping the Boolean makes each update a distinct value, so the same group
					// still triggers a new scroll.
					viewModel.scrollPosition.update { current -> Pair(channelGroupId, !current.second) }
					// The expanded channel is rebuilt only when it is the one just changed.
					if (viewModel.expandedChannelState.value.first.number == channelId) {
						viewModel.expandedChannel.update { current ->
							Pair(current.first.withFavorite(false), !current.second)
						}
					}
				}
			}
		}
	}
}
