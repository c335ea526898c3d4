/*
 * Holds the suspended state of a MainViewModel.saveLatestResponseCredentials call so that it can
 * be resumed. It keeps the model it runs on, a label, and slots for a view model, a credentials
 * string and the resume result.
 */
package app.viewmodel.main;

import com.cyleto.ui.viewmodels.main.MainViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyleto.ui.viewmodels.main.MainViewModel", f = "MainViewModel.kt", l = 281, m = "saveLatestResponseCredentials")
public final class SaveLatestResponseCredentialsContinuation extends ContinuationImpl {
    public final MainViewModel model;
    public MainViewModel viewModel;
    public String credentials;
    public Object result;
    public int label;

    public SaveLatestResponseCredentialsContinuation(MainViewModel model, Continuation<? super SaveLatestResponseCredentialsContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resume value, sets the sign bit of label, and re-enters
        // saveLatestResponseCredentials with this same continuation, passing null for the other
        // argument.
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.saveLatestResponseCredentials(model, null, this);
    }
}
