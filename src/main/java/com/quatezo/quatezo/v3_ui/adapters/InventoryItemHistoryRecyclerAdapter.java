/*
 * Lists inventory history entries, each an InventoryItemJSON, from a plain ArrayList given to the
 * constructor. onBindViewHolder formats one entry into a signed quantity, a "#" number, a date and
 * a user name. It also builds up to two initials from that name and shows them in place of a
 * profile image. The adapter keeps the list it was given, so the caller must call notify methods
 * after changing that list.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.InventoryItemJSON;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class InventoryItemHistoryRecyclerAdapter extends RecyclerView.Adapter<InventoryItemHistoryRecyclerAdapter.ViewHolder>{

    private ArrayList<InventoryItemJSON> inventoryItemsHistoryList;
    private Context mContext;

    public InventoryItemHistoryRecyclerAdapter(ArrayList<InventoryItemJSON> inventoryItemsHistoryList, Context mContext) {
        this.inventoryItemsHistoryList = inventoryItemsHistoryList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_hisytory_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String inventoryNumber = inventoryItemsHistoryList.get(position).getNumber();
        String inventoryDate = inventoryItemsHistoryList.get(position).getCreatedAtDeviceUI();
        // Only the exact entry type "in" counts as incoming, and every other value is treated as
        // outgoing. A null entry type throws here.
        boolean isInQuantity = inventoryItemsHistoryList.get(position).getEntryType().equals("in");
        String value = inventoryItemsHistoryList.get(position).getQuantity();
        String userNameTxt = inventoryItemsHistoryList.get(position).getCreatedByUserName();

        Timber.d("onBindViewHolder %s", userNameTxt);
        String inventoryQuantity = value;


        // Example: quantity "5" on an "in" entry shows "+5", and on any other entry shows "-5". A
        // null quantity stays null and no sign is added.
        if (inventoryQuantity != null) {
            if(isInQuantity) {
                inventoryQuantity =  "+" + value;
            } else {
                inventoryQuantity =  "-" + value;
            }
        }

        if(inventoryNumber != null) inventoryNumber = "#" + inventoryNumber;

        String userName = userNameTxt;
        // Removes the "In by" or "Out by" prefix and trims the rest, so "In by First Last" becomes
        // "First Last". The user name must not be null.
        if(userName.startsWith("In by")) {
            userName = userName.replaceFirst("In by", "").trim();
        }
        if (userName.startsWith("Out by")) {
            userName = userName.replaceFirst("Out by", "").trim();
        }

        holder.inventoryNumberTxt.setText(inventoryNumber);
        holder.inventoryQuantityTxt.setText(inventoryQuantity);
        holder.inventoryDateTxt.setText(inventoryDate);
        holder.inventoryUserTxt.setText(userName);


        // User initials
        String PATTERN = "((^| )[A-Za-z])";

        TextView profileTxtUsername = holder.inventoryOperatorImgLayout.findViewById(R.id.profile_initials_txt_img);
        ImageView profileImgView = holder.inventoryOperatorImgLayout.findViewById(R.id.profile_img_view);
        // The image is cleared and the initials text shown on every bind, so a recycled row does
        // not keep an earlier picture.
        profileImgView.setImageResource(android.R.color.transparent);
        profileTxtUsername.setVisibility(View.VISIBLE);
        // Create a Pattern object
        Pattern namePattern = Pattern.compile(PATTERN);
        Matcher matcher = namePattern.matcher(userName);
        StringBuilder shortLetters = new StringBuilder();

        // Example: "First Last" gives matches "F" and " L", and trimming them builds "FL". A name
        // that starts with a digit gives no match for that word.
        while(matcher.find()) {
            String shortName = matcher.group().trim();
            shortLetters.append(shortName);
        }
        // Only the first two initials are kept, so "Ann Bea Cox" shows "AB". A single-word name
        // shows one letter.
        profileTxtUsername.setText((shortLetters.length() > 2 ) ? shortLetters.substring(0,2) : shortLetters);
    }

    @Override
    public int getItemCount() {
        return inventoryItemsHistoryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inventory_number_txt) TextView inventoryNumberTxt;
        @BindView(R.id.inventory_date_txt) TextView inventoryDateTxt;
        @BindView(R.id.inventory_operator_img_layout) FrameLayout inventoryOperatorImgLayout;
        @BindView(R.id.inventory_quantity_txt) TextView inventoryQuantityTxt;
        @BindView(R.id.inventory_user_txt) TextView inventoryUserTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
