/*
 * Binds the views of the activity_new_display_form layout into typed fields. inflate loads the
 * layout and hands its root to bind, which finds the back button, the RecyclerView and the text
 * view by id and wraps them together with the RelativeLayout root. The one-argument inflate passes
 * no parent, so the root comes back detached. bind also accepts a root inflated elsewhere, as long
 * as it is a RelativeLayout that contains all three ids; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * A view binding representing the layout file {@code res/layout/activity_new_display_form.xml}.
 */
public final class ActivityNewDisplayFormBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ShapeableImageView backButton;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final MaterialTextView textView6;

    private ActivityNewDisplayFormBinding(@NonNull RelativeLayout rootLayout,
                                          @NonNull ShapeableImageView backButton,
                                          @NonNull RecyclerView recyclerview,
                                          @NonNull MaterialTextView textView6) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.recyclerview = recyclerview;
        this.textView6 = textView6;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityNewDisplayFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for it, and attaching is then done by hand below. When attachToParent is true, parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_new_display_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewDisplayFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.backButton;
            ShapeableImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.textView6;
            MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root type makes this cast throw
            // ClassCastException, and that only happens after all three lookups have succeeded.
            return new ActivityNewDisplayFormBinding((RelativeLayout) rootView, backButton,
                    recyclerview, textView6);
        }
        // Reached only through a break. For example, if backButton is found but recyclerview is
        // not, id still holds R.id.recyclerview here, so that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
