/*
 * Resumption frame for TopNavDialog's suspending observeNavigationListState: it keeps the dialog,
 * the last resumed result and a state word, and on resume re-enters TopNavDialog.collectStates
 * with itself.
 */
package app.topnav;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyleto.zina.navigation_v2.top_nav.TopNavDialog",
        f = "TopNavDialog.kt", l = {151}, m = "observeNavigationListState")
public final class ObserveNavigationListStateContinuation extends ContinuationImpl {
    public final TopNavDialog dialog;
    public int stateFlags;
    public Object result;

    public ObserveNavigationListStateContinuation(TopNavDialog dialog,
                                                  Continuation<? super ObserveNavigationListStateContinuation> continuation) {
        super((Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of stateFlags before re-entry and leaves the lower bits as they were;
        // the method then returns COROUTINE_SUSPENDED whatever collectStates returns.
        this.stateFlags |= Integer.MIN_VALUE;
        TopNavDialog.collectStates(this.dialog, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
