/*
 * Shows the signed-in user's profile header and a menu of buttons that open the list screens for
 * clients, vehicles, implements, activities, the team, machine logs and inventory. ButterKnife
 * binds the annotated views in onCreateView, after which initViews fills name, email, initials and
 * avatar from ObjectSearch.getCurrentUser() and setUpClickListeners attaches the handlers.
 * Returning from the profile form with request code 18 reruns initViews to refresh the header.
 * onDestroyView releases the bindings, so the bound view fields are null whenever no view exists.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.User;
import com.quatezo.quatezo.models.dbs.ObjectSearch;
import com.quatezo.quatezo.utilities.HYImageUtilities;
import com.quatezo.quatezo.v3_ui.activity.MachineLogActionActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectActivityActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectClientActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectImplementActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectInventoryActivity;
import com.quatezo.quatezo.v3_ui.activity.SelectVehicleActivity;
import com.quatezo.quatezo.v3_ui.activity.TeamActivity;
import com.quatezo.quatezo.views.forms.ProfileFormActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MoreFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoreFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Returned by ButterKnife.bind in onCreateView and kept so onDestroyView can release every
     * binding it made.
     */
    Unbinder unbinder;
    /**
     * Fields below are filled by ButterKnife.bind and must not be private, since the binding class
     * assigns them directly.
     */
    @BindView(R.id.operator_picture_layout)
    FrameLayout operatorPictureFrameLayout;
    @BindView(R.id.operator_email_txt)
    TextView operator_email_txt;
    @BindView(R.id.operator_name_txt)
    TextView operator_name_txt;
    @BindView(R.id.team_btn)
    Button team_btn;
    @BindView(R.id.invoices_btn)
    Button invoices_btn;
    @BindView(R.id.machine_logs_btn)
    Button machine_logs_btn;
    @BindView(R.id.vehicles_btn)
    Button vehicles_btn;
    @BindView(R.id.implements_btn)
    Button implements_btn;
    @BindView(R.id.activities_btn)
    Button activities_btn;
    @BindView(R.id.clients_btn)
    Button clients_btn;

    /**
     * Host context captured in onAttach and used for the toast and the inventory intent.
     */
    private Context mContext;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoreFragment.
     */
    public static MoreFragment newInstance(String param1, String param2) {
        // Values go into the arguments Bundle so they survive recreation and are read back in
        // onCreate.
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the plain constructor; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding must come first; initViews and setUpClickListeners dereference the bound fields
        // and would throw on null otherwise.
        unbinder = ButterKnife.bind(this, v);
        initViews();
        setUpClickListeners();
        return v;
    }

    private void initViews() {
        // The frame holds both an initials label and a photo view; the photo, when set, covers the
        // initials.
        TextView textViewInitials = operatorPictureFrameLayout.findViewById(R.id.profile_initials_txt_img);
        ImageView imageViewPhoto = operatorPictureFrameLayout.findViewById(R.id.profile_img_view);

        // Clearing the photo first means a refresh after the profile form does not keep an old
        // picture when the new avatar is missing or cannot be decoded.
        imageViewPhoto.setImageResource(android.R.color.transparent);

        textViewInitials.setVisibility(View.VISIBLE);
        // Matches a letter at the start of the text or right after a space, giving the first
        // letter of each space-separated word.
        Pattern p = Pattern.compile("((^| )[A-Za-z])");
        // Used when there is no current user, giving the initials "HY".
        String shortName = "H Y";
        User currentUser = ObjectSearch.getCurrentUser();
        if (currentUser != null) {
            // The full name is preferred; if it is null the email supplies the initials, but the
            // name label is then left unchanged.
            if (currentUser.getFullName() != null) {
                shortName = currentUser.getFullName();
                operator_name_txt.setText(shortName);
            } else if (currentUser.getEmail() != null) {
                shortName = currentUser.getEmail();
            }
            // The email label is set independently of which value produced the initials.
            if (currentUser.getEmail() != null) {
                operator_email_txt.setText(currentUser.getEmail());
            } else {
                operator_email_txt.setText("Error: no email");
            }
        }
        // grab 2 initials of the full name
        Matcher m = p.matcher(shortName);
        // Example: "ab cd ef" matches "a", " c" and " e", trimmed to "ace" and cut to "ac"; an
        // email such as "x.y@z" yields just "x".
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            builder.append(m.group().trim());
        }
        if( builder.length() > 2 ){
            shortName = builder.substring(0, 2);
        } else {
            // Two or fewer letters are kept as found, and a name with no matching letter leaves
            // the label empty.
            shortName = builder.toString();
        }

        // shortName holds up to 2 initials of the person
        textViewInitials.setText(shortName);
        // setTextSize with one float argument is in scaled pixels, so 25sp.
        textViewInitials.setTextSize(25);


        if (currentUser != null) {
            // The avatar is a Base64 string decoded into a Bitmap; a null string or a failed
            // decode leaves the cleared image and visible initials.
            String photoString = currentUser.getAvatar();
            if (photoString != null) {
                if (photoString != null) {
                    Bitmap bitmap = HYImageUtilities.base64StringToImage(photoString);
                    if (bitmap != null) {
                        // Scaled to a fixed 100x100 with filtering, so non-square photos are
                        // stretched.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        imageViewPhoto.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    private void setUpClickListeners() {
        // The list screens receive the "mode" and "model" string extras to open in index mode on
        // the named model.
        clients_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Clicked clients");
                Intent intent = new Intent(getContext(), SelectClientActivity.class);
                intent.putExtra("mode", "index");
                intent.putExtra("model", "clients");
                startActivityForResult(intent, 1);
            }
        });

        // With no current user the team button is hidden. The user
        // is captured once, so a change of rights shows only after the view is rebuilt.
        final User user = ObjectSearch.getCurrentUser();
        if( user != null && user.canEditOrDelete() ){
            team_btn.setVisibility(View.VISIBLE);
        }else{
            team_btn.setVisibility(View.GONE);
        }
        // This listener replaces any click listener set on team_btn during binding, because it is
        // attached after ButterKnife.bind.
        team_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( user.canEditOrDelete() ){
                    Timber.d("Clicked team");
                    Intent intent = new Intent(getContext(), TeamActivity.class);
                    // Request code 1 is used for every list screen and is ignored in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        });

        vehicles_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Clicked vehicles");
                Intent intent = new Intent(getContext(), SelectVehicleActivity.class);
                intent.putExtra("mode", "index");
                intent.putExtra("model", "vehicles");
                startActivityForResult(intent, 1);
            }
        });

        implements_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Clicked implements");
                Intent intent = new Intent(getContext(), SelectImplementActivity.class);
                intent.putExtra("mode", "index");
                intent.putExtra("model", "implements");
                startActivityForResult(intent, 1);
            }
        });

        activities_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Clicked activities");
                Intent intent = new Intent(getContext(), SelectActivityActivity.class);
                intent.putExtra("mode", "index");
                intent.putExtra("model", "activities");
                startActivityForResult(intent, 1);
            }
        });

        invoices_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invoices show only a cancelable dialog with the coming_soon text and a back
                // button that dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getContext().getString(R.string.coming_soon));
                builder.setCancelable(true);
                builder.setNegativeButton(
                        R.string.back,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        machine_logs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MachineLogActionActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        operatorPictureFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ProfileFormActivity.class);
                // Request code 18 marks the profile form so its return can refresh the header.
                startActivityForResult(intent, 18);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 18 is acted on, regardless of resultCode, so the header refreshes even if the
        // form was cancelled.
        switch (requestCode) {
            // returning from the profile form
            case 18:
                initViews();
                break;
        }
    }

    @OnClick(R.id.team_btn)
    void onTeamClick(View v) {
        Toast.makeText(mContext, "Team clicked", Toast.LENGTH_SHORT).show();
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
        // once.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the listeners set by binding; the fragment must not
        // touch those views after this.
        unbinder.unbind();
    }

    @OnClick(R.id.inventory_btn)
    public void openInventoryHistory(View view) {
        Intent intent = new Intent(mContext, SelectInventoryActivity.class);
        // The inventory screen gets a ModelIndexMode enum under "selection_mode" instead of the
        // "mode" and "model" strings the other list screens use.
        intent.putExtra("selection_mode", ModelIndexMode.INDEX);
        startActivity(intent);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



}
