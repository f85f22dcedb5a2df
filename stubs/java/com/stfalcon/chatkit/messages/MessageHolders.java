// Stand-in for the ChatKit UI library (com.github.stfalcon:chatkit, not served here), written from the app's chat callers:
// which holder class and layout show each kind of message (text, image, custom content types),
// incoming or outgoing. A holder without a layout of the app's gets a plain built-in row.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageHolders {

    private static final int VIEW_TYPE_TEXT = 131;
    private static final int VIEW_TYPE_IMAGE = 132;

    /** Says whether a message is of a registered content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class HolderConfig {
        final Class<? extends BaseMessageViewHolder> holder;
        final int layout;

        HolderConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    private static final class ContentTypeConfig {
        final byte type;
        final HolderConfig incoming;
        final HolderConfig outgoing;

        ContentTypeConfig(byte type, HolderConfig incoming, HolderConfig outgoing) {
            this.type = type;
            this.incoming = incoming;
            this.outgoing = outgoing;
        }
    }

    private HolderConfig incomingText = new HolderConfig(IncomingTextMessageViewHolder.class, 0);
    private HolderConfig outcomingText = new HolderConfig(OutcomingTextMessageViewHolder.class, 0);
    private HolderConfig incomingImage = new HolderConfig(IncomingImageMessageViewHolder.class, 0);
    private HolderConfig outcomingImage = new HolderConfig(OutcomingImageMessageViewHolder.class, 0);
    private final List<ContentTypeConfig> contentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public MessageHolders setIncomingTextHolder(Class<? extends BaseMessageViewHolder> holder) {
        incomingText = new HolderConfig(holder, incomingText.layout);
        return this;
    }

    public MessageHolders setOutcomingTextHolder(Class<? extends BaseMessageViewHolder> holder) {
        outcomingText = new HolderConfig(holder, outcomingText.layout);
        return this;
    }

    public MessageHolders setIncomingImageHolder(Class<? extends BaseMessageViewHolder> holder, int layout) {
        incomingImage = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setOutcomingImageHolder(Class<? extends BaseMessageViewHolder> holder, int layout) {
        outcomingImage = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders registerContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout,
                                              ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        contentTypes.add(new ContentTypeConfig(type, new HolderConfig(incomingHolder, incomingLayout),
                new HolderConfig(outcomingHolder, outcomingLayout)));
        this.contentChecker = contentChecker;
        return this;
    }

    // ---- used by MessagesListAdapter ----

    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        // A message whose user or user id is null counts as incoming here, while ChatKit reads
        // message.getUser().getId() directly and throws on a null user.
        boolean outgoing = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        int viewType;
        // Custom content types are tried first here, and for any message. ChatKit checks the image
        // case first and asks the content checker only for messages that implement
        // MessageContentType.
        if (contentChecker != null && firstContentType(message) != null) {
            viewType = firstContentType(message).type;
        } else if (message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            viewType = VIEW_TYPE_IMAGE;
        } else {
            viewType = VIEW_TYPE_TEXT;
        }
        // No date header type is ever produced here. ChatKit's getViewType also gives a type to
        // the date header rows that its adapter puts between days.
        return outgoing ? -viewType : viewType;
    }

    @SuppressWarnings("unchecked")
    private ContentTypeConfig firstContentType(IMessage message) {
        for (ContentTypeConfig c : contentTypes) {
            if (contentChecker.hasContentFor(message, c.type)) {
                return c;
            }
        }
        return null;
    }

    ViewHolder getHolder(ViewGroup parent, int viewType, ImageLoader imageLoader) {
        boolean outgoing = viewType < 0;
        int type = Math.abs(viewType);
        HolderConfig config;
        if (type == VIEW_TYPE_TEXT) {
            config = outgoing ? outcomingText : incomingText;
        } else if (type == VIEW_TYPE_IMAGE) {
            config = outgoing ? outcomingImage : incomingImage;
        } else {
            config = null;
            for (ContentTypeConfig c : contentTypes) {
                if (c.type == type) {
                    config = outgoing ? c.outgoing : c.incoming;
                }
            }
            if (config == null) {
                throw new IllegalStateException("Wrong message view type. Please, report this issue on GitHub with full stacktrace in description.");
            }
        }
        View view = config.layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false)
                : plainRow(parent.getContext(), outgoing);
        try {
            Constructor<? extends BaseMessageViewHolder> ctor = config.holder.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            BaseMessageViewHolder holder = ctor.newInstance(view);
            holder.imageLoader = imageLoader;
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException("Somehow we couldn't create the ViewHolder for message. Please, report this issue on GitHub with full stacktrace in description.", e);
        }
    }

    /** The built-in row: a bubble with the text (or image) above the time, at the end for the user's own messages. */
    private static View plainRow(Context context, boolean outgoing) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(outgoing ? android.view.Gravity.END : android.view.Gravity.START);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(2 * pad, pad, 2 * pad, pad);
        ImageView image = new ImageView(context);
        image.setId(android.R.id.icon);
        TextView text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setTextColor(0xFF000000);
        text.setBackgroundColor(outgoing ? 0xFFD6E4FF : 0xFFEEEEEE);
        text.setPadding(pad, pad, pad, pad);
        TextView time = new TextView(context);
        time.setId(android.R.id.text2);
        // each part as wide as its content, so the row's gravity puts it on its side
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(image, new LinearLayout.LayoutParams(wrap));
        row.addView(text, new LinearLayout.LayoutParams(wrap));
        row.addView(time, new LinearLayout.LayoutParams(wrap));
        return row;
    }

    // ---- holders ----

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isSelected() {
            return isSelected;
        }
    }

    /** Shows the message text and its time (HH:mm) in the row's text views when it has them. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextRowViewHolder<MESSAGE> {
        /**
         * Incoming rows show no sender avatar in this stub. ChatKit's incoming holders also load
         * the sender's avatar through the image loader.
         */
        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextRowViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Loads the message's image with the adapter's image loader. */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends ImageRowViewHolder<MESSAGE> {
        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends ImageRowViewHolder<MESSAGE> {
        public OutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The text row both sides share: the message text and its time. */
    abstract static class TextRowViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView text;
        protected TextView time;

        TextRowViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
            time = itemView.findViewById(android.R.id.text2);
        }

        @Override
        public void onBind(MESSAGE message) {
            bindText(message, text, time);
        }
    }

    /** The image row both sides share: the image and its time. */
    abstract static class ImageRowViewHolder<MESSAGE extends MessageContentType.Image> extends BaseMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected TextView time;

        ImageRowViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(android.R.id.icon);
            time = itemView.findViewById(android.R.id.text2);
        }

        @Override
        public void onBind(MESSAGE message) {
            bindImage(message, image, imageLoader);
            bindText(message, null, time);
        }
    }

    static void bindText(IMessage message, TextView text, TextView time) {
        if (text != null) {
            text.setText(message.getText());
        }
        if (time != null && message.getCreatedAt() != null) {
            time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
        }
    }

    static void bindImage(MessageContentType.Image message, ImageView image, ImageLoader imageLoader) {
        if (image != null && imageLoader != null) {
            imageLoader.loadImage(image, message.getImageUrl(), null);
        }
    }
}
