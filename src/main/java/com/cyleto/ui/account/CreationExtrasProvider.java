/*
 * Supplies the host activity's default CreationExtras when the fragment's view model is created.
 * requireActivity throws if the fragment is not attached at that moment.
 */
package com.cyleto.ui.account;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
  public final Fragment owner;

  public CreationExtrasProvider(Fragment owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return owner.requireActivity().getDefaultViewModelCreationExtras();
  }
}
