/*
 * Ties the live-channel screen's views, view models and stream player together. Construction wires
 * the player view and channel grid, then launches collectors on the given scope. One collector
 * re-creates the stream decryptor and reopens the selected category on each main UI state. Another
 * syncs the channel index and switches between the empty, progress and list views as the visible
 * channels change. Four more observers and a lifecycle observer are then started with this helper,
 * and play requests decrypt the channel's stored prefix or URL before handing the address to the
 * lazily built HLS player.
 */
package app.livechannels

import android.annotation.SuppressLint
import android.view.View
import app.config.TimingConfig
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import app.hls.HlsPlayer
import channel.ChannelItem
import app.player.BasePlayer
import app.player.PlayerLifecycleObserver
import app.viewmodel.main.CryptoHolder
import app.security.keystore.EncryptedPreferenceStore
import app.ui.dispatch.DispatchEvent
import app.ui.state.UiState
import logging.Logger
import com.cyleto.common.security.decryption.AESDecryption
import com.cyleto.ui.live_v2.LiveViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import java.util.TimeZone

@SuppressLint("SetTextI18n")
class ChannelUIHelper(
	internal val liveViewModel: LiveViewModel,
	private val mainViewModel: MainViewModel,
	internal val binding: FragmentLiveBinding,
	fragmentLifecycle: Lifecycle,
	internal val scope: CoroutineScope,
	private val preferenceStore: EncryptedPreferenceStore,
	internal val adapter: ChannelActions,
) {
	// Lazy allocation: the player and its listeners are only
	// instantiated the very first time getPlayerWrapper() is called.
	private var decryption: AESDecryption? = null
	internal var streamJob: Job? = null
	/**
	 * Built on first access, so the player and PlayerStateListener exist only once init asks for the
	 * wrapper.
	 */
	private val playerLazy: Lazy<BasePlayer<SimpleExoPlayer>> = lazy {
		HlsPlayer(
			binding.root.context,
			PlayerStateListener(this),
			PlaybackStartLogger
		)
	}
	
	init {
		// Reading the wrapper here forces the lazy HLS player to be built, so the player exists
		// before any collector can call play.
		binding.playerView.player = getPlayerWrapper().player as Player
		binding.channelList.adapter = adapter
		binding.channelList.configureGrid(buttonHeight = 49f, buttonWidth = 98f, isVertical = false)

		scope.launch {
			mainViewModel.uiStateView.collectLatest { channelResult ->
				Logger.log("ChannelUIHelper: Channel decryptor created")
				// Rebuilt off the main thread on every emission and kept in decryption, where
				// getDecryptedChannelPrefix picks it up.
				decryption = withContext(Dispatchers.IO) { CryptoHolder.decryptorHolder.createDecryption(preferenceStore) }
				// The selected category state is a pair: the first part's id is matched against
				// the new groups, and the second part is passed back with the matching group to
				// reopen it.
				with(liveViewModel.selectedCategoryState.value) {
					// No group in groups whose id matches the selected one skips reopening, and
					// a null groups skips reopening.
					channelResult.data.groups?.firstOrNull { it.id == this.first.id }?.let { group ->
						liveViewModel.handleEvent(DispatchEvent.OpenCategory(group, this.second))
					}
				}
			}
		}
		scope.launch {
			liveViewModel.visibleChannels.collectLatest { channels ->
				if (liveViewModel.selectedSubcategoryState.value != null) {
					// Reads the state's current value rather than the collected list; indexOf
					// gives -1 when the expanded channel is absent, and that -1 is dispatched as
					// is.
					val index = liveViewModel.visibleChannels.value.indexOf(liveViewModel.expandedChannelState.value.first)
					liveViewModel.handleEvent(DispatchEvent.SetChannelIndex(index))
				}
				liveViewModel.handleEvent(DispatchEvent.UpdateTypeList.INSTANCE)
					
				if (channels.isEmpty()) {
					// An empty list while all channels are still loading is not shown as empty;
					// returning here leaves the views as they are.
					if (liveViewModel.allChannels.value is UiState.LoadingState) {
						return@collectLatest
					}
					binding.progress.visibility = View.INVISIBLE
					binding.channelList.visibility = View.INVISIBLE
					binding.emptyView.visibility = View.VISIBLE
				} else {
					adapter.channels = channels
					adapter.refresh()
					binding.emptyView.visibility = View.INVISIBLE
					binding.progress.visibility = View.INVISIBLE
					binding.contentView.visibility = View.VISIBLE
					// Wait briefly, then lay the views out again
					delay(500)
					binding.root.requestLayout()
					binding.channelList.requestLayout()
				}
			}
		}
		
		scope.launch { observeLoadingState(helper = this@ChannelUIHelper) }
		scope.launch { observeChannelSelection(helper = this@ChannelUIHelper) }
		scope.launch { observeChannelIndex(helper = this@ChannelUIHelper) }
		scope.launch { observeChannelFocus(helper = this@ChannelUIHelper) }
		// Create, pause and destroy callbacks of the fragment lifecycle are bound to actions built
		// from this helper.
		PlayerLifecycleObserver(
			owner = fragmentLifecycle,
			onCreate = onCreateAction(helper = this@ChannelUIHelper),
			onPause = onPauseAction(helper = this@ChannelUIHelper),
			onDestroy = onDestroyAction(helper = this@ChannelUIHelper)
		)
	}
	
	/**
	 * Live playback hides both player controllers, and the decrypted prefix is appended to the
	 * channel's base URL.
	 */
	internal suspend fun playChannel(channel: ChannelItem) {
		binding.miniPlayerView.useController = false
		binding.playerView.useController = false
		val prefix = getDecryptedChannelPrefix(channel.encryptedPrefix)
		val url = channel.baseUrl + prefix
		getPlayerWrapper().play(
			url = url,
			authType = 1,
			channel.position
		)
	}
	
	internal suspend fun playCatchupChannel(channel: ChannelItem) {
		binding.miniPlayerView.useController = true
		binding.playerView.useController = true
		val prefix = getDecryptedChannelPrefix(channel.encryptedUrl)

		val catchupStartTime = TimingConfig.catchupTime

		// UTC while the time stamp is made; the process-wide default time zone is put back after.
		val defaultZone = TimeZone.getDefault()
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Seconds since the epoch, plus the configured offset, minus the catchup length; with now
		// at 1,000,000 s, offset 0 and catchup 3600 this gives 996,400.
		val timeStamp = System.currentTimeMillis() / 1000 + TimingConfig.timeOffset - catchupStartTime
		TimeZone.setDefault(defaultZone)
		// CURRENT_TIME must be replaced before TIME, because TIME is part of CURRENT_TIME and
		// replacing it first would leave "CURRENT_" plus the catchup value in the URL.
		val url = prefix.replace("CURRENT_TIME", timeStamp.toString()).replace("TIME", catchupStartTime.toString())
		
		getPlayerWrapper().play(url)
	}
	
	/**
	 * Falls back to building a decryptor when the collector has not set one yet; that fallback is
	 * not stored, so each such call builds another.
	 */
	private suspend fun getDecryptedChannelPrefix(encrypted: String?): String {
		// Reuse the pre-created decryptor if there is one
		val decryptor = decryption
			?: withContext(Dispatchers.IO) { CryptoHolder.decryptorHolder.createDecryption(preferenceStore) }
		return decryptor.decrypt(encrypted)
	}
	
	/**
	 * The first call constructs the HLS player; later calls return the same instance.
	 */
	internal fun getPlayerWrapper(): BasePlayer<SimpleExoPlayer> = playerLazy.value
}
