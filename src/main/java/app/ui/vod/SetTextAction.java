/*
 * When run, writes the item's e text into the binding's b view and returns FALSE; VodAdapter pairs
 * it with ClearTextAction for each poster request.
 */
package app.ui.vod;

import eg.a_2;

import fg.j;

import gc.k_2;

import q9.d_2;

public final class SetTextAction extends j implements a_2 {

  public final k_2 binding;

  public final d_2 item;

  public SetTextAction(k_2 binding, d_2 item) {
    super(0);
    this.binding = binding;
    this.item = item;
  }

  @Override
  public final Object d() {
    this.binding.b.setText(this.item.e);
    return Boolean.FALSE;
  }
}
