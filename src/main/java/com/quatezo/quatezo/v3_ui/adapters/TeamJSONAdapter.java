/*
 * Shows team members in a RecyclerView, one row per TeamJSON entry. Each row has the name, a user
 * type label, an initials placeholder for the avatar and a resend-invite button that is visible
 * only for invited members. The holder binds its views through ButterKnife and attaches its click
 * listeners once, when the row is created. At click time each listener looks up the row's current
 * adapter position and reads the entry from the list the adapter was given. It passes that entry
 * to the callback, or only its id for the resend button. The list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.quatezo.quatezo.v3_ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.TeamJSON;
import com.quatezo.quatezo.v3_ui.utils.LayoutAnimation;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamJSONAdapter extends RecyclerView.Adapter<TeamJSONAdapter.RecyclerViewHolder> {


    /**
     * Backing list shared with the caller; a null list makes the adapter report zero items.
     */
    private ArrayList<TeamJSON> OperatorsArraylist;
    private final TeamJSONAdapaterCallback onOperatorsClickListener;
    private Context mContext;

    public TeamJSONAdapter(Context context, ArrayList<TeamJSON> mArrayList, TeamJSONAdapaterCallback onOperatorsClickListenerRef) {
        onOperatorsClickListener = onOperatorsClickListenerRef;
        mContext = context;
        OperatorsArraylist = mArrayList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.operator_client_row_layout, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    // Hides the initials text once the profile image has loaded
    static class TeamJSONAdapterImageCallback implements Callback {
        final TeamJSONAdapter adapter;
        final TextView operatorImageText;

        TeamJSONAdapterImageCallback(TeamJSONAdapter adapter, TextView operatorImageText) {
            this.adapter = adapter;
            this.operatorImageText = operatorImageText;
        }

        @Override
        public void onSuccess() {
            // Hides the initials only after the image has loaded, so the initials stay as a
            // fallback when loading fails.
            this.operatorImageText.setVisibility(View.GONE);
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TeamJSONAdapter.RecyclerViewHolder holder, int posistion) {
        // getStatus must not return null, since equalsIgnoreCase is called on it below.
        String name = OperatorsArraylist.get(posistion).getFullName();
        String status = OperatorsArraylist.get(posistion).getStatus();
        String userType = OperatorsArraylist.get(posistion).getUserTypeUI();
        
        // Case-insensitive, so "INVITED" also shows the button. The else branch hides it
        // explicitly because a recycled row may still carry the visible state from an earlier
        // member.
        if(status.equalsIgnoreCase("invited")){
            holder.resendInviteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.resendInviteBtn.setVisibility(View.GONE);
        }

        TextView operatorImageText = holder.operatorFrameLayoutImage.findViewById(R.id.profile_initials_txt_img);
        ImageView operatorImageView = holder.operatorFrameLayoutImage.findViewById(R.id.profile_img_view);

        // Resets a recycled row to a blank image with visible initials, so the previous member's
        // avatar does not show through.
        operatorImageView.setImageResource(android.R.color.transparent);
        operatorImageText.setVisibility(View.VISIBLE);

        // Collect the first letter of each word, keeping at most two
        Pattern re = Pattern.compile("((^| )[A-Za-z])");
        // The regex takes a Latin letter at the start or after a single space. For "alpha beta
        // gamma" it matches "a", " b" and " g", which trim to "abg" and are then cut to "ab".
        // Other separators such as hyphens or tabs start no new word. An empty name gives empty
        // initials.
        Matcher m = re.matcher(name);
        StringBuilder matches = new StringBuilder();
        while (m.find()) {
            matches.append(m.group().trim());
        }
        String initials = matches.toString();
        if (matches.length() > 2) {
            initials = matches.substring(0, 2);
        }

        operatorImageText.setText(initials);

        holder.operatorNameTxt.setText(name);
        // The status view shows the user type label; the status string only controls the resend
        // button.
        holder.operatorStatus.setText(userType);
    }

    @Override
    public int getItemCount() {
        if (OperatorsArraylist == null) {
            return 0;
        }
        return OperatorsArraylist.size();
    }

    /**
     * Non-static so the listeners can reach the adapter's list and callback.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.operator_client_img_layout)
        FrameLayout operatorFrameLayoutImage;
        @BindView(R.id.operator_or_client_service_name_txt)
        TextView operatorNameTxt;
        @BindView(R.id.status_or_client_name_txt)
        TextView operatorStatus;
        @BindView(R.id.resend_invite_btn)
        TextView resendInviteBtn;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            operatorNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time instead of being captured at bind time,
                    // so it stays correct after inserts or moves. NO_POSITION means the row is
                    // being removed or a layout is pending, so the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TeamJSON clickedDataItem = OperatorsArraylist.get(position);
                    onOperatorsClickListener.didClickObject(clickedDataItem);
                }
            });

            operatorFrameLayoutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TeamJSON clickedDataItem = OperatorsArraylist.get(position);
                    onOperatorsClickListener.didClickObject(clickedDataItem);
                }
            });

            resendInviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The animation starts before the position check, so it plays even when the
                    // click is then dropped.
                    view.startAnimation(LayoutAnimation.buttonClickAnimation);
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TeamJSON clickedDataItem = OperatorsArraylist.get(position);
                    // The id is a boxed Integer and is passed on as is, so it may reach the
                    // callback as null.
                    Integer userId = clickedDataItem.getId();
                    onOperatorsClickListener.didClickObjectResendInvite(userId);
                }
            });
        }
    }


}
