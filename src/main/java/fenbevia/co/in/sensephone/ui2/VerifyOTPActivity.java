/*
 * A screen that collects a four-digit OTP across four single-character fields and checks it
 * through OtpPresenter. Once a 60-second countdown ends, the user can ask for a new code through
 * ResetDevicePresenter. The user is identified by the "UserId" or "Token" intent extra: when
 * UserId is present it is sent, otherwise the token is sent. Every presenter callback hides the
 * progress bar. A successful verification sets the result and finishes the screen, and errors
 * appear in a dialog. OtpFocusWatcher moves focus between the fields as digits are typed or
 * deleted.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.presenter.ResetDevicePresenter;
import app.presenter.ResetDeviceView;
import app.presenter.OtpPresenter;
import app.presenter.OtpView;

import app.base2.BaseActivity;

import app.util.AppUtils;

import network.RemoteDataSource;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.VerifyOTPResponse;
import fenbevia.co.in.sensephone.ui.StartActivity;

public class VerifyOTPActivity extends BaseActivity implements ResetDeviceView, OtpView {

    @BindView(R.id.ed_otp_one) EditText edOtpOne;
    @BindView(R.id.ed_otp_two) EditText edOtpTwo;
    @BindView(R.id.ed_otp_three) EditText edOtpThree;
    @BindView(R.id.ed_otp_four) EditText edOtpFour;
    @BindView(R.id.tv_timer) TextView tvTimer;
    @BindView(R.id.tv_resend) TextView tvResend;
    @BindView(R.id.tv_mobile_number) TextView tvMobileNumber;
    @BindView(R.id.bt_verify_otp) Button btVerifyOTP;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private Unbinder unbinder;
    ResetDevicePresenter resendPresenter;
    OtpPresenter verifyPresenter;
    CountDownTimer resendTimer;

    @Override
    public void onOtpVerified(VerifyOTPResponse successfulVerifyOTPResponse) {
        progressBar.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        // The caller's onActivityResult receives StartActivity.verifyOtpRequestCode as the result
        // code, with an empty intent.
        setResult(StartActivity.verifyOtpRequestCode, intent);
        finish();
    }

    @Override
    public void onResetSuccess(ResetDeviceResponse response, String method) {
        // Only hides the progress bar, because the countdown was already restarted when the resend
        // was sent.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String errorMessage) {
        progressBar.setVisibility(View.INVISIBLE);
        AppUtils.showMessageDialog(this, errorMessage, false);
    }

    /**
     * Each field gets its own watcher, and view tells the switch which field changed: one
     * character moves focus forward and an emptied field moves it back. The first field only moves
     * forward and the last only moves back.
     */
    public class OtpFocusWatcher implements TextWatcher {
        private View view;

        private OtpFocusWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            switch (view.getId()) {
                case R.id.ed_otp_one:
                    if (text.length() == 1)
                        edOtpTwo.requestFocus();
                    break;
                case R.id.ed_otp_two:
                    if (text.length() == 1)
                        edOtpThree.requestFocus();
                    else if (text.length() == 0)
                        edOtpOne.requestFocus();
                    break;
                case R.id.ed_otp_three:
                    if (text.length() == 1)
                        edOtpFour.requestFocus();
                    else if (text.length() == 0)
                        edOtpTwo.requestFocus();
                    break;
                case R.id.ed_otp_four:
                    if (text.length() == 0)
                        edOtpThree.requestFocus();
                    break;
            }
        }
    }

    private void resendOtp(String userId, String imei, View view) {
        progressBar.setVisibility(View.VISIBLE);
        if (userId != null)
            resendPresenter.resetDevice(null, userId);
        else
            resendPresenter.resetDevice(imei, null);
        // The countdown restarts without waiting for the presenter's reply, so resend stays
        // disabled for another 60 s whether or not the request succeeds.
        startResendTimer();
    }

    private void verifyOtp(String userId, String imei, View view) {
        String one = edOtpOne.getText().toString().trim();
        String two = edOtpTwo.getText().toString().trim();
        String three = edOtpThree.getText().toString().trim();
        String four = edOtpFour.getText().toString().trim();
        // Values are trimmed first, so a field holding only spaces counts as empty and no request
        // is made.
        if (one.equals("") || two.equals("") || three.equals("") || four.equals("")) {
            AppUtils.showMessageResource(this, R.string.please_enter_valid_otp, false);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Digits are joined in field order, e.g. "1", "2", "3", "4" gives "1234".
            String otp = one + two + three + four;
            if (userId != null)
                verifyPresenter.verifyOtp(userId, otp, null);
            else
                verifyPresenter.verifyOtp(userId, otp, imei);
        }
    }

    private void startResendTimer() {
        // Runs for 60 s with one tick per second; with 42,300 ms left the seconds part is 42,
        // shown as "00:42". Each tick keeps resend faded and unclickable, and onFinish restores it
        // in bold.
        resendTimer = new CountDownTimer(60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown never exceeds a minute, so minutes stay at zero
                String text = String.format("%02d:%02d", 0, millisUntilFinished / 1000);
                tvTimer.setText(text);
                tvResend.setAlpha(0.5f);
                tvResend.setClickable(false);
                tvResend.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onFinish() {
                tvResend.setAlpha(1f);
                tvResend.setClickable(true);
                tvResend.setTypeface(null, Typeface.BOLD);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        unbinder = ButterKnife.bind(this);
        // Both presenters share this one RemoteDataSource.
        RemoteDataSource tokenProvider = new RemoteDataSource(getApplication());
        resendPresenter = new ResetDevicePresenter(tokenProvider);
        resendPresenter.attach(this);
        verifyPresenter = new OtpPresenter(tokenProvider);
        verifyPresenter.attachView(this);
        String userName = getIntent().getStringExtra("UserId");
        String imei = getIntent().getStringExtra("Token");
        getIntent().getStringExtra("MobileNo");
        tvMobileNumber.setText("OTP has been sent on registered email and via SMS( India only )");

        edOtpOne.addTextChangedListener(new OtpFocusWatcher(edOtpOne));
        edOtpTwo.addTextChangedListener(new OtpFocusWatcher(edOtpTwo));
        edOtpThree.addTextChangedListener(new OtpFocusWatcher(edOtpThree));
        edOtpFour.addTextChangedListener(new OtpFocusWatcher(edOtpFour));
        // Started on open, so the resend link is disabled for the first 60 seconds.
        startResendTimer();

        tvResend.setOnClickListener(view -> resendOtp(userName, imei, view));
        btVerifyOTP.setOnClickListener(view -> verifyOtp(userName, imei, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind so no later tick writes to tvTimer or tvResend after those
        // fields are nulled.
        resendTimer.cancel();
        unbinder.unbind();
    }
}
