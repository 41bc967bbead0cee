/*
 * Shows one row per stats entry, with the subtype as the name and the area with its unit as the
 * value. Rows are inflated from recycler_cell_stats.
 */
package com.quatezo.quatezo.views.recyclers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatezo.quatezo.R;
import com.quatezo.quatezo.networking.serializers.models.StatsJSON;

import java.util.List;

import timber.log.Timber;

public class TasksAPIStatsAdapter extends RecyclerView.Adapter<TasksAPIStatsAdapter.ViewHolder>  {

    /**
     * Keeps the caller's list reference, and getItems returns it unchanged.
     */
    private final List<StatsJSON> items;

    public TasksAPIStatsAdapter(List<StatsJSON> items) {
        this.items = items;
    }

    @Override
    public TasksAPIStatsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cell_stats, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        StatsJSON stats = items.get(i);

        holder.name.setText(stats.getSubtype());
        // Both area and unit must be present. For example, area 12.5 with unit "ha" shows "12.5
        // ha". Otherwise the value is cleared, so a recycled row does not show another entry's
        // figure.
        if(stats.getArea() != null && stats.getArea_unit() != null) {
            String statsValue = stats.getArea() + " " + stats.getArea_unit();
            holder.value.setText(statsValue);
        }
        else {
            Timber.d("No value for %s", stats.getSubtype());
            holder.value.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<StatsJSON> getItems() {
        return items;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.stats_name);
            value = (TextView) itemView.findViewById(R.id.stats_value);
        }
    }
}
