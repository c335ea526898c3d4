/*
 * When run, empties the text of the binding's b view and returns FALSE; VodAdapter passes it along
 * with each poster request.
 */
package app.ui.vod;

import eg.a_2;

import fg.j;

import gc.k_2;

public final class ClearTextAction extends j implements a_2 {

  public final k_2 binding;

  public ClearTextAction(k_2 binding) {
    super(0);
    this.binding = binding;
  }

  @Override
  public final Object d() {
    this.binding.b.setText("");
    return Boolean.FALSE;
  }
}
