/*
 * Collects an email address for signup. onCreateView wires two buttons: close opens
 * WelcomeActivity and finishes the host, while continue trims and validates the address, shows an
 * error dialog if it fails, and otherwise puts a PasswordSignupFragment into the signup_fragments
 * container with emailAddress and receiveUpdates in its arguments. The host must implement
 * OnEmailFragmentInteractionListener and be an Activity, since onAttach and the click handlers
 * rely on both. Calling setEmailAddress before the view is built pre-fills the field.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

public class EmailSignupFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private EditText emailAddress_edt;
    /**
     * Starts empty, and onCreateView copies it back into the field, so the last entered address
     * reappears when the view is rebuilt.
     */
    private String emailAddress ="";
    private boolean receiveUpdates = false;

    private String mParam1;
    private String mParam2;

    private OnEmailFragmentInteractionListener mListener;
    private Button continueEmail_btn;
    private Switch emailUpdatesSwitch;
    private ImageButton closeSignupBtn;
    private Context mContext;

    public EmailSignupFragment() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EmailSignupFragment.
     */
    public static EmailSignupFragment newInstance(String param1, String param2) {
        EmailSignupFragment fragment = new EmailSignupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_email_signup, container, false);
        continueEmail_btn = view.findViewById(R.id.continue_email_btn);
        emailUpdatesSwitch = view.findViewById(R.id.email_updates_switch);
        closeSignupBtn = view.findViewById(R.id.close_sign_up_btn);
        closeSignupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Finishing the host after starting WelcomeActivity means going back doesn't
                // return to this screen.
                mContext.startActivity(new Intent(mContext, WelcomeActivity.class));
                ((Activity) mContext).finish();
            }
        });
        emailAddress_edt = view.findViewById(R.id.email_address_edt);
        emailAddress_edt.setText(emailAddress);
        continueEmail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored even when it fails validation, so a rebuilt view shows what the user
                // typed.
                emailAddress = emailAddress_edt.getText().toString().trim();

                // Invalid input shows a dialog and keeps the user here; mContext is cast to
                // Activity to build that dialog.
                if (!isEmailValid(emailAddress)){
                    ErrorDialog error = new ErrorDialog((Activity) mContext);
                    error.showErrorDialog("Error", "Please enter a valid email address");
                } else {
                    if (emailUpdatesSwitch.isChecked()) {
                        receiveUpdates = false;
                    } else {
                        receiveUpdates = true;
                    }
                    // The next fragment gets the result as arguments under the keys emailAddress
                    // and receiveUpdates.
                    Fragment newFragment = new PasswordSignupFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("emailAddress", emailAddress);
                    bundle.putBoolean("receiveUpdates", receiveUpdates);
                    newFragment.setArguments(bundle);
                    FragmentManager fm = getFragmentManager();
                    // Null when the fragment is no longer attached; then the click does nothing
                    // more.
                    if (fm == null) {
                        return;
                    }
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.signup_fragments, newFragment);
                    // The FragmentManager applies the commit asynchronously, not before this
                    // method returns.
                    fragmentTransaction.commit();

                }
            }
        });
        return view;
    }
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Forwards the address only while a host listener is set; onDetach clears it.
     */
    public void onButtonPressed(String emailAddress) {
        if (mListener != null) {
            mListener.onEmailFragmentInteraction(emailAddress);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener interface throws at once.
        if (context instanceof OnEmailFragmentInteractionListener) {
            mListener = (OnEmailFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Only shows up in the field if called before onCreateView, which copies the value into the
     * EditText.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public interface OnEmailFragmentInteractionListener {
        void onEmailFragmentInteraction(String emailAddress);
    }
}
