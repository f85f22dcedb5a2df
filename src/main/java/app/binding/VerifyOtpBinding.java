/*
 * Binds the seventeen child views of the activity_verify_otp2 layout to final fields. These are
 * several text views, a MaterialButton, two AppCompatImageView images, a PinView, a RelativeLayout
 * and a LinearLayout container, and five ConstraintLayout Guideline views. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates the layout and hands
 * its root to bind; bind may also be called directly on an existing root. bind resolves every id
 * before building the object, so all fields are non-null. A layout lacking any id fails at once,
 * naming the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class VerifyOtpBinding {
    /**
     * Root of the layout, identical to the view passed to bind, available only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView appVersion;

    @NonNull
    public final MaterialButton btVerifyOtp;

    @NonNull
    public final TextView changeNumber;

    /**
     * A Guideline is a zero-size helper view that ConstraintLayout uses to position other
     * children. Holding a reference lets code move it, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final AppCompatImageView imageAnimated;

    @NonNull
    public final AppCompatImageView imageLogoView;

    @NonNull
    public final TextView mobileNumber;

    /**
     * A PinView from the com.chaos.view library, looked up and null-checked like every other view
     * here.
     */
    @NonNull
    public final PinView otp;

    @NonNull
    public final RelativeLayout resendLayout;

    @NonNull
    public final AppCompatTextView tvMobileNumber;

    /**
     * Held as a LinearLayout container, so it has no setText of its own.
     */
    @NonNull
    public final LinearLayout tvOtpLabel;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvTimer;

    /**
     * Private, so instances come only from bind, which calls this after all seventeen lookups have
     * returned views.
     */
    private VerifyOtpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView appVersion,
            @NonNull MaterialButton btVerifyOtp, @NonNull TextView changeNumber,
            @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull Guideline guidelineBottom, @NonNull AppCompatImageView imageAnimated,
            @NonNull AppCompatImageView imageLogoView, @NonNull TextView mobileNumber,
            @NonNull PinView otp, @NonNull RelativeLayout resendLayout,
            @NonNull AppCompatTextView tvMobileNumber, @NonNull LinearLayout tvOtpLabel,
            @NonNull TextView tvResend, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.btVerifyOtp = btVerifyOtp;
        this.changeNumber = changeNumber;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guidelineBottom = guidelineBottom;
        this.imageAnimated = imageAnimated;
        this.imageLogoView = imageLogoView;
        this.mobileNumber = mobileNumber;
        this.otp = otp;
        this.resendLayout = resendLayout;
        this.tvMobileNumber = tvMobileNumber;
        this.tvOtpLabel = tvOtpLabel;
        this.tvResend = tvResend;
        this.tvTimer = tvTimer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. With true, inflate would return parent
        // rather than this layout's root, and bind must receive the root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_verify_otp2, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyOtpBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when the block is left by a break, id identifies the
        // missing view.
        int id;
        // Lookups stop at the first null and run in the order written. If guideline2 and tv_timer
        // are both absent, only guideline2 is reported.
        missingId: {
            id = R.id.appVersion;
            MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.bt_verify_otp;
            MaterialButton btVerifyOtp = ViewBindings.findChildViewById(rootView, id);
            if (btVerifyOtp == null) {
                break missingId;
            }

            id = R.id.changeNumber;
            TextView changeNumber = ViewBindings.findChildViewById(rootView, id);
            if (changeNumber == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.imageAnimated;
            AppCompatImageView imageAnimated = ViewBindings.findChildViewById(rootView, id);
            if (imageAnimated == null) {
                break missingId;
            }

            id = R.id.imageLogoView;
            AppCompatImageView imageLogoView = ViewBindings.findChildViewById(rootView, id);
            if (imageLogoView == null) {
                break missingId;
            }

            id = R.id.mobileNumber;
            TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.otp;
            PinView otp = ViewBindings.findChildViewById(rootView, id);
            if (otp == null) {
                break missingId;
            }

            id = R.id.resendLayout;
            RelativeLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
            if (resendLayout == null) {
                break missingId;
            }

            id = R.id.tv_mobile_number;
            AppCompatTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumber == null) {
                break missingId;
            }

            id = R.id.tv_otp_label;
            LinearLayout tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOtpLabel == null) {
                break missingId;
            }

            id = R.id.tv_resend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Throws ClassCastException when the root view of the layout is not a
            // ConstraintLayout.
            return new VerifyOtpBinding((ConstraintLayout) rootView, appVersion, btVerifyOtp,
                    changeNumber, guideline1, guideline2, guideline3, guideline4, guidelineBottom,
                    imageAnimated, imageLogoView, mobileNumber, otp, resendLayout, tvMobileNumber,
                    tvOtpLabel, tvResend, tvTimer);
        }
        // Reached only via a break. getResourceName turns the numeric id into its full resource
        // name so the exception message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
