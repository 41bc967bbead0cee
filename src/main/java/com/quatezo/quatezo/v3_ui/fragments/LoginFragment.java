/*
 * Shows an email-and-password sign-in form, checks the input locally, and runs the login through
 * RegistrationsController on an AsyncTask while a progress HUD is shown. onAttach stores the host
 * context and requires it to implement OnFragmentInteractionListener. onCreateView wires the
 * close, continue and forgot-password buttons, and onViewCreated then creates the ErrorDialog
 * those handlers use. A valid submit starts SigninUserTask, whose onPreExecute shows the HUD and
 * installs the controller callback before doInBackground calls register. The callback finishes the
 * host activity on success or shows an error dialog on failure.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.controllers.RegistrationsController;
import com.quatezo.quatezo.controllers.RegistrationsControllerCallback;
import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;
import com.quatezo.quatezo.v3_ui.utils.ErrorDialog;
import com.quatezo.quatezo.v3_ui.utils.ProgressHUD;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LoginFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "LoginFragment";
    private Button continueLoginBtn, forgotPasswordBtn;
    private ImageButton closeLoginBtn;
    private EditText emailAddressEdt, passwordEdt;
    /**
     * Trimmed copies of the fields, refreshed on each Continue click and used only for validation
     * and logging; SigninUserTask reads the EditText contents again itself, untrimmed.
     */
    private String emailAddress = "", password = "";
    /**
     * Null until onViewCreated runs, which happens after onCreateView has returned and so before
     * any button can be clicked.
     */
    private ErrorDialog errorDialog;

    /**
     * Set in onAttach and cast to Activity by the handlers, so the host must be an Activity as
     * well as implement the listener.
     */
    private Context mContext;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LoginFragment.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        // Storing the values in the arguments Bundle, not in fields, lets them be read back in
        // onCreate after the system recreates the fragment with the empty constructor.
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        continueLoginBtn = v.findViewById(R.id.continue_login_btn);
        forgotPasswordBtn = v.findViewById(R.id.forgot_password_btn);
        emailAddressEdt = v.findViewById(R.id.email_address_edt);
        passwordEdt = v.findViewById(R.id.password_edt);
        closeLoginBtn = v.findViewById(R.id.close_log_in_btn);

        // Closing goes back to WelcomeActivity and finishes the host, so the login screen is not
        // left on the back stack.
        closeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();

            }
        });

        continueLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailAddress = emailAddressEdt.getText().toString().trim();
                password = passwordEdt.getText().toString().trim();
                if (!isEmailValid(emailAddress)) {
                    errorDialog.showErrorDialog("Error", "Please enter a valid email address.");
                } else if (password.length() < 8) {
                    errorDialog.showErrorDialog("Error", "A password is required.");
                } else {
                    Log.d(TAG, "Email address is: " + emailAddress);
                    // A fresh task is made per click because an AsyncTask instance can be executed
                    // only once.
                    new SigninUserTask().execute();
                }
            }
        });

        forgotPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                // getFragmentManager returns null when the fragment is not attached, in which case
                // the click does nothing.
                if (fm == null)
                    return;
                FragmentTransaction ft = fm.beginTransaction();
                // Replaces whatever is in the login_fragments container; with no addToBackStack
                // call, Back does not return to this form.
                ft.replace(R.id.login_fragments, new ResetPasswordFragment());
                ft.commit();
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorDialog = new ErrorDialog((Activity) mContext);
    }

    private boolean isEmailValid(CharSequence email) {

        // matches() requires the entire input to be an address, not just to contain one.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws at attach time if the host lacks the listener, so a misconfigured host fails at
        // once instead of on first use.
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
        // Cleared so the fragment holds no reference to a host it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Inner (non-static) class so it can reach the fragment's EditTexts, context and errorDialog;
     * it must be started only after the view exists.
     */
    public class SigninUserTask extends AsyncTask<Void, String, Void> implements DialogInterface.OnCancelListener {

        ProgressHUD mProgressHUD;
        /**
         * Always login mode, which tells the shared register call to sign in rather than create an
         * account.
         */
        private RegistrationsController.RegistrationMode registrationMode = RegistrationsController.RegistrationMode.login;
        private RegistrationsController controller = new RegistrationsController();

        private void setCallback(){
            // The callback replaces any earlier one on this task's own controller, so each task
            // has its own handler.
            this.controller.setCallback(new RegistrationsControllerCallback() {
                @Override
                public void didRegister(Boolean successful, String userOrOrg) {
                    Timber.e("didRegister() %s", successful);

                    // On success the message is published first, then the HUD is dismissed and the
                    // host activity finished; on failure only the HUD is dismissed and the error
                    // shown.
                    if( successful ){
                        publishProgress("Log in Success");
                        mProgressHUD.dismiss();
                        ((Activity) mContext).finish();
                    }else{
                        // not logged in
                        mProgressHUD.dismiss();
                        // show error
                        errorDialog.showErrorDialog("Login Failed", "Please enter the correct credentials.");
                    }

                }

                @Override
                public void invalidPassword(String error) {
                    Timber.e("invalidPassword()");
                    // A password error from the controller is shown as a long toast; the HUD is
                    // not dismissed here.
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }
            });
        }

        protected void onPreExecute() {
            // The HUD is cancelable with this task as its cancel listener, so backing out of it
            // calls onCancel.
            this.mProgressHUD = ProgressHUD.show(mContext, "Connecting", true, false, this);
            // Must run before doInBackground so the controller already has a callback when
            // register reports back.
            this.setCallback();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the views' current text again rather than the validated fields, so the values
            // sent are untrimmed.
            CharSequence email = emailAddressEdt.getText();
            CharSequence password = passwordEdt.getText();
            if( email != null && password != null ){
                String currentEmail = email.toString();
                String currentPassword = password.toString();
                publishProgress("Logging in...");
                // Passes the login mode with the raw email and password; the outcome arrives later
                // through the callback installed in setCallback.
                this.controller.register(this.registrationMode, currentEmail, currentPassword );
            }else{
                publishProgress("Failed. Error 659.");
            }
            return null;
        }

        protected void onProgressUpdate(String... values) {
            // Only the first published string is shown, replacing the HUD's current message.
            this.mProgressHUD.setMessage(values[0]);
            super.onProgressUpdate(values);
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Cancels the background work, interrupting it if running, and dismisses the HUD.
            cancel(true);
            this.mProgressHUD.dismiss();
        }
    }

}
