// Stands in for Realm's RealmRecyclerViewAdapter (io.realm:android-adapters): a RecyclerView adapter over results.
package io.realm;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * With autoUpdate, the rows are refreshed after each commit to the data's store while the adapter
 * is attached to a RecyclerView.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean autoUpdate;
    private OrderedRealmCollection<T> data;
    private boolean attached;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Nullable
    public T getItem(int index) {
        return data == null ? null : data.get(index);
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        listen(false);
        this.data = data;
        listen(attached);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        listen(true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        listen(false);
    }

    private void listen(boolean on) {
        if (autoUpdate && data instanceof RealmResults) {
            RealmStore store = ((RealmResults<T>) data).store;
            store.unlisten(this);
            if (on) {
                // Each commit redraws every row through notifyDataSetChanged, unlike Realm's
                // adapter, which applies the change set as item inserts, removals and changes;
                // data that is not RealmResults, such as a RealmList, gets no listener here.
                store.listen(this, this::notifyDataSetChanged);
            }
        }
    }
}
