package live.browse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Started by LiveBrowseController in the fragment's lifecycle scope (a suspend lambda): redraws the
 * menu rows whenever the state they read changes.
 */
public final class StateObserver implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final LiveBrowseController browse;

    /**
     * completion is not stored; invoke uses the continuation it is called with.
     */
    public StateObserver(LiveBrowseController browse, Continuation<?> completion) {
        this.browse = browse;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Suspends for as long as the menu state collection runs.
        return MenuStateKt.observeMenuState(browse.liveViewModel, browse.menuAdapter, completion);
    }
}
