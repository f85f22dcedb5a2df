// Stand-in for the ChatKit UI library (com.github.stfalcon:chatkit, not served here), written from the app's chat callers:
// shows dialogs with the app's row layout and holder class, and reports taps and long taps.
package com.stfalcon.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder<DIALOG>> {

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    /** The app's row holders extend this; the adapter hands them the loader and listeners. */
    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends ViewHolder<DIALOG> {
        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected OnDialogLongClickListener<DIALOG> onLongItemClickListener;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A holder that only makes the row clickable; the app's subclass fills the row's views. */
    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {
        public DialogViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(DIALOG dialog) {
            // ChatKit's DialogViewHolder also fills the title, avatar, last message, date and
            // unread count here; this one sets only the tap listeners, so a subclass that calls
            // super.onBind gets no row text.
            itemView.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onDialogLongClick(dialog);
                }
                return onLongItemClickListener != null;
            });
        }
    }

    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final ImageLoader imageLoader;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onLongItemClickListener;

    public DialogsListAdapter(int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    public void setItems(List<DIALOG> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.onDialogClickListener = listener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        this.onLongItemClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseDialogViewHolder<DIALOG> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            Constructor<? extends BaseDialogViewHolder> ctor = holderClass.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            return ctor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Somehow we couldn't create the ViewHolder for dialog. Please, report this issue on GitHub with full stacktrace in description.", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder<DIALOG> holder, int position) {
        // Only the loader and the two listeners reach the holder; ChatKit's adapter also gives it
        // a date formatter and the list's style.
        holder.imageLoader = imageLoader;
        holder.onDialogClickListener = onDialogClickListener;
        holder.onLongItemClickListener = onLongItemClickListener;
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
