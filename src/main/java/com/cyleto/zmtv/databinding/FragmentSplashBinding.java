package com.cyleto.zmtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tv.zaiko.R;

/** View binding for layout/fragment_splash.xml. */
public final class FragmentSplashBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton button;

  public final TextView macAddress;

  public final LinearProgressIndicator progress;

  public final TextView text;

  private FragmentSplashBinding(LinearLayout rootView, MaterialButton button,
      TextView macAddress, LinearProgressIndicator progress,
      TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.macAddress = macAddress;
    this.progress = progress;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from no container.
   */
  public static FragmentSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false and adds the view afterwards, so bind gets the
    // layout's own root and not the parent. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSplashBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure names the first missing one.
    int id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress != null) {
        id = R.id.progress;
        LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
          id = R.id.text;
          TextView text = ViewBindings.findChildViewById(rootView, id);
          if (text != null) {
            // The root must be a LinearLayout or this cast throws.
            return new FragmentSplashBinding((LinearLayout) rootView, button, macAddress, progress, text);
          }
        }
      }
    }
    // The full resource name makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
