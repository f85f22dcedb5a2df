/*
 * Butter Knife view binding for VerifyOTPActivity. The constructor looks up the four OTP
 * EditTexts, the timer, resend and mobile-number TextViews, the verify Button and the ProgressBar
 * by id in source, and assigns each one to the activity field of the same name. unbind clears
 * those fields and drops its own reference to the activity, so it can run only once.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class VerifyOTPActivity_ViewBinding implements Unbinder {

    private VerifyOTPActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view is not the
     * expected class, so a layout change that renames a view fails here, at bind time.
     */
    public VerifyOTPActivity_ViewBinding(VerifyOTPActivity target, View source) {
        this.target = target;

        target.edOtpOne = Utils.findRequiredViewAsType(source, R.id.ed_otp_one, "field 'edOtpOne'", EditText.class);
        target.edOtpTwo = Utils.findRequiredViewAsType(source, R.id.ed_otp_two, "field 'edOtpTwo'", EditText.class);
        target.edOtpThree = Utils.findRequiredViewAsType(source, R.id.ed_otp_three, "field 'edOtpThree'", EditText.class);
        target.edOtpFour = Utils.findRequiredViewAsType(source, R.id.ed_otp_four, "field 'edOtpFour'", EditText.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
        target.btVerifyOTP = Utils.findRequiredViewAsType(source, R.id.bt_verify_otp, "field 'btVerifyOTP'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VerifyOTPActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any later access
        // to them throws NullPointerException.
        target.edOtpOne = null;
        target.edOtpTwo = null;
        target.edOtpThree = null;
        target.edOtpFour = null;
        target.tvTimer = null;
        target.tvResend = null;
        target.tvMobileNumber = null;
        target.btVerifyOTP = null;
        target.progressBar = null;
    }
}
