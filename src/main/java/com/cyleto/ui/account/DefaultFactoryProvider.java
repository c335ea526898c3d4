/*
 * Returns the host activity's default ViewModelProvider factory through ContextHelper, passing a
 * text label. It is invoked lazily, when the fragment's view model is first created.
 */
package com.cyleto.ui.account;

import account.ContextHelper;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
  public final Fragment owner;

  public DefaultFactoryProvider(Fragment owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return ContextHelper.getActivityFactory(owner, "requireActivity().defaultViewModelProviderFactory");
  }
}
