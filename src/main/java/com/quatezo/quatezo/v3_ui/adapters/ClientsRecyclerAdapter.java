/*
 * Lists a live Realm collection of Client records, one row each, showing the business name, the
 * client's full name and an initials badge drawn from the business name. A tap on a row sends that
 * row's local UUID to the ModelIndexOnClickListener given at construction. Multi-selection state
 * is a set of UUIDs flipped by handleMultipleSelection. The checkbox listener either toggles that
 * set in SELECTMULTIPLE mode, or clears the box and forwards the UUID.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.configuration.enums.ModelIndexMode;
import com.quatezo.quatezo.models.Client;
import com.quatezo.quatezo.views.recyclers.ModelIndexOnClickListener;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ClientsRecyclerAdapter extends RealmRecyclerViewAdapter<Client, ClientsRecyclerAdapter.ClientsViewHolder> {

    private Context mContext;
    private final ModelIndexOnClickListener onClickListener;
    private HashSet<String> selectedObjects = new HashSet<>();

    private ModelIndexMode selectionMode;

    public ClientsRecyclerAdapter(OrderedRealmCollection<Client> data, ModelIndexMode selectionMode, ModelIndexOnClickListener onClickListener) {
        // True enables Realm auto-update, so changes to the results refresh the list without
        // manual notify calls.
        super(data, true);
        setHasStableIds(false);
        this.onClickListener = onClickListener;
        this.selectionMode = selectionMode;
    }

    @Override
    public ClientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.operator_client_row_layout, parent, false);
        return new ClientsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ClientsRecyclerAdapter.ClientsViewHolder holder, int pos) {
        Client client = getItem(pos);
        // Kept on the holder so the click listener, registered once per view, reads the client
        // bound most recently.
        holder.data = client;
        String clientName = client.getFullName();
        String businessName = client.getBusinessName();

        TextView clientImageText = holder.clientImageFrameLayout.findViewById(R.id.profile_initials_txt_img);

        ImageView clientImage = holder.clientImageFrameLayout.findViewById(R.id.profile_img_view);
        // The picture is cleared and the initials made visible on every bind, so a recycled row
        // shows none of the previous client's image; nothing here loads a picture, so the initials
        // stay in view.
        clientImage.setImageResource(android.R.color.transparent);
        clientImageText.setVisibility(View.VISIBLE);

        // A match is a letter at the start or right after a space, captured with that space, which
        // trim removes; words starting with a digit or punctuation add nothing, and letter case is
        // kept.
        Pattern myPattern = Pattern.compile("((^| )[A-Za-z])");
        Matcher matcher = myPattern.matcher(businessName);
        StringBuilder initials = new StringBuilder();
        while (matcher.find()) {
            initials.append(matcher.group().trim());
        }
        // At most two letters are shown: "Green Acre farms" yields "GAf" and the badge reads "GA";
        // an empty business name leaves the badge empty.
        if (initials.length() > 2) {
            clientImageText.setText(initials.substring(0,2));
        } else {
            clientImageText.setText(initials);
        }

        holder.clientServiceNameTxt.setText(businessName);
        holder.clientNameTxt.setText(clientName);
    }

    private CompoundButton.OnCheckedChangeListener getCheckedListener(final Client obj, final CheckBox checkbox){
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(selectionMode == ModelIndexMode.SELECTMULTIPLE){
                    handleMultipleSelection(obj.getUuidLocal());
                }
                else{
                    // Outside multi-select the box is unchecked at once, then the UUID is passed
                    // on as a single pick.
                    checkbox.setChecked(false);
                    onClickListener.didClickObject(obj.getUuidLocal());
                }
            }
        };
    }

    /**
     * Returns true when the UUID was just added and false when it was just removed, so two calls
     * with the same UUID leave the set as before.
     */
    private Boolean handleMultipleSelection(String uuidLocal){
        if(selectedObjects.contains(uuidLocal)){
            Timber.d("handleMultipleSelection: deselecting item %s", uuidLocal);
            selectedObjects.remove(uuidLocal);
            return false;
        } else {
            Timber.d("handleMultipleSelection: selecting item %s", uuidLocal);
            selectedObjects.add(uuidLocal);
            return true;
        }
    }

    private void handleMultipleSelectionChangeCheckbox(CheckBox c, String uuidLocal){
        Boolean isSelected = handleMultipleSelection(uuidLocal);
        c.setChecked(isSelected);
    }


    public interface OnClientClickListener {
        void onItemClick(com.quatezo.quatezo.v3_ui.models.Client item);
    }


    class ClientsViewHolder extends RecyclerView.ViewHolder {

        FrameLayout clientImageFrameLayout;
        Client data;
        TextView clientNameTxt;
        TextView clientServiceNameTxt;

        ClientsViewHolder(View itemView) {
            super(itemView);
            // Only the container is kept for the image; onBindViewHolder finds the initials and
            // picture views inside it on each bind.
            clientImageFrameLayout =  itemView.findViewById(R.id.operator_client_img_layout);
            clientServiceNameTxt = itemView.findViewById(R.id.operator_or_client_service_name_txt);
            clientNameTxt = itemView.findViewById(R.id.status_or_client_name_txt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.d("ClientsViewHolder onclick");
                    onClickListener.didClickObject(data.getUuidLocal());
                }
            });

        }

    }
}
