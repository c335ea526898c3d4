package com.cyleto.ui.viewmodels.main

import androidx.lifecycle.ViewModel
import events.MainEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** Skeleton: the full MainViewModel (login, main state, activation) comes with a later issue. */
class MainViewModel : ViewModel() {

    private val events = MutableSharedFlow<MainEvent>(extraBufferCapacity = 8)

    fun handleEvent(event: MainEvent) {
        events.tryEmit(event)
    }
}
