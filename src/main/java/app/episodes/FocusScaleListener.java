package app.episodes;

import android.view.View;

import animation.ViewAnimations;

public final class FocusScaleListener implements View.OnFocusChangeListener {

    public final static FocusScaleListener INSTANCE = new FocusScaleListener();

    @Override
    public void onFocusChange(View v, boolean focused) {
        // Enlarge the item while it holds focus
        ViewAnimations.animateScale(v, focused ? 1.15f : 1.0f, 100);
    }
}
