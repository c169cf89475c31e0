// Stand-in for Realm (io.realm) and its RecyclerView adapter, written for this project: Realm's native
// library does not load on the JVM, so the data is a live view of the in-memory store in Realm.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an OrderedRealmCollection. Made with autoUpdate, it calls notifyDataSetChanged() after every
 * committed transaction while it is attached to a RecyclerView. updateOnModification is not used.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final OrderedRealmCollection<T> adapterData;
    private final boolean autoUpdate;
    private final Runnable listener = this::notifyDataSetChanged;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && adapterData != null && !Realm.listeners.contains(listener)) Realm.listeners.add(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Realm.listeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    /** The item at index, or null past the end of the data. */
    public T getItem(int index) {
        if (index < 0) throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        if (adapterData == null || index >= adapterData.size()) return null;
        return adapterData.get(index);
    }
}
