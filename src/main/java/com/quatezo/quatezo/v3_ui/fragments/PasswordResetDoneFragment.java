/*
 * Shows the reset-sent screen, whose only action swaps a new LoginFragment into the
 * login_fragments container. onAttach throws unless the host implements the listener, and onDetach
 * clears it again.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quatezo.quatezo.R;

/**
 * Last step of the password reset: tells the user the reset email is on its way and leads back to
 * LoginFragment.
 */
public class PasswordResetDoneFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public PasswordResetDoneFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset_done, container, false);

        Button backToLoginBtn = view.findViewById(R.id.reset_done_back_to_login_btn);
        backToLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // Without a fragment manager the tap is ignored.
                if (fm == null) return;
                FragmentTransaction ft = fm.beginTransaction();
                // A fresh LoginFragment replaces this one, and the transaction is not added to the
                // back stack, so system Back does not come back here.
                ft.replace(R.id.login_fragments, new LoginFragment());
                ft.commit();
            }
        });

        return view;
    }

    /**
     * Reaches the host only between onAttach and onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
