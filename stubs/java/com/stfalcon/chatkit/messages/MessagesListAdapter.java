// Stand-in for the ChatKit UI library (com.github.stfalcon:chatkit, not served here), written from the app's chat callers:
// holds the messages newest first, picks each one's holder from MessageHolders, selects messages
// on long tap when selection mode is on, asks for older messages when the oldest one is shown,
// and passes taps on registered child views to their listeners.
package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    /** The holder set an adapter starts from. */
    public static class HoldersConfig extends MessageHolders {
    }

    public static class IncomingMessageViewHolder<MESSAGE extends IMessage> extends MessageHolders.IncomingTextMessageViewHolder<MESSAGE> {
        public IncomingMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OutcomingMessageViewHolder<MESSAGE extends IMessage> extends MessageHolders.OutcomingTextMessageViewHolder<MESSAGE> {
        public OutcomingMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final Set<MESSAGE> selected = new HashSet<>();
    private final List<Integer> clickViewIds = new ArrayList<>();
    private final List<OnMessageViewClickListener<MESSAGE>> clickListeners = new ArrayList<>();
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private int lastLoadMoreCount = -1;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        // No date header rows are ever added. ChatKit inserts a date header when the new message
        // falls on another day than the newest one.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        // The caller's list is copied before it is reversed, so it is left unchanged. ChatKit
        // reverses the list it is given in place.
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null.");
        }
        this.selectionListener = selectionListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        clickViewIds.add(viewId);
        clickListeners.add(onMessageViewClickListener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType, imageLoader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).isSelected = selected.contains(message);
        }
        holder.itemView.setSelected(selected.contains(message));
        // Only a long tap toggles selection here. In ChatKit a long tap starts selection mode,
        // after which plain taps toggle messages as well.
        holder.itemView.setOnLongClickListener(v -> toggleSelection(message, holder));
        for (int i = 0; i < clickViewIds.size(); i++) {
            View child = holder.itemView.findViewById(clickViewIds.get(i));
            OnMessageViewClickListener<MESSAGE> listener = clickListeners.get(i);
            if (child != null) {
                child.setOnClickListener(v -> listener.onMessageViewClick(v, message));
            }
        }
        holder.onBind(message);
        if (loadMoreListener != null && position == items.size() - 1 && lastLoadMoreCount != items.size()) {
            lastLoadMoreCount = items.size();
            int total = items.size();
            // Older messages are asked for when the last row is bound. ChatKit asks for them from
            // a scroll listener that MessagesList adds to the list.
            holder.itemView.post(() -> loadMoreListener.onLoadMore(total / 50 + 1, total));
        }
    }

    private boolean toggleSelection(MESSAGE message, ViewHolder holder) {
        if (selectionListener == null) {
            return false;
        }
        if (!selected.remove(message)) {
            selected.add(message);
        }
        notifyItemChanged(holder.getBindingAdapterPosition());
        selectionListener.onSelectionChanged(selected.size());
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
