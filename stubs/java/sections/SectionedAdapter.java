// Stand-in for the sectioned RecyclerView adapter library (not served here): the adapter over sections.
package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sectioned RecyclerView adapter library (not served here): the rows of its
 * sections one after another, each section's header (when it has a header layout) before its
 * items.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    /**
     * The index within its section of the item at the adapter position, or -1 for a header row or
     * a position outside the list.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (Section section : sections) {
            int rows = section.rowCount();
            if (position >= start && position < start + rows) {
                int index = position - start - (section.hasHeader() ? 1 : 0);
                return index >= 0 ? index : -1;
            }
            start += rows;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int rows = section.rowCount();
            if (position < start + rows) {
                boolean header = section.hasHeader() && position == start;
                return i * 2 + (header ? HEADER : ITEM);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == HEADER;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.createHeaderViewHolder(view) : section.createItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int rows = section.rowCount();
            if (position < start + rows) {
                int index = position - start;
                if (section.hasHeader()) {
                    if (index == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    index--;
                }
                section.onBindItemViewHolder(holder, index);
                return;
            }
            start += rows;
        }
    }

    /** Drops every section; the rows go with the next change notice. */
    public void removeAllSections() {
        sections.clear();
    }
}
