/*
 * A RecyclerView that shows a placeholder view instead of itself when its adapter has no items. It
 * picks one of two placeholders, depending on a filter flag set by the caller. An observer
 * registered on the current adapter re-runs the visibility check on full changes, inserts and
 * removals, and the setters re-run it too, so the check applies whichever order the adapter and
 * views are set in.
 */
package fenbevia.co.in.sensephone.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewRedux extends RecyclerView {

    /**
     * Shown in place of the list when it is empty and no filter applies; until it is set,
     * updateViewVisibility changes nothing.
     */
    private View emptyView;
    /**
     * Optional placeholder used instead of emptyView for an empty list while filterApplied is
     * true.
     */
    private View noResultsView;

    private boolean filterApplied = false;


    public RecyclerViewRedux(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared by every adapter this view is given; setAdapter moves it from the old adapter to the
     * new one.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViewVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateViewVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViewVisibility();
        }
    };


    /**
     * Example: with filterApplied true, noResultsView set and a count of 0, emptyView goes GONE,
     * noResultsView becomes VISIBLE and the list itself is hidden. Without noResultsView, the
     * filter flag is ignored and emptyView is used.
     */
    void updateViewVisibility() {
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            if (!filterApplied || noResultsView == null) {
                if (noResultsView != null) {
                    noResultsView.setVisibility(View.GONE);
                }
                if (emptyViewVisible) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewRedux.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    RecyclerViewRedux.this.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                if (emptyViewVisible) {
                    noResultsView.setVisibility(View.VISIBLE);
                    RecyclerViewRedux.this.setVisibility(View.GONE);
                } else {
                    noResultsView.setVisibility(View.GONE);
                    RecyclerViewRedux.this.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is removed from the old adapter first, so changes to it no longer toggle
        // this view.
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // Runs at once, since an adapter that is already empty sends no change event.
        updateViewVisibility();
    }


    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateViewVisibility();
    }

    public void setFilterApplied(boolean filterApplied) {
        // Only stores the flag; it takes effect at the next adapter change or setter call.
        this.filterApplied = filterApplied;
    }

    public void setNoResultsAfterApplyingFilterView(View noResultsView) {
        this.noResultsView = noResultsView;
        updateViewVisibility();
    }

}
