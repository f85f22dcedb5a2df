// Stand-in for the ChatKit UI library (com.github.stfalcon:chatkit, not served here), written from the app's chat callers:
// a list of messages, newest at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The reversed layout is set in the constructor, and any adapter is accepted. ChatKit's
        // MessagesList sets it, together with its load-more scroll listener, when it is given a
        // MessagesListAdapter.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
