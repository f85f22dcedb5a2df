// Stand-in for the sectioned RecyclerView adapter library (not served here): one section of rows.
package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the sectioned RecyclerView adapter library (not served here): one section of a
 * {@link SectionedAdapter}, an optional header row followed by its item rows.
 */
public abstract class Section {
    final SectionParameters parameters;

    protected Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    /** The number of item rows, without the header. */
    public abstract int getItemsTotal();

    public abstract RecyclerView.ViewHolder createItemViewHolder(View itemView);

    /** Binds the item at {@code position} within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder createHeaderViewHolder(View itemView) {
        throw new UnsupportedOperationException("this section has a header layout but makes no header holder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    int rowCount() {
        return getItemsTotal() + (hasHeader() ? 1 : 0);
    }
}
