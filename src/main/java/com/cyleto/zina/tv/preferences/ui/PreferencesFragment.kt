/*
 * Hosts the preferences screen: a list of preference screens beside a container that shows the
 * chosen screen's child fragment. Picking an entry in the list writes a new PreferencesState into
 * the view model, keeping the screen list and replacing only the selection. Setup collects the
 * view model's settings store, and each emission refills the list and swaps in the child fragment
 * for the selected screen's title. Header actions arrive through the listener registered in
 * onCreate, and a login refresh is passed on to the activity-wide MainViewModel.
 */
package com.cyleto.zina.tv.preferences.ui

import about.AboutPreferencesFragment
import account.AccountPreferencesFragment
import adapters.PreferencesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import preferences.base.PreferencesBaseFragment
import preferences.base.PreferencesViewModel
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.tv.zaiko.R
import databinding.FragmentPreferencesBinding
import events.MainEvent
import kotlinx.coroutines.flow.FlowCollector
import listener.ActionHeaderListener
import bellaLia.LivePreferencesFragment
import logging.Logger
import states.PreferencesState
import app.config.TimingConfig
import vod.VodPreferencesFragment

class PreferencesFragment : PreferencesBaseFragment<FragmentPreferencesBinding, PreferencesViewModel>(), ActionHeaderListener {

    private val mainViewModel: MainViewModel by activityViewModels()

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) -> FragmentPreferencesBinding
                = FragmentPreferencesBinding::inflate

    private val viewModel: PreferencesViewModel by viewModels()
    /**
     * The callbacks read the view model and binding only when they run, so the adapter can be
     * built along with the fragment before either one exists; onFocus moves focus from the list
     * into the child screen's container.
     */
    private val adapter = PreferencesAdapter(
        onItemSelected = { screen ->
            val stateFlow = viewModel.mutableState
            stateFlow.value = PreferencesState(stateFlow.value.preferencesScreens, screen)
        },
        onFocus = { binding.preferencesFragmentContainer.requestFocus() }
    )

    override fun onActionHeaderEvent(event: ActionHeaderEvent) {
        when (event) {
            ActionHeaderEvent.RefreshLogin -> {
                mainViewModel.handleEvent(MainEvent.RefreshLogin)
            }
            ActionHeaderEvent.ExitApp -> {
                requireActivity().finish()
            }
            ActionHeaderEvent.ContentReload -> {

            }
            ActionHeaderEvent.ContentStop -> {

            }
            is ActionHeaderEvent.ChangeTime -> {
                // Adds to the shared end time rather than setting it, so repeated events build up:
                // a time of 3 applied twice raises endTime by 6.
                TimingConfig.endTime += event.time
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment with the base class as the target for header events, which are
        // then handled in onActionHeaderEvent.
        actionHeaderListener = this@PreferencesFragment
    }

    override fun setup() {
        binding.preferencesList.adapter = adapter
        binding.preferencesList.requestFocus()

        // Collection is tied to the view's lifecycle, not the fragment's, and runs only while that
        // view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.settingsStore.collect(object : FlowCollector<PreferencesState> {
                override suspend fun emit(value: PreferencesState) {
                    adapter.setItems(value.preferencesScreens)
                    // Every emission replaces the child fragment with a new instance, even when
                    // the selection has not changed; a title outside these four cases leaves the
                    // current child in place.
                    when (value.selected.titleRes) {
                        R.string.live -> {
                            childFragmentManager.beginTransaction()
                                .replace(binding.preferencesFragmentContainer.id, LivePreferencesFragment(LivePreferencesFocusAction(this@PreferencesFragment)))
                                .commit()
                        }
                        R.string.vod -> {
                            Logger.log("FragmentTransaction: VOD")
                            childFragmentManager.beginTransaction()
                                .replace(binding.preferencesFragmentContainer.id, VodPreferencesFragment(VodPreferencesFocusAction(this@PreferencesFragment)))
                                .commit()
                        }
                        R.string.account -> {
                            Logger.log("FragmentTransaction: Account")
                            childFragmentManager.beginTransaction()
                                .replace(binding.preferencesFragmentContainer.id, AccountPreferencesFragment(PreferencesFocusAction(this@PreferencesFragment)))
                                .commit()
                        }
                        // The about screen is the only one here built without a focus action.
                        R.string.about -> {
                            Logger.log("FragmentTransaction: About")
                            childFragmentManager.beginTransaction()
                                .replace(binding.preferencesFragmentContainer.id, AboutPreferencesFragment())
                                .commit()
                        }
                    }
                }
            })
        }

    }

    companion object {
        /** The screen's binding, for the focus actions that its sub-screens get. */
        @JvmStatic
        fun requireBinding(fragment: PreferencesFragment) = fragment.binding
    }
}
