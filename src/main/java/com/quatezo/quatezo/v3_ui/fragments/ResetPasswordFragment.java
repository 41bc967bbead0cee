/*
 * Takes an email address and requests a password reset for it, moving to a confirmation screen on
 * success. Continue checks the trimmed text against Android's email pattern, stores it, shows a
 * modal spinner and sends the reset call. Both Retrofit callbacks lead to resetPasswordSuccess,
 * which dismisses the spinner and then either replaces the login container with
 * PasswordResetDoneFragment or shows an error dialog. Back returns to a new LoginFragment in the
 * same container. The host activity must implement the nested listener.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.HYApi;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ResetPasswordFragment extends Fragment {

private Context mContext;
private EditText emailAddressEdt;
private ImageButton backBtn;
private Button continueBtn;
/**
 * Set from the field on each valid Continue tap and read by resetPasswordAPICall, so it must be
 * assigned before that call.
 */
private String emailAddress;
/**
 * Each request creates a new dialog in showLoadingScreen; resetPasswordSuccess is the only place
 * that dismisses it.
 */
private ProgressDialog progressDialog;

// Fragment Interaction Listener
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
private String mParam1;
private String mParam2;
private ResetPasswordFragment.OnFragmentInteractionListener mListener;

// ---------------------------------------------------------------------------------[REQUIRED]--

public ResetPasswordFragment() {}

/**
 * The param values are stored only so onCreate can read them back after recreation.
 */
public static ResetPasswordFragment newInstance(String param1, String param2) {
    ResetPasswordFragment fragment = new ResetPasswordFragment();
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
    View view = inflater.inflate(R.layout.fragment_reset_password, container, false);

    // EditText
    emailAddressEdt = view.findViewById(R.id.email_address_edt);

    // Buttons
    backBtn = view.findViewById(R.id.reset_password_back_btn);
    continueBtn = (Button)view.findViewById(R.id.continue_reset_btn);

    // Reset Button Action
    continueBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            emailAddress = emailAddressEdt.getText().toString().trim();
            // Text without an @, such as "name", fails the pattern and only shows the dialog; no
            // request is sent.
            if (isEmailValid(emailAddress) == false) {
                new ErrorDialog((Activity) mContext).showErrorDialog("Error", "Please enter a valid email address.");
            } else {
                resetPasswordAPICall();
            }
        }
    });

    // Back Button Action
    backBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fm = getFragmentManager();
            if (fm == null) return;
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.login_fragments, new LoginFragment());
            ft.commit();
        }
    });

    return view;
}

private void showLoadingScreen() {
    progressDialog = new ProgressDialog(getContext());
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setTitle("Sending request");
    progressDialog.setMessage("");
    // Not cancelable, so the user cannot close it with Back while the request is pending.
    progressDialog.setCancelable(false);
    progressDialog.setIndeterminate(false);
    progressDialog.show();
}

private void resetPasswordAPICall() {
    showLoadingScreen();
    HYApi hyApi = new HYApi();
    // The call is enqueued rather than executed, so the UI thread is not blocked; Retrofit on
    // Android delivers the callbacks on the main thread.
    Call<Void> submitTask = hyApi.resetPassword(emailAddress);
    submitTask.enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            Timber.d("resetPasswordAPICall %s", response.code());
            // Only status 200 counts as success; any other code, such as 404 or 500, takes the
            // error path.
            if (response.code() == 200) {
                resetPasswordSuccess(true);
            } else {
                resetPasswordSuccess(false);
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            Timber.d("resetPasswordAPICall onFailure %s", t.getStackTrace());
            // Network errors and other thrown failures are handled the same way as an error
            // status.
            resetPasswordSuccess(false);
        }
    });
}

private void resetPasswordSuccess(boolean success) {
    // Dismissing first in both branches means the spinner is closed even when fm is null and the
    // method returns early.
    progressDialog.dismiss();
    if (success == true) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.login_fragments, new PasswordResetDoneFragment());
        ft.commit();
    } else {
        new ErrorDialog(getActivity()).showErrorDialog("Error resetting password", "Try signing up");
    }
}

private boolean isEmailValid(CharSequence email) {
    // matches() requires the whole string to fit the pattern, not just part of it.
    return Patterns.EMAIL_ADDRESS.matcher(email).matches();
}

// Fragment Interaction
public void onButtonPressed(Uri uri) {
  if (mListener != null) {
    mListener.onFragmentInteraction(uri);
  }
}

@Override
public void onAttach(Context context) {
  super.onAttach(context);
  mContext = context;

    // Unlike MyFeedFragment, the listener is mandatory here: attaching to a host without it
    // throws.
    if (context instanceof ResetPasswordFragment.OnFragmentInteractionListener) {
        mListener = (ResetPasswordFragment.OnFragmentInteractionListener) context;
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
