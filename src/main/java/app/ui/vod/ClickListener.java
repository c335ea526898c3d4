/*
 * One click listener class serves three screens, chosen by kind: a VOD item click, a keyboard key
 * click, or a splash action. target and payload must have the types the chosen branch casts them
 * to, otherwise onClick throws ClassCastException.
 */
package app.ui.vod;

import android.view.View;

import app.keyboard.KeyboardInput;

import app.ui.keyboard.KeyboardAdapter;

import com.cyleto.zmtv.splash.SplashFragment;

import java.io.File;
import java.util.Objects;

import q9.d_2;

public final class ClickListener implements View.OnClickListener {
  // Selects the action: 0 = VOD item, 1 = keyboard input, otherwise splash
  public final int kind;

  public final Object target;

  public final Object payload;

  public ClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        final VodAdapter adapter = (VodAdapter) target;
        final d_2 item = (d_2) payload;
        // Forwards the clicked item to the adapter's click callback.
        adapter.onItemClick.c(item);
        break;
      case 1:
        final KeyboardAdapter adapter1 = (KeyboardAdapter) target;
        final KeyboardInput input = (KeyboardInput) payload;
        int defaultViewType = KeyboardAdapter.KeyboardViewHolder.defaultViewType;
        adapter1.onItemClicked.c(input);
        break;
      default:
        final xb.a_2 binding = (xb.a_2) target;
        final SplashFragment fragment = (SplashFragment) payload;
        // Nothing happens while binding.a.u is null. Otherwise, the File that c returns for j_2 is
        // passed to e.a on the object from fragment.apkDownloader, which is fetched again before
        // that call.
        if (binding.a.u != null) {
          ue.b_2 splashViewModel = (ue.b_2) fragment.apkDownloader.getValue();
          ue.b_2.a_2 companion = ue.b_2.h;
          final File cacheDirectory = splashViewModel.c(ue.b_2.j_2);
          splashViewModel = (ue.b_2) fragment.apkDownloader.getValue();
          Objects.requireNonNull(splashViewModel);
          splashViewModel.e.a(cacheDirectory);
        }
        break;
    }
  }

  
}
