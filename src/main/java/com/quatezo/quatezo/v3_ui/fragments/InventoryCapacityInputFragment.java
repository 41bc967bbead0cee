/*
 * Lets the user type a minimum and a maximum inventory capacity and passes both to the hosting
 * activity. newInstance stores the starting values in the arguments, turning null into an empty
 * string, and onCreateView puts them into the two edit fields. The host must implement
 * InventoryCapacityCallbackListener, which onAttach checks. The cancel button calls
 * onInventoryCapacityCancel, and the save button sends the trimmed texts to
 * onInventoryCapacitySave.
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

public class InventoryCapacityInputFragment extends Fragment {
    private static final String INVENTORY_MIN_PARAM = "inventory_min_param";
    private static final String INVENTORY_MAX_PARAM = "inventory_max_param";

    /**
     * Both start empty, so the fields show blank text when the fragment has no arguments.
     */
    private String minCapacity = "";
    private String maxCapacity = "";

    private InventoryCapacityCallbackListener mInventoryCapacityCallbackListener;
    @BindView(R.id.inventory_min_edittext)
    EditText inventoryMinEdittext;
    @BindView(R.id.inventory_max_edittext)
    EditText inventoryMaxEdittext;

    Unbinder unbinder;

    public InventoryCapacityInputFragment() {
    }

    public static InventoryCapacityInputFragment newInstance(String inventoryMinParam, String inventoryMaxParam) {
        InventoryCapacityInputFragment fragment = new InventoryCapacityInputFragment();
        Bundle args = new Bundle();
        // Null is stored as an empty string, so the arguments always hold a string under both
        // keys.
        if(inventoryMinParam == null){
            args.putString(INVENTORY_MIN_PARAM, "");
        }else{
            args.putString(INVENTORY_MIN_PARAM, inventoryMinParam);
        }

        if(inventoryMaxParam == null){
            args.putString(INVENTORY_MAX_PARAM, "");
        }else{
            args.putString(INVENTORY_MAX_PARAM, inventoryMaxParam);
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
            // A host that does not implement the interface fails here, when it attaches, instead
            // of on the first button press.
            mInventoryCapacityCallbackListener = (InventoryCapacityCallbackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(Objects.requireNonNull(getActivity()).toString()
                    + " must implement InventoryCapacityCallbackListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_capacity_input, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The arguments are read only after bind, because setText needs the bound fields.
        if (getArguments() != null) {
            minCapacity = getArguments().getString(INVENTORY_MIN_PARAM);
            maxCapacity = getArguments().getString(INVENTORY_MAX_PARAM);
        }
        inventoryMinEdittext.setText(minCapacity);
        inventoryMaxEdittext.setText(maxCapacity);
        return view;
    }

    @OnClick(R.id.cancel_inventory_capacity_btn)
    public void onCancelInventoryCapacity() {
        mInventoryCapacityCallbackListener.onInventoryCapacityCancel();
    }

    @OnClick(R.id.save_inventory_capacity_btn)
    public void onSaveInventoryCapacity() {
        // Leading and trailing spaces are removed, so " 10 " is saved as "10". The values go out
        // as text, with no check here that they are numbers or that min is not greater than max.
        minCapacity = inventoryMinEdittext.getText().toString().trim();
        maxCapacity = inventoryMaxEdittext.getText().toString().trim();
        mInventoryCapacityCallbackListener.onInventoryCapacitySave(minCapacity, maxCapacity);
    }

    /**
     * Implemented by the hosting activity; onAttach casts the context to it.
     */
    public interface InventoryCapacityCallbackListener {
        void onInventoryCapacityCancel();

        void onInventoryCapacitySave(String minCapacity, String maxCapacity);
    }
}
