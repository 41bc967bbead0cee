/*
 * Collects the first and last name, rejects a blank one, and passes all five values to
 * RegistrationsController in sign-up mode, with a ProgressHUD shown until one of its two callbacks
 * answers. The email, password and update choice are fields filled from the arguments in
 * onCreateView. They are used both to register and to rebuild the password step when Back is
 * pressed. The context stored in onAttach serves as the Activity for the HUD, the error dialogs
 * and the final finish, so clicks rely on the fragment being attached.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.controllers.RegistrationsControllerCallback;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.v3_ui.utils.ProgressHUD;

import timber.log.Timber;

/**
 * Last signup step: receives the email, password and update choice from PasswordSignupFragment,
 * takes the user's first and last name, and creates the account. On success the host finishes, as
 * after a log in.
 */
public class FullNameSignupFragment extends Fragment {

    /**
     * Default to "" so that, without arguments, the register call and the Back rebuild get empty
     * strings rather than null.
     */
    private String emailAddress = "";
    private String password = "";
    /**
     * Stays false when no argument bundle is given.
     */
    private boolean receiveUpdates;

    private EditText firstNameEdt;
    private EditText lastNameEdt;
    /**
     * Created in signUp and dismissed by whichever callback answers first.
     */
    private ProgressHUD progressHUD;

    /**
     * Set in onAttach and cast to Activity at each use, so the host has to be an Activity as well
     * as a listener.
     */
    private Context mContext;
    private OnFragmentInteractionListener mListener;

    public FullNameSignupFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_name_signup, container, false);

        firstNameEdt = view.findViewById(R.id.signup_first_name_edt);
        lastNameEdt = view.findViewById(R.id.signup_last_name_edt);
        Button backBtn = view.findViewById(R.id.full_name_page_back_btn);
        Button createAccountBtn = view.findViewById(R.id.create_account_btn);

        // Same keys PasswordSignupFragment writes.
        Bundle bundle = getArguments();
        // Without arguments the three fields keep their defaults.
        if (bundle != null) {
            emailAddress = bundle.getString("emailAddress", "");
            password = bundle.getString("password", "");
            receiveUpdates = bundle.getBoolean("receiveUpdates");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // With no fragment manager the tap does nothing.
                if (fm == null) return;
                // The values go back, so the password step shows the password again.
                PasswordSignupFragment fragment = new PasswordSignupFragment();
                Bundle args = new Bundle();
                args.putString("emailAddress", emailAddress);
                args.putString("password", password);
                args.putBoolean("receiveUpdates", receiveUpdates);
                fragment.setArguments(args);
                FragmentTransaction ft = fm.beginTransaction();
                // No addToBackStack call, so system Back does not return to this step after the
                // swap.
                ft.replace(R.id.signup_fragments, fragment);
                ft.commit();
            }
        });

        createAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, for example "  " becomes ""
                // and triggers the dialog.
                String firstName = firstNameEdt.getText().toString().trim();
                String lastName = lastNameEdt.getText().toString().trim();
                if (firstName.isEmpty() || lastName.isEmpty()) {
                    new ErrorDialog((Activity) mContext).showErrorDialog("Error", "Please enter your first and last name.");
                } else {
                    signUp(firstName, lastName);
                }
            }
        });

        return view;
    }

    private void signUp(String firstName, String lastName) {
        progressHUD = ProgressHUD.show(mContext, "Creating account", true, false, null);
        RegistrationsController controller = new RegistrationsController();
        controller.setCallback(new RegistrationsControllerCallback() {
            @Override
            public void didRegister(Boolean successful, String message) {
                Timber.d("didRegister() %s", successful);
                progressHUD.dismiss();
                // The user and token are stored by now, so the host can close as after a log in.
                if (successful) {
                    ((Activity) mContext).finish();
                } else {
                    new ErrorDialog((Activity) mContext).showErrorDialog("Sign up failed", message);
                }
            }

            // The password is not editable on this step, so after this dialog the user has to use
            // Back to change it.
            @Override
            public void invalidPassword(String message) {
                progressHUD.dismiss();
                new ErrorDialog((Activity) mContext).showErrorDialog("Error", message);
            }
        });
        // The callback is set first, so the controller has somewhere to report when register
        // answers.
        controller.register(RegistrationsController.RegistrationMode.sign_up, emailAddress, password, firstName, lastName, receiveUpdates);
    }

    /**
     * Forwards to the host only while attached, because onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement the listener, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
