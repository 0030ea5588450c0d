/*
 * Wraps the subclass's data items with an optional header at position 0 and an optional footer at
 * position getDataItemCount. Header and footer get two reserved view types, and creation and
 * binding go to the matching abstract hooks. getItemCount adds one slot each for header and
 * footer. Positions reach the data hooks unchanged, with no header offset.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Zero; onBindViewHolder compares it with position, and onCreateViewHolder adds it to data
     * view types.
     */
    private static final int DATA_TYPE = 0;

    /**
     * Reserved at the bottom of the int range. A data view type equal to either reserved value
     * would be routed to the header or footer factory.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private static final int FOOTER_TYPE = Integer.MIN_VALUE + 1;

    protected abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getDataItemViewType(int position);

    protected abstract int getDataItemCount();

    protected abstract boolean hasHeader();

    protected abstract boolean hasFooter();

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {

        // Example: with a header, a footer and three data items, getItemCount is 5. Position 0 is
        // the header, position 3 is the footer, and positions 1, 2 and 4 go to getDataItemViewType
        // unchanged.
        if (position == 0 && hasHeader()) {
            return HEADER_TYPE;
        }

        if (position == getDataItemCount() && hasFooter()) {
            return FOOTER_TYPE;
        }

        if (getDataItemViewType(position) >= Integer.MAX_VALUE) {
            new IllegalStateException(
                    StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffdb57))
            );
        }

        return getDataItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = getDataItemCount();

        if (hasHeader()) {
            count++;
        }

        if (hasFooter()) {
            count++;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding checks both position and the holder's view type, so a holder created for data at
        // position 0 still goes to bindDataViewHolder.
        if (position == DATA_TYPE && holder.getItemViewType() == HEADER_TYPE) {
            bindHeaderViewHolder(holder, position);

        }

        else if (position == getDataItemCount() && holder.getItemViewType() == FOOTER_TYPE) {
            bindFooterViewHolder(holder, position);
        }
        else {
            bindDataViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == HEADER_TYPE) {
            return createHeaderViewHolder(parent, viewType);
        }
        else if (viewType == FOOTER_TYPE) {
            return createFooterViewHolder(parent, viewType);
        }
        else {
            // Adding DATA_TYPE, which is zero, leaves the view type unchanged.
            return createDataViewHolder(parent, viewType + DATA_TYPE);
        }
    }
}
