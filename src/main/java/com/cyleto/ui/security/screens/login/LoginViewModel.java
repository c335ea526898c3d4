/*
 * Declares a ViewModel with no fields or behaviour of its own.
 */
package com.cyleto.ui.security.screens.login;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {
}
