/*
 * Binds SetupActivity's view fields from a source view by ID and nulls them again in unbind,
 * following ButterKnife's Unbinder contract.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.skydoves.progressview.ProgressView;

import fenbevia.co.in.sensephone.R;

public class SetupActivity_ViewBinding implements Unbinder {

    private SetupActivity target;

    public SetupActivity_ViewBinding(SetupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
        // another type.
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", MaterialButton.class);
        target.previousButton = Utils.findRequiredViewAsType(source, R.id.previousButton, "field 'previousButton'", MaterialButton.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.setupViewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressView'", ProgressView.class);
        target.circularProgressBar = Utils.findRequiredViewAsType(
                source, R.id.progressbarForYoutubeScreen, "field 'circularProgressBar'", CircularProgressBar.class
        );
    }

    @Override
    public void unbind() {
        SetupActivity target = this.target;

        // unbind may run only once. The first call clears target, so a second call reaches this
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.nextButton = null;
        target.previousButton = null;
        target.viewFlipper = null;
        target.progressView = null;
        target.circularProgressBar = null;
    }
}
