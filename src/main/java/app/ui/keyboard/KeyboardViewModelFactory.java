/*
 * Lazy initializer that finds the KeyboardViewModel for a keyboard view. It looks up the
 * ViewModelStoreOwner attached to the view tree and asks a ViewModelProvider backed by that
 * owner's store. Because the provider returns the instance already in the store, views that share
 * an owner get the same view model.
 */
package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardViewModelFactory extends Lambda implements Function0 {
  public final ZinaKeyboard keyboard;
  
  public KeyboardViewModelFactory(ZinaKeyboard keyboard) {
    super(0);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke() {
    ZinaKeyboard view = this.keyboard;
    Intrinsics.checkNotNullParameter(view, "view");

    ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get(view);
    // Throws if the view is not yet attached to a tree that has a ViewModelStoreOwner, so this
    // must run after the view is attached.
    Intrinsics.checkNotNull(owner);

    ViewModelStore store = owner.getViewModelStore();

    ViewModelProvider.Factory factory;

    // An owner that supplies a default factory also supplies creation extras; any other owner
    // falls back to NewInstanceFactory with empty extras.
    if ((owner instanceof HasDefaultViewModelProviderFactory)) {
      factory = ((HasDefaultViewModelProviderFactory)(owner)).getDefaultViewModelProviderFactory();
    } else {
      factory = ViewModelProvider.NewInstanceFactory.Companion.getInstance();
    }
    return (KeyboardViewModel) (new ViewModelProvider(store, factory, ((owner instanceof HasDefaultViewModelProviderFactory)
    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
    : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE))).get(KeyboardViewModel.class);
  }
}
