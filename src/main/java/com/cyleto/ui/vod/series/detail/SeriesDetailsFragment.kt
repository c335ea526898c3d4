/*
 * Builds a series detail screen with a title, description, cover and poster images, a favorite
 * button, and lists of seasons and episodes, plus loading and error states. The adapters are
 * created in onCreate and attached in setupViews, which collects the view model's episode,
 * selection and UI-state flows while the view is started. Each selection change asks the view
 * model to rebuild the episode list, and each new episode list goes to the episode adapter. On a
 * Success state the header is filled in, and the selection either jumps once to the last episode
 * or, after a delay, falls back to the first episode. Tapping an episode selects it and navigates
 * to the player.
 */
package com.cyleto.ui.vod.series.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.episodes.EpisodeAdapter
import app.episodes.SeasonAdapter
import app.account.dialog.ClickAction
import app.ui.state.UiState
import app.vod.seriesdetails.HiltViewBindingFragment
import app.vod.seriesdetails.ResetStatesCoroutine
import app.vod.seriesdetails.SeriesDetailsFragmentArgs
import backpress.SeriesBackPressedCallback
import com.bumptech.glide.RequestManager
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.ui.vod.databinding.FragmentSeriesDetailsBinding
import com.tv.zaiko.R
import listener.ActionHeaderListener
import imageloading.ImageLoader as ImageLoaderConfig
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import events.MainEvent
import navigation.ActionSeriesDetailsToSeriesPlayer
import series.action.SeriesAction

class SeriesDetailsFragment : HiltViewBindingFragment<FragmentSeriesDetailsBinding, SeriesDetailsViewModel>(), ActionHeaderListener {

    /**
     * Created in onCreate; reading it before then throws UninitializedPropertyAccessException, so
     * setupViews depends on onCreate having run first.
     */
    lateinit var seasonsAdapter: SeasonAdapter

    lateinit var episodesAdapter: EpisodeAdapter

    /**
     * Injected Glide request manager that loads the series cover and poster images.
     */
    @Inject
    lateinit var glide: RequestManager

    @Inject
    lateinit var imageLoaderFactory: ImageLoaderConfig



    /**
     * Activity-scoped, so the series and selection state is shared with the host activity and
     * outlives this fragment's view.
     */
    val viewModel: SeriesDetailsViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Navigation arguments that supply the fromDeepLink and shouldSeekPlayer flags read below.
     */
    val argsViewModel: SeriesDetailsFragmentArgs by navArgs()


    /**
     * Holds the delayed first-episode selection so that a later Success emission can cancel the
     * earlier one before it fires.
     */
    var episodeJob: Job? = null


    /**
     * Only ExitApp and RefreshLogin do anything here, and every other header event is ignored.
     */
    override fun onActionHeaderEvent(event: ActionHeaderEvent) {
        when (event) {

            // MENU HANDLERS
            is ActionHeaderEvent.ChangeTime -> Unit
            ActionHeaderEvent.ContentReload -> Unit
            ActionHeaderEvent.ContentStop -> Unit
            ActionHeaderEvent.ExitApp -> requireActivity().finish()
            ActionHeaderEvent.RefreshLogin -> mainViewModel.handleEvent(MainEvent.RefreshLogin)
            else -> Unit
        }
    }

    /**
     * One-shot guard, so the jump to the last episode happens on the first Success state only, not
     * on every later one.
     */
    var shouldAutoSelect = true
    var pendingTitle = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeriesDetailsBinding = FragmentSeriesDetailsBinding::inflate

    override fun setupViews() {
        binding.apply {
            // The callback is tied to the view's lifecycle, so it is removed when the
            // view is destroyed. It is given the back-press flag from the navigation
            // arguments.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                SeriesBackPressedCallback(argsViewModel.fromDeepLink, this@SeriesDetailsFragment)
            )


            seasonsList.adapter = seasonsAdapter
            episodesList.adapter = episodesAdapter

            addToFavoriteButton.shrink()
            addToFavoriteButton.setOnClickListener(ClickAction(this@SeriesDetailsFragment, 2))

            // Each collector runs in its own child coroutine because collect suspends for as long
            // as its flow is active, and sequential collects would block the later ones.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                launch {
                    viewModel.episodesFlow.collect {
                        episodesAdapter.submitList(it)
                        // Restores the highlighted row from the current selection after every new
                        // list, because submitting a list does not keep the position.
                        episodesList.setSelectedPosition(viewModel.selectionFlow.value.selectedEpisodeIndex)
                    }
                }

                launch {
                    viewModel.selectionFlow.collect {
                        // Each selection change rebuilds the episode list for the selected season,
                        // which is what makes episodesFlow emit again.
                        viewModel.handleEvent(SeriesAction.SetEpisodes(it.selectedSeasonIndex))
                    }
                }


