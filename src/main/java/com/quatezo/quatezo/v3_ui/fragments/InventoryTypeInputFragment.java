/*
 * Lets the user pick an inventory type from a fixed list or type a custom one, and reports the
 * result to the hosting context through InventoryTypeCallbackListener. onAttach stores the context
 * and casts it to the listener, and onCreateView inflates the layout and binds the five views.
 * onViewCreated then fills the list and installs every click handler, so it depends on both the
 * context and the bound views being set first. Picking a fixed type saves it at once, while
 * "Other" fades in a text row whose confirm image saves the typed text; the cancel button reports
 * a cancel.
 */
package com.quatezo.quatezo.v3_ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatezo.quatezo.R;

import java.util.Objects;

import timber.log.Timber;

public class InventoryTypeInputFragment extends Fragment {
    @BindView(R.id.cancel_inventory_type_btn)
    Button cancelInventoryTypeBtn;
    @BindView(R.id.enter_inventory_other_type_img)
    ImageView enterInventoryTypeBtn;
    @BindView(R.id.inventory_other_type_edt)
    EditText otherInventoryTypeEdt;
    @BindView(R.id.inventory_types_listview)
    ListView inventoryTypeListview;
    @BindView(R.id.inventory_other_type_layout)
    LinearLayout inventoryOtherTypeLayout;
    /**
     * Context from onAttach, used to build the list adapter; null until the fragment is attached.
     */
    private Context mContext;

    private InventoryTypeCallbackListener mInventoryTypeCallbackListener;
    Unbinder unbinder;
    /**
     * List positions index straight into this array, and the "Other" entry is matched by its text
     * to reveal the custom field.
     */
    private String[] inventoryTypesList = {"Bale Stack", "Fuel Tank", "Silo", "Other"};

    public static InventoryTypeInputFragment newInstance() {
        return new InventoryTypeInputFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_type_input, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpInventoryTypes();
    }

    private void setUpInventoryTypes() {
        // Each string is shown in a single-text row layout supplied by the platform.
        ArrayAdapter<String> typesAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_list_item_1, inventoryTypesList);
        inventoryTypeListview.setAdapter(typesAdapter);
        inventoryTypeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // For example, position 3 gives "Other", while positions 0 to 2 save "Bale Stack",
                // "Fuel Tank" or "Silo" directly.
                String selectedType = inventoryTypesList[position];
                Timber.d("selected inventory type: %s", selectedType);
                // Compared by exact text, so renaming the "Other" entry in the array requires
                // changing this string too.
                if (selectedType.equals("Other")) {
                    // Animates alpha to 1 over 500 ms, and the layout is set VISIBLE only when
                    // that animation ends.
                    inventoryOtherTypeLayout.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    inventoryOtherTypeLayout.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    mInventoryTypeCallbackListener.onInventoryTypeSave(selectedType);
                }
            }
        });

        enterInventoryTypeBtn.setOnClickListener(view -> {
            // Trimmed, so " Tank 2 " saves as "Tank 2"; an empty field is passed on as "" because
            // no check is made.
            String inventoryOtherType = otherInventoryTypeEdt.getText().toString().trim();
            mInventoryTypeCallbackListener.onInventoryTypeSave(inventoryOtherType);
        });

        cancelInventoryTypeBtn.setOnClickListener(view -> {
            mInventoryTypeCallbackListener.onInventoryTypeCancel();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because setUpInventoryTypes, which runs after view creation, needs it for
        // the adapter.
        mContext = context;
        try {
            // Throws ClassCastException if the host does not implement the interface; the message
            // is rebuilt below using the activity.
            mInventoryTypeCallbackListener = (InventoryTypeCallbackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(Objects.requireNonNull(getActivity()).toString()
                    + " must implement InventoryTypeCallbackListener");
        }
    }

    /**
     * Implemented by the host; the save callback receives either a fixed list entry or the custom
     * text.
     */
    public interface InventoryTypeCallbackListener {
        void onInventoryTypeCancel();
        void onInventoryTypeSave(String type);
    }
}
