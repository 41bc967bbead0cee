/*
 * Hosts the sign-up flow's fragments in the signup_fragments container and starts with the email
 * step on a fresh create. The activity implements the listener interfaces of the email, password
 * and full-name fragments so they can call back into it. Back does not return through the fragment
 * steps; it opens WelcomeActivity and finishes this activity.
 */
package com.quatezo.quatezo.v3_ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.v3_ui.fragments.EmailSignupFragment;
import com.quatezo.quatezo.v3_ui.fragments.FullNameSignupFragment;
import com.quatezo.quatezo.v3_ui.fragments.PasswordSignupFragment;

import timber.log.Timber;

public class SignupActivity extends FragmentActivity implements
        EmailSignupFragment.OnEmailFragmentInteractionListener,
        PasswordSignupFragment.OnPasswordFragmentInteractionListener,
        FullNameSignupFragment.OnFragmentInteractionListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // load fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A non-null savedInstanceState means the system has already restored the fragments, so no
        // new transaction is started.
        if(fragmentManager == null || savedInstanceState != null) {
            return;
        }
        
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        EmailSignupFragment fragment = new EmailSignupFragment();

        // This runs only on the first create; on recreation the restored fragment is kept, so
        // replace puts the email fragment into the container only at the start of the flow.
        fragmentTransaction.replace(R.id.signup_fragments, fragment);

        fragmentTransaction.commit();

    }

    @Override
    public void onEmailFragmentInteraction(String fragName) {

    }

    @Override
    public void onPasswordFragmentInteraction(String fragName) {

    }


    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onBackPressed()
    {
        // Back from any step leaves the whole flow: no fragment is popped, WelcomeActivity is
        // started and this activity finishes, so anything entered in the steps is dropped.
        Timber.d("onBackPressed");
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
}
