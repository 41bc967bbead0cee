/*
 * Hosts the login flow's fragments in a single container: on creation it places a fresh
 * LoginFragment there. Pressing back returns to WelcomeActivity. Callbacks from all three fragment
 * listener interfaces arrive through one method with an empty body.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.v3_ui.fragments.LoginFragment;
import com.quatezo.quatezo.v3_ui.fragments.PasswordResetDoneFragment;
import com.quatezo.quatezo.v3_ui.fragments.ResetPasswordFragment;

import timber.log.Timber;

public class LoginActivity extends FragmentActivity implements LoginFragment.OnFragmentInteractionListener,
        ResetPasswordFragment.OnFragmentInteractionListener,
        PasswordResetDoneFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When there is no fragment manager, only the bare layout is shown.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every creation, including recreation with saved state, so any fragment
        // restored into login_fragments is swapped for a new LoginFragment.
        fragmentTransaction.replace(R.id.login_fragments, new LoginFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");
        // Back always starts WelcomeActivity and finishes this activity without calling super, so
        // it never pops a fragment back stack or returns to whatever launched login.
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The interaction callbacks of all three fragments land here and are ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
