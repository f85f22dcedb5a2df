/*
 * Inflates the self-hosted login layout and looks up its four views once, so callers reach them
 * through final fields; inflate is the only way to build one, as the constructor is private.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

/**
 * The views of the self-hosted login screen: host ID and user ID fields, the submit button and
 * the progress bar.
 */
public final class ActivitySelfHostBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etHostId;

    @NonNull
    public final EditText etUserId;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final ProgressBar progressBar;

    private ActivitySelfHostBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.etHostId = rootView.findViewById(R.id.et_host_id);
        this.etUserId = rootView.findViewById(R.id.et_user_id);
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelfHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's own layout_ attributes get no layout params, and the root is
        // left unattached for the caller to place.
        View root = inflater.inflate(R.layout.activity_self_host, null, false);
        // The cast needs the layout's root to be a LinearLayout.
        return new ActivitySelfHostBinding((LinearLayout) root);
    }
}
