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

/**
 * Finds the nearest view model store owner above the keyboard view and gets a KeyboardViewModel
 * from it, so views under one owner share a single instance.
 */
public final class KeyboardViewModelFactory extends Lambda implements Function0 {
  public final ZinaKeyboard keyboard;
  
  public KeyboardViewModelFactory(ZinaKeyboard keyboard) {
    super(0);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke() {
    ZinaKeyboard viewModelStoreOwner = this.keyboard;
    Intrinsics.checkNotNullParameter(viewModelStoreOwner, "view");

    ViewModelStoreOwner localViewModelStoreOwner = ViewTreeViewModelStoreOwner.get(viewModelStoreOwner);
    // Throws when the view has no store owner above it, for example when it is not attached.
    kotlin.jvm.internal.Intrinsics.checkNotNull(localViewModelStoreOwner);

    ViewModelStore store = localViewModelStoreOwner.getViewModelStore();

    ViewModelProvider.Factory factory$iv;

    // Owners that supply their own factory and creation extras use them; other owners fall back to
    // a lazily built shared default factory.
    if ((localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)) {
      factory$iv = ((HasDefaultViewModelProviderFactory)(localViewModelStoreOwner)).getDefaultViewModelProviderFactory();
    } else {
      factory$iv = ViewModelProvider.NewInstanceFactory.Companion.getInstance();
    }
    return (KeyboardViewModel) (new ViewModelProvider(store, factory$iv, ((localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)
    ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras()
    : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE))).get(KeyboardViewModel.class);
  }
}
