/*
 * Shows a live Realm collection of Inventory records as rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and its holder binds the views through ButterKnife and forwards taps.
 * onBindViewHolder fills in the name, the subtype, the three quantity labels and a map image
 * loaded by Picasso. A tap reports the tapped record's uuidLocal to the ModelIndexOnClickListener
 * given at construction.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Inventory;
import com.quatezo.quatezo.views.custom.LabelledTextView;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import timber.log.Timber;

public class InventoryRecyclerAdapter extends RealmRecyclerViewAdapter<Inventory, InventoryRecyclerAdapter.InventoryViewHolder> {

    public static final String TAG = "InventoryRecyclerAdapter";

    private HashSet<String> selectedObjects = new HashSet<>();
    private final ModelIndexOnClickListener onClickListener;
    private ModelIndexMode selectionMode;
    private Context context;

    public InventoryRecyclerAdapter(OrderedRealmCollection<Inventory> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener, Context context) {
        // The true argument turns on auto-update, so the base adapter listens to data and notifies
        // the RecyclerView when the collection changes.
        super(
                data,
                true
        );
        // Only set this if the model class has a primary key that is also a integer or long.
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
        this.context = context;
    }

    @Override
    public InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_row_layout, parent, false);
        return new InventoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InventoryViewHolder holder, int position) {


        // getItem reads from the live collection, so the values shown are those of the record at
        // this position when the row is bound.
        Inventory inventory = getItem(position);
        String inventoryName = inventory.getName();
        String inventorySubtype = inventory.getSubtype();
        inventory.getNumber();
        String currentQuantity = inventory.getCurrentQty();
        String min_qty = inventory.getMin_qty();
        String max_qty = inventory.getMax_qty();
        String mapUrl = inventory.getMap_url();

        holder.inventoryNameTxt.setText(inventoryName);
        holder.inventorySubtypeTxt.setText(inventorySubtype);

        // The quantities are strings and are shown exactly as stored, with no number formatting.
        holder.minQtyTextview.setValueText(min_qty);
        holder.maxQtyTextview.setValueText(max_qty);
        holder.currentQtyTextview.setValueText(currentQuantity);
        Timber.d("mapurl  " + inventoryName + " | " + mapUrl);

        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before. Only null hides the image view, so an empty URL string leaves it
        // visible.
        if (mapUrl == null) {
            holder.inventoryImageView.setVisibility(View.GONE);
        } else {
            holder.inventoryImageView.setVisibility(View.VISIBLE);
        }

        // The load runs on every bind and shows the s3 drawable until it ends. fit() sizes the
        // image to the view's measured bounds, and a failure is only printed.
        Picasso.get().load(mapUrl)
                .placeholder(R.drawable.s3)
                .fit()
                .into(holder.inventoryImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Timber.d("mapurl holder.inventoryImageView");
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * inventory_row_layout with the declared view type.
     */
    class InventoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inventory_name_txt)
        TextView inventoryNameTxt;
        @BindView(R.id.inventory_subtype_txt)
        TextView inventorySubtypeTxt;
        @BindView(R.id.min_qty_textview)
        LabelledTextView minQtyTextview;
        @BindView(R.id.max_qty_textview)
        LabelledTextView maxQtyTextview;
        @BindView(R.id.current_qty_textview)
        LabelledTextView currentQtyTextview;
        @BindView(R.id.inventory_map_img_view)
        ImageView inventoryImageView;

        public InventoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to an adapter item, for
                    // example when the item was removed before the tap was handled, and the tap is
                    // then dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read when the tap happens rather than when the row is bound,
                    // so the reported uuidLocal follows items that have moved since binding.
                    InventoryRecyclerAdapter.this.onClickListener.didClickObject(getItem(getAdapterPosition()).getUuidLocal());
                }
            });
        }
    }

}