                launch {
                    viewModel.uiStateFlow.collect { uiState ->
                        if (uiState != UiState.IdleState) {
                            when (uiState) {
                                is UiState.ErrorState -> {
                                    errorText.visibility = View.VISIBLE
                                    errorText.text = uiState.errorText

                                    progressBar.visibility = View.INVISIBLE
                                    parentView.visibility = View.INVISIBLE
                                }

                                UiState.LoadingState -> {
                                    progressBar.visibility = View.VISIBLE

                                    errorText.visibility = View.INVISIBLE
                                    parentView.visibility = View.INVISIBLE
                                }

                                is UiState.Success -> {
                                    parentView.visibility = View.VISIBLE
                                    errorText.visibility = View.INVISIBLE
                                    progressBar.visibility = View.INVISIBLE

                                     // Reads the current value of seriesFlow instead of collecting
                                     // it, so the header shows whatever series is stored when
                                     // Success arrives. A null series leaves the texts null.
                                     viewModel.seriesFlow.value  .apply {
                                        seriesTitle.text = this?.name

                                        seriesDescription.text = this?.description

                                        // A description equal to the literal text "null" hides the
                                        // description view, and nothing in this method makes it
                                        // visible again.
                                        if (this?.description == "null") {
                                            seriesDescription.visibility = View.GONE
                                        }

                                         glide.load(this?.cover).into(seriesCover)

                                         glide.load(this?.poster).into(seriesPoster)
                                         (this?.favorite ?: false).let { isFavorite ->
                                             if (isFavorite) {
                                                 addToFavoriteButton.setIconResource(R.drawable.ic_favorite_filled)
                                                 addToFavoriteButton.text = getString(R.string.remove_from_favorite)
                                             } else {
                                                 addToFavoriteButton.setIconResource(R.drawable.ic_favorite_unfilled)
                                                 addToFavoriteButton.text = getString(R.string.add_to_favorite)
                                             }
                                             // For example, seasons with seasonNumber 1, 2 and 3
                                             // give season 3. If its episodes are numbered 1 to 8,
                                             // episode 8 becomes index 7. The season index uses
                                             // the season's index field, not its seasonNumber.
                                             if (shouldAutoSelect && argsViewModel.shouldSeekPlayer) {
                                                 shouldAutoSelect = false
                                                 // The season and episode data comes from
                                                 // localSeriesFlow, not from seriesFlow.
                                                 val series = viewModel.localSeriesFlow.value
                                                 val lastSeason =
                                                     series?.seasonList?.maxByOrNull { it.seasonNumber }
                                                 val lastEpisode =
                                                     lastSeason?.episodes?.maxByOrNull { it.episodeNumber }
                                                 val seasonIndex =
                                                     lastSeason?.index ?: DEFAULT_INDEX
                                                 val episodeIndex =
                                                     lastEpisode?.let { it.episodeNumber - 1 } ?: 0
                                                 viewModel.handleEvent(
                                                     SeriesAction.SelectSeason(
                                                         seasonIndex
                                                     )
                                                 )
                                             viewModel.handleEvent(
                                                     SeriesAction.SelectEpisode(
                                                         episodeIndex
                                                     )
                                                 )
                                                 viewModel.handleEvent(
                                                     SeriesAction.SetEpisodes(
                                                         seasonIndex
                                                     )
                                                 )
                                             }
                                             // The season adapter receives only the index of each
                                             // season.
                                             val seasons = viewModel.seasonsFlow.value.map { it.index }
                                             seasonsAdapter.submitList(seasons)


                                             val episodeList = viewModel.episodesFlow.value

                                             episodesAdapter.submitList(episodeList)
                                             // Cancels any pending fallback selection so that only
                                             // the newest Success state schedules one.
                                             episodeJob?.cancel()
                                             // Launched in the view's lifecycle scope, so the job
                                             // is cancelled when the view is destroyed.
                                             episodeJob = viewLifecycleOwner.lifecycleScope.launch {
                                                 delay(500)
                                                 val shouldLaunch = !argsViewModel.shouldSeekPlayer
                                                 if (shouldLaunch) {
                                                     // The episode list is read again after the 500 ms
                                                     // delay, so an empty list at that moment means no
                                                     // episode is selected.
                                                     if(viewModel.episodesFlow.value.isNotEmpty())
                                                    viewModel.handleEvent(SeriesAction.SelectEpisode(0))
                                                 }
                                             }
                                         }
                                     }
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selects the tapped episode (episodeNumber 1 becomes index 0) before navigating, so the
        // player sees the new selection, and passes shouldSeekPlayer on to it.
        episodesAdapter = EpisodeAdapter { episode ->
            viewModel.handleEvent(SeriesAction.SelectEpisode(episode.episodeNumber - 1))

            val action = ActionSeriesDetailsToSeriesPlayer(argsViewModel.shouldSeekPlayer)
            findNavController().navigate(action)
        }
        seasonsAdapter = SeasonAdapter(viewModel) { season ->
            viewModel.handleEvent(SeriesAction.SelectEpisode(DEFAULT_INDEX))
            viewModel.handleEvent(SeriesAction.SelectSeason(season))

            // Force episodes refresh
            episodesAdapter.submitList(viewModel.episodesFlow.value)
        }
        // Sets this fragment as the inherited actionHeaderListener, the slot through which
        // onActionHeaderEvent is reached.
        actionHeaderListener = this
    }

    override fun onStart() {
        super.onStart()
        // Runs on the fragment's own lifecycle scope, not the view's, each time the fragment
        // starts.
        lifecycleScope.launch {
            ResetStatesCoroutine(this@SeriesDetailsFragment).resetStatesAndSetup()
        }
    }

    companion object {
        /**
         * Used as the fallback season index and as the episode index that is reset when a season
         * is tapped.
         */
        const val DEFAULT_INDEX = 0
    }
}
