/*
 * Account screen that shows device account details and a QR code of AppConfig.macAddress, and
 * opens an activation dialog from the redeem button. Its MainViewModel comes from the host
 * activity's store, factory and extras through the three provider lambdas. onCreate stores the
 * fragment in actionHeaderListener, and onActionHeaderEvent reacts to header events. ChangeTime
 * shifts the timestamp that GlobalInterceptor signs, ExitApp finishes the activity, and
 * RefreshLogin is passed to the view model. setupViews fills the binding produced by
 * AccountBindingInflater.
 */
package com.cyleto.ui.account;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import androidx.core.content.ContextCompat;
import account.InjectableFragment;
import account.SendCodeCoroutine;

import activecode.AccountActivationDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent;
import com.cyleto.ui.viewmodels.main.MainViewModel;
import com.tv.zaiko.R;

import app.config.AppConfig;
import app.config.TimingConfig;

import databinding.FragmentAccountBinding;

import events.MainEvent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listener.ActionHeaderListener;

import com.google.zxing.qrcode.QRCodeWriter;

import app.security.keystore.EncryptedPreferenceStore;

public final class AccountFragment extends InjectableFragment<FragmentAccountBinding, MainViewModel> implements ActionHeaderListener {
  public static final int initialValue = 0;

  /**
   * Built once in the constructor. Its callback launches SendCodeCoroutine in the fragment's
   * lifecycle scope, so a pending send is cancelled when the fragment is destroyed.
   */
  public final AccountActivationDialog activationDialog;
  public EncryptedPreferenceStore keyLoginPrefs;
  public final ViewModelLazy viewModelLazy;

  public AccountFragment() {
    // The view model is created on the first getViewModel call; that call must come after the
    // fragment is attached, because each provider calls requireActivity.
    this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(this), new DefaultFactoryProvider(this));

    // Launches the coroutine that sends the given active code.
    final class ActiveCodeCallback extends Lambda implements Function1 {
      ActiveCodeCallback() {
        super(1);
      }

      @Override
      public final Object invoke(Object o) {
        String activeCode = (String) o;
        AccountFragment fragment = AccountFragment.this;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendCodeCoroutine(fragment, activeCode, null));
        return Unit.INSTANCE;
      }
    }
    this.activationDialog = new AccountActivationDialog(new ActiveCodeCallback());
  }

  @Override
  public final void onActionHeaderEvent(ActionHeaderEvent event) {
    if (event instanceof ActionHeaderEvent.ChangeTime) {
      // Accumulates across events: a ChangeTime of 30 followed by one of -10 leaves endTime 20
      // higher than before.
      TimingConfig.endTime += ((ActionHeaderEvent.ChangeTime) event).getTime();
      return;
    }

    // ContentReload and ContentStop return without any action on this screen.
    if (Objects.equals(event, ActionHeaderEvent.ContentReload.INSTANCE)) {
      return;
    }

    if (Objects.equals(event, ActionHeaderEvent.ContentStop.INSTANCE)) {
      return;
    }

    if (Objects.equals(event, ActionHeaderEvent.ExitApp.INSTANCE)) {
      requireActivity().finish();
    } else {
      if (Objects.equals(event, ActionHeaderEvent.RefreshLogin.INSTANCE)) {
        getViewModel().handleEvent(MainEvent.RefreshLogin.INSTANCE);
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate, before any view is built.
    actionHeaderListener = this;
  }

  @Override
  public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentAccountBinding> getBindingInflater() {
    return AccountBindingInflater.INSTANCE;
  }

  @Override
  public final void setupViews() {
    // The QR code encodes AppConfig.macAddress, the same value shown as the MAC address.
    String text = AppConfig.macAddress;
    Bitmap bmp = null;
    try {
      // Requests a 512x512 matrix, then copies each module as black or white into a row-major
      // array at index y*width + x. With width 512, the module at (3,2) lands at 2*512+3 = 1027.
      BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512);
      int width = bitMatrix.getWidth();
      int height = bitMatrix.getHeight();
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        int offset = y * width;
        for (int x = 0; x < width; x++) {
          pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
      }

      bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    } catch (WriterException e) {
      e.printStackTrace();
    }

    final FragmentAccountBinding binding = getBinding();
    // Only the isPremium branch sets a text color; the other branch keeps the color from the
    // layout.
    if (AppConfig.isPremium) {
      binding.status.setText(requireContext().getString(R.string.account_status, "Inactive"));
      binding.status
          .setTextColor(ContextCompat.getColor(requireContext(), R.color.account_status_inactive));
    } else {
      binding.status.setText(requireContext().getString(R.string.account_status, "Normal"));
    }

    binding.updateAccountText.setText(AppConfig.region);
    binding.qrCodeBox.setImageBitmap(bmp);
    binding.macAddress.setText(requireContext().getString(R.string.mac_address, AppConfig.macAddress));
    binding.activeCode.setText(requireContext().getString(R.string.active_code, AppConfig.countryCode));
    binding.startDate.setText(requireContext().getString(R.string.start_date, AppConfig.channelId));
    binding.expireDate.setText(requireContext().getString(R.string.expire_date, AppConfig.profileId));
    View redeemButton = binding.redeemButton;
    // The redeem button takes focus when the views are set up.
    redeemButton.requestFocus();
    // Each click opens the same dialog instance using the activity's fragment manager.
    redeemButton.setOnClickListener(v -> activationDialog.open(requireActivity().getSupportFragmentManager()));
  }

  /** The status text and progress bar that show the state of a code activation. */
  public final UpdateViewHolder getUpdateViewHolder() {
    // Builds a new holder on each call around the current binding.
    return new UpdateViewHolder(getBinding());
  }

  /**
   * The first call triggers creation through viewModelLazy; later calls return the same instance.
   */
  public final MainViewModel getViewModel() {
    return (MainViewModel) viewModelLazy.getValue();
  }
}
