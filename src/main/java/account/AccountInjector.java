/*
 * Declares the injection entry point that fills an AccountFragment's dependencies.
 */
package account;

import com.cyleto.ui.account.AccountFragment;

public interface AccountInjector {
    void inject(AccountFragment fragment);
}
