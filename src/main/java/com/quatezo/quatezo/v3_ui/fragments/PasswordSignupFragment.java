/*
 * Sign-up step that collects a password and passes it on, together with the email address and
 * update preference gathered earlier. Values arrive in the arguments bundle under the keys
 * emailAddress, receiveUpdates and password. Continue writes all three into a new bundle for
 * FullNameSignupFragment, so the steps share state only through these bundles. Back replaces the
 * container with a new EmailSignupFragment and passes nothing. The host must implement
 * OnPasswordFragmentInteractionListener, because onAttach throws otherwise.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;

public class PasswordSignupFragment extends Fragment {
// -------------------------------------------------------------------------------------[DATA]--

// Vars
private String emailAddress = "";
private String password = "";
/**
 * False unless the bundle carries receiveUpdates.
 */
private boolean receiveUpdates;
private String TAG = "PasswordSignupFragment";

// Objects
private Bundle bundle;

// Widget :: Buttons
private ImageButton backBtn;
private Button continueBtn;

// Widget :: EditText
private EditText passwordEdt;

// Fragment Interaction
private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
private String mParam1;
private String mParam2;
private Context mContext;
private OnPasswordFragmentInteractionListener mListener;

// ---------------------------------------------------------------------------------[REQUIRED]--

public PasswordSignupFragment() {}
/**
 * Only the two param keys are stored, so an instance made here starts with no email, password or
 * update preference.
 */
public static PasswordSignupFragment newInstance(String param1, String param2) {
PasswordSignupFragment fragment = new PasswordSignupFragment();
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
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
View view = inflater.inflate(R.layout.fragment_password_signup, container,false);

// Load previous fragment's values
bundle = this.getArguments();

// Objects : Text Fields
continueBtn = view.findViewById(R.id.continue_password_btn);
passwordEdt = view.findViewById(R.id.password_edt);
backBtn = view.findViewById(R.id.password_page_back_btn);

// Load the values from the previous fragment if applicable
if (bundle != null) {
  // Each key is read only if present, so missing ones keep their defaults; a carried password is
  // also written back into the field.
  if (bundle.containsKey("emailAddress")) {
    emailAddress = bundle.getString("emailAddress");
  }
  if (bundle.containsKey("receiveUpdates")) {
    receiveUpdates = bundle.getBoolean("receiveUpdates");
  }
  if (bundle.containsKey("password")) {
    password = bundle.getString("password");
    passwordEdt.setText(password);
  }
}

// Back Button Action
backBtn.setOnClickListener(new View.OnClickListener() {
  @Override
  public void onClick(View v) {
    FragmentManager fm = getFragmentManager();
    if (fm == null) return;
    FragmentTransaction ft = fm.beginTransaction();
    // Goes back through a fresh EmailSignupFragment with no arguments, so nothing entered here is
    // handed back.
    ft.replace(R.id.signup_fragments, new EmailSignupFragment());
    ft.commit();
  }
});

// Continue Button Action
continueBtn.setOnClickListener(new View.OnClickListener() {
  @Override
  public void onClick(View v) {

    // The text is trimmed before the length check, so surrounding spaces don't count: "  abc1234 "
    // becomes 7 characters and is rejected.
    password = passwordEdt.getText().toString().trim();

    // Make sure the password has at least 8 characters
    if (password.length() < 8) {
      // Casts mContext to Activity, which depends on onAttach having stored the host activity.
      new ErrorDialog((Activity) mContext).showErrorDialog("Error", "A password is required.");
    }
    else {
      Log.d(TAG, "Email is: " + emailAddress);

      // Get an instance of the Fragment Manager
      FragmentManager fm = getFragmentManager();
      // getFragmentManager returns null when the fragment is not attached; the click then does
      // nothing.
      if (fm == null) return;

      // Otherwise
      else {

        // Create an instance of FullNameSignupFragment and call it
        FullNameSignupFragment fragment = new FullNameSignupFragment();

        // Create a bundle of values and transfer them to the FullNameSignupFragment
        Bundle newBundle = new Bundle();

        newBundle.putString("emailAddress", emailAddress);
        newBundle.putString("password", password);
        newBundle.putBoolean("receiveUpdates", receiveUpdates);

        fragment.setArguments(newBundle);

        // Transfer to the next fragment
        FragmentTransaction ft = fm.beginTransaction();
        // The transaction is not added to the back stack, so the next step learns the values only
        // through newBundle.
        ft.replace(R.id.signup_fragments, fragment);
        ft.commit();
      }
    }


  }
});


return view;
}

// Fragment Interaction
public void onButtonPressed(String uri) {
  if (mListener != null) {
    mListener.onPasswordFragmentInteraction(uri);
  }
}

@Override
public void onAttach(Context context) {
  super.onAttach(context);
  // mContext is kept for the error dialog; attaching to a host without the listener interface
  // fails with a RuntimeException.
  mContext = context;

  if (context instanceof OnPasswordFragmentInteractionListener) {
    mListener = (OnPasswordFragmentInteractionListener) context;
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

  /**
   * Lets the host set the email directly; if this is called before onCreateView, an emailAddress
   * value in the bundle overwrites it there.
   */
  public void setEmailAddress(String emailFromActivity) {
    emailAddress = emailFromActivity;
  }

public interface OnPasswordFragmentInteractionListener {
    void onPasswordFragmentInteraction(String uri);
}
}
