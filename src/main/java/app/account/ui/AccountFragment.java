/*
 * Fragment that holds one AccountFormValidator for its lifetime and caches its parent
 * FragmentManager once created.
 */
package app.account.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telneto.bread.account.models.AccountFormValidator;

public class AccountFragment extends Fragment {
    public AccountFormValidator account;
    public FragmentManager parentFragmentManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.parentFragmentManager = getParentFragmentManager();
        this.account = new AccountFormValidator();
    }

    /**
     * Never returns null: a call before onCreate builds the validator here, and onCreate later
     * replaces it with a new one.
     */
    public final AccountFormValidator getAccount() {
        if (this.account == null) {
            this.account = new AccountFormValidator();
        }
        return this.account;
    }
}
