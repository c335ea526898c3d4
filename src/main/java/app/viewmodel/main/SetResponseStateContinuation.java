/*
 * Holds the suspended state of a MainViewModel.setResponseState call: the model it runs on, a
 * label, a view model slot and the resume result.
 */
package app.viewmodel.main;

import com.cyleto.ui.viewmodels.main.MainViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyleto.ui.viewmodels.main.MainViewModel", f = "MainViewModel.kt", l = 292, m = "setResponseState")
public final class SetResponseStateContinuation extends ContinuationImpl {
    public final MainViewModel model;
    public MainViewModel viewModel;
    public Object result;
    public int label;

    public SetResponseStateContinuation(MainViewModel model, Continuation<? super SetResponseStateContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label after saving the resume value, then re-enters
        // setResponseState with this continuation and a null argument.
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.setResponseState(model, null, this);
    }
}
