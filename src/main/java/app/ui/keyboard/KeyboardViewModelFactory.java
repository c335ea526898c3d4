package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import eg.a_2;

import fg.j;

import j1.v0_2;
import j1.w0_2;
import j1.x0_2;
import j1.y0_2;
import j1.z0_2;

import z.d_2;

/**
 * Finds the nearest view model store owner above the keyboard view and gets a KeyboardViewModel
 * from it, so views under one owner share a single instance.
 */
public final class KeyboardViewModelFactory extends j implements a_2 {
  public final ZinaKeyboard keyboard;
  
  public KeyboardViewModelFactory(ZinaKeyboard keyboard) {
    super(0);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object d() {
    ZinaKeyboard viewModelStoreOwner = this.keyboard;
    d_2.f(viewModelStoreOwner, "view");

    x0_2 localViewModelStoreOwner = lg.l_2.v(lg.l_2.w(lg.h_2.u(viewModelStoreOwner, y0_2.g), z0_2.g));
    // Throws when the view has no store owner above it, for example when it is not attached.
    d_2.c(localViewModelStoreOwner);

    w0_2 store = localViewModelStoreOwner.t();
    v0_2.a_2.a_3 factory = v0_2.a_2.d;

    v0_2.b_2 factory$iv;

    // Owners that supply their own factory and creation extras use them; other owners fall back to
    // a lazily built shared default factory.
    if ((localViewModelStoreOwner instanceof j1.j)) {
      factory$iv = ((j1.j)(localViewModelStoreOwner)).l();
    } else {
      v0_2.c_2.a_2 localKeyedFactory = v0_2.c_2.a;
      if (v0_2.c_2.b == null) {
        v0_2.c_2.b = new v0_2.c_2();
      }

      factory$iv = v0_2.c_2.b;
      d_2.c(factory$iv);
    }
    return (KeyboardViewModel) (new v0_2(store, factory$iv, ((localViewModelStoreOwner instanceof j1.j)
    ? ((j1.j) localViewModelStoreOwner).m()
    : k1.a_2.a_3.b))).a(KeyboardViewModel.class);
  }
}
