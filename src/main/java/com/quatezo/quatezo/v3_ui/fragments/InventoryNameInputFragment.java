/*
 * Shows a text field pre-filled with an inventory name passed at construction and reports the
 * user's decision to the hosting context through a callback interface. newInstance stores the name
 * in the arguments bundle, and onAttach casts the context to the listener. onCreateView then binds
 * the views through ButterKnife and copies the stored name into the field. The bound click
 * handlers forward either a cancel or the trimmed field text to the listener, so they rely on
 * onAttach having already run, which the fragment lifecycle guarantees before views exist.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;

import java.util.Objects;

public class InventoryNameInputFragment extends Fragment {
    /**
     * Bundle key that newInstance writes the initial name under and onCreateView reads it back
     * from.
     */
    private static final String INVENTORY_NAME_PARAM = "inventory_name_param";

    @BindView(R.id.inventory_name_edittext)
    EditText inventoryNameEdittext;

    /**
     * Starts empty so the field shows "" when no arguments bundle exists; after a save it holds
     * the last trimmed text.
     */
    private String inventoryName = "";

    private InventoryNameCallbackListener mInventoryNameCallbackListener;
    Unbinder unbinder;

    public static InventoryNameInputFragment newInstance(String inventoryName) {
        InventoryNameInputFragment fragment = new InventoryNameInputFragment();
        Bundle args = new Bundle();
        // A null name is stored as an empty string, so the value read back in onCreateView is
        // never null for a fragment built through this factory.
        if (inventoryName == null) {
            args.putString(INVENTORY_NAME_PARAM, "");
        } else {
            args.putString(INVENTORY_NAME_PARAM, inventoryName);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the interface; otherwise the cast fails here, at attach time
            // rather than on the first click.
            mInventoryNameCallbackListener = (InventoryNameCallbackListener) context;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description in the message; requireNonNull throws
            // NullPointerException instead if no activity is attached.
            throw new ClassCastException(Objects.requireNonNull(getActivity()).toString()
                    + " must implement InventoryNameCallbackListener");
        }
    }

    @OnClick(R.id.cancel_inventory_name_btn)
    public void onCancelInventoryName() {
        mInventoryNameCallbackListener.onInventoryNameCancel();
    }

    @OnClick(R.id.save_inventory_name_btn)
    public void onSaveInventoryName() {
        // Trimmed, so "  Barn A " saves as "Barn A" and a field holding only spaces saves as "".
        inventoryName = inventoryNameEdittext.getText().toString().trim();
        mInventoryNameCallbackListener.onInventoryNameSave(inventoryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_name_input, container, false);
        // Binding assigns inventoryNameEdittext and wires both buttons to the @OnClick methods;
        // the returned Unbinder is what clears those bindings.
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Overrides the empty default with the value stored by newInstance.
            inventoryName = getArguments().getString(INVENTORY_NAME_PARAM);
        }
        inventoryNameEdittext.setText(inventoryName);

        return view;
    }

    /**
     * Implemented by the hosting context, which receives the cancel and the saved name.
     */
    public interface InventoryNameCallbackListener {
        void onInventoryNameCancel();
        void onInventoryNameSave(String name);
    }
}
