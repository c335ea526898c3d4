/*
 * View-binding inflater for the account screen, shaped as a three-argument Kotlin function
 * reference so callers can invoke it as (inflater, parent, attach). It inflates fragment_account,
 * attaches it if asked, then looks up each required child view in a fixed order. The first view
 * that is missing stops the search, and its resource name is put into a NullPointerException. When
 * every view is found, they are wrapped in a FragmentAccountBinding rooted at the inflated
 * MotionLayout.
 */
package com.cyleto.ui.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tv.zaiko.R;

import databinding.FragmentAccountBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AccountBindingInflater extends FunctionReferenceImpl implements Function3 {
  /**
   * Holds no state, so one shared instance serves every fragment.
   */
  public static final AccountBindingInflater INSTANCE = new AccountBindingInflater();

  public AccountBindingInflater() {
    // Arity 3, owner class, name and signature only describe the function reference; invoke does
    // the actual work.
    super(3, FragmentAccountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/cyleto/ui/account/databinding/FragmentAccountBinding;", 0);
  }

  @Override
  public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
    LayoutInflater inflater = (LayoutInflater) inflaterArg;
    ViewGroup parent = (ViewGroup) parentArg;
    boolean attachToParent = (Boolean) attachArg;
    // Inflating with attach false and then adding the view by hand keeps the returned view as the
    // inflated root, whereas inflating with true would return the parent.
    View inflated = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(inflated);
    }

    // resId always holds the id being looked up. When a lookup returns null, the nested ifs fall
    // through with resId still on that id, so the error names the first missing view.
    int resId = R.id.activeCode;
    TextView tvAccountActiveCode = (TextView) ViewBindings.findChildViewById(inflated, resId);
    if (tvAccountActiveCode != null) {
      resId = R.id.expireDate;
      TextView tvAccountExpireDate = (TextView) ViewBindings.findChildViewById(inflated, resId);
      if (tvAccountExpireDate != null) {
        resId = R.id.macAddress;
        TextView tvAccountMacAddress = (TextView) ViewBindings.findChildViewById(inflated, resId);
        if (tvAccountMacAddress != null) {
          resId = R.id.progress;
          ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(inflated, resId);
          if (progress != null) {
            resId = R.id.qrCodeBox;
            ImageView ivQrCodeBox = (ImageView) ViewBindings.findChildViewById(inflated, resId);
            if (ivQrCodeBox != null) {
              resId = R.id.redeem_button;
              ExtendedFloatingActionButton redeemButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflated, resId);
              if (redeemButton != null) {
                resId = R.id.startDate;
                TextView tvAccountStartDate = (TextView) ViewBindings.findChildViewById(inflated, resId);
                if (tvAccountStartDate != null) {
                  resId = R.id.status;
                  TextView tvAccountStatus = (TextView) ViewBindings.findChildViewById(inflated, resId);
                  if (tvAccountStatus != null) {
                    resId = R.id.updateAccountText;
                    TextView tvUpdateAccount = (TextView) ViewBindings.findChildViewById(inflated, resId);
                    if (tvUpdateAccount != null) {
                      resId = R.id.userIdText;
                      TextView tvUserIdLabel = (TextView) ViewBindings.findChildViewById(inflated, resId);
                      if (tvUserIdLabel != null) {
                        // The root is cast to MotionLayout, so a layout with a different root type
                        // throws ClassCastException here.
                        return new FragmentAccountBinding((MotionLayout) inflated, tvAccountActiveCode, tvAccountExpireDate, tvAccountMacAddress, ivQrCodeBox, redeemButton, tvAccountStartDate, tvAccountStatus, tvUpdateAccount);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    String missingId;
    // getResourceName gives the full package:type/entry name, so a missing status view yields a
    // message ending in that id's full name.
    missingId = inflated.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
