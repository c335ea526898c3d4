/*
 * Returns the host activity's ViewModelStore through StoreHelper. A view model created through it
 * is therefore scoped to the activity and shared with other fragments that use the same store.
 */
package com.cyleto.ui.account;

import account.StoreHelper;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Fragment owner;

  public ViewModelStoreProvider(Fragment owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return StoreHelper.getActivityStore(owner, "requireActivity().viewModelStore");
  }
}
