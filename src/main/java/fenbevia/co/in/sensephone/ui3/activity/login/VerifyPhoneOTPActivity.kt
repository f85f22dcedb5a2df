/*
 * Verifies a phone number with a one-time code and then signs the user in and routes them onward.
 * Startup reads the number from the intent, starts phone auth in the view model and wires
 * observers that form a chain: code verified, mobile login, credentials saved to prefs, token
 * sign-in, then a settings fetch through the presenter. The presenter answers through showSettings
 * or showError, which end in routeToHome or finish. One progress dialog is shared by the
 * view-model observers, the settings path and onDestroy, so it must exist before observers fire.
 */
package fenbevia.co.`in`.sensephone.ui3.activity.login

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.VerifyOtpBinding
import common.DialogUtils
import network.RemoteDataSource
import javax.inject.Inject
import app.presenter.SettingsPresenter
import app.presenter.SettingsView
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Settings
import fenbevia.co.`in`.sensephone.ui2.SetupActivity
import fenbevia.co.`in`.sensephone.ui3.NewUnoloDashboardMainActivity
import app.sync.CustomEntityRepository
import app.util.AppUtils
import app.util.SensephonePreferences
import app.viewmodel.LoginViewModel

/**
 * Acts as the presenter's SettingsView for settings callbacks and as the single click listener for
 * the root, verify, resend and change-number views.
 */
class VerifyPhoneOTPActivity : AppCompatActivity(), SettingsView, View.OnClickListener {

    private lateinit var binding: VerifyOtpBinding
    private lateinit var viewModel: LoginViewModel
    private lateinit var loadingDialog: Dialog
    /**
     * Nullable but used with !! in the settings path, so it must be assigned in onCreate before
     * any observer can reach that path.
     */
    private var prefs: SensephonePreferences? = null

    @Inject
    lateinit var settingsDataRepository: CustomEntityRepository

    private lateinit var settingsPresenter: SettingsPresenter

    /**
     * Both come from intent extras and may be null; the display and login code substitute empty
     * strings, but the auth calls interpolate them directly.
     */
    private var mobileNo: String? = null
    private var countryCode: String? = null

    companion object {
        private val TAG = "VerifyOtpActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = VerifyOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (application as ApplicationClass).appComponent.inject(this)

        // Injection on the line above must run before showSettings, which passes
        // settingsDataRepository into storeSettings.
        prefs = (applicationContext as ApplicationClass).preferences

        // Runs first because setupViews masks the number and initViewModel starts auth with it.
        readIntentExtras()

        initSettingsPresenter()
        // setupViews creates loadingDialog, so it must precede observeViewModel; observers still
        // guard with isInitialized.
        setupViews()
        initViewModel()
        observeViewModel()

    }

    private fun readIntentExtras() {
        mobileNo = intent.getStringExtra("MobileNo")
        countryCode = intent.getStringExtra("CountryCode")
    }

    private fun setupViews() {

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val v = pInfo.versionName
            binding.appVersion.text = "v$v"
        } catch (e: PackageManager.NameNotFoundException) {
            AppUtils.logMessage(TAG, "version name error ${e.message}", this)
        }

        // The single progress dialog reused by every loading state on this screen; the !! throws
        // if the helper returns null.
        loadingDialog = DialogUtils.createProgressDialog(this, "Please wait...")!!

        // Missing parts become empty strings, so the masked label never shows the text "null".
        val phone = (countryCode ?: "") + (mobileNo ?: "")
        binding.mobileNumber.text = maskPhoneNumber(phone)
        binding.tvMobileNumber.text = "We have send an OTP on your mobile number"

        binding.root.setOnClickListener(this)
        binding.btVerifyOtp.setOnClickListener(this)
        binding.tvResend.setOnClickListener(this)
        binding.changeNumber.setOnClickListener(this)

        binding.otp.setOnFocusChangeListener { _, hasFocus ->
            binding.otp.setLineColor(
                if (hasFocus)
                    resources.getColor(R.color.button_blue)
                else
                    resources.getColor(R.color.light_gray_button)
            )
        }

        // An empty field greys the button and any length of 6 or more turns it blue; lengths 1 to
        // 5 leave the previous state, so deleting from "123456" to "12345" keeps it clickable, and
        // onClick's exact-length check blocks the submit.
        binding.otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.isEmpty()) {
                        binding.btVerifyOtp.isClickable = false
                        binding.btVerifyOtp.backgroundTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.light_gray_button))
                        binding.btVerifyOtp.setTextColor(resources.getColor(R.color.grey_500))
                    } else if (s.length >= 6) {
                        binding.btVerifyOtp.isClickable = true
                        binding.btVerifyOtp.backgroundTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.button_blue))
                        binding.btVerifyOtp.setTextColor(resources.getColor(R.color.button_text_color))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }

    private fun initSettingsPresenter() {
        val dataSource = RemoteDataSource(application)
        settingsPresenter = SettingsPresenter(dataSource)
        settingsPresenter.attachView(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // The false flag marks a first send; the resend click passes true. With no number, no code
        // is requested.
        if (!mobileNo.isNullOrEmpty()) {
            viewModel.firebaseMobileAuth("$countryCode$mobileNo", false, this)
        }
    }

    /**
     * A stored "ci" of 0 or more skips the settings fetch entirely. Otherwise a stored user id
     * other than -1 triggers loadSettings, whose result arrives in showSettings or showError; with
     * neither value the screen just closes.
     */
    private fun checkLoginAndFetchSettings() {
        val ci = prefs!!.getInt("ci", -1)
        if (ci > -1) {
            routeToHome()
        } else {
            val userId = prefs!!.userId
            if (userId != -1) {
                loadingDialog.show()
                DialogUtils.setMessage(loadingDialog, "Getting settings...")
                settingsPresenter.loadSettings()
            } else {
                finish()
            }
        }
    }

    private fun routeToHome() {
        /// Directly open Dashboard.. check if service is running or not..
        val serviceStarted = prefs?.isBackgroundServiceStarted ?: return
        if (serviceStarted) openDashboard()
        else openSetup()
    }

    /**
     * Keeps a plus sign with the next two digits and the last two digits, masking the rest:
     * "+919876543210" splits into "+91", "98765432" and "10", giving "+91xxxxxxxx10". Input
     * without a leading plus does not match and is returned unchanged.
     */
    private fun maskPhoneNumber(phone: String): String {
        val regex = Regex("^(\\+\\d{2})(\\d+)(\\d{2})$")
        return regex.replace(phone) { matchResult ->
            val countryCode = matchResult.groupValues[1]
            val phoneNumber = matchResult.groupValues[2]
            val lastTwoDigits = matchResult.groupValues[3]

            val maskedDigit = "x".repeat(phoneNumber.length)
            "$countryCode$maskedDigit$lastTwoDigits"
        }
    }

    private fun openDashboard() {
        val intent = Intent(this, NewUnoloDashboardMainActivity::class.java)
        // Clearing the task means Back from the next screen does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun openSetup() {
        val intent = Intent(this, SetupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun observeViewModel() {

        viewModel.resendTimerTextLive.observe(this) {
            binding.tvTimer.text = "$it Sec"
        }

        // Resend is clickable only while enabled; isClickable is used here, so the view is never
        // disabled.
        viewModel.resendEnabledLive.observe(this) { enabled ->
            if (enabled!!) {
                binding.tvResend.isClickable = true
                binding.tvResend.setTextColor(resources.getColor(R.color.button_blue))
                binding.tvTimer.setTextColor(resources.getColor(R.color.light_gray_button))
            } else {
                binding.tvResend.isClickable = false
                binding.tvResend.setTextColor(resources.getColor(R.color.light_gray_button))
                binding.tvTimer.setTextColor(resources.getColor(R.color.gray_text))
            }
        }

        //Loading state
        viewModel.statusLive.observe(this) { state ->
            if (state.isLoading) {
                // The message is set only when the dialog is newly shown, so a later loading state
                // with a different message while it is already visible keeps the old text.
                if (::loadingDialog.isInitialized) {
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                        DialogUtils.setMessage(loadingDialog, state.message)
                    }
                }
                // isEnabled blocks the verify button during loading, separately from the
                // isClickable state set by the text watcher.
                binding.btVerifyOtp.isEnabled = false
            } else {
                if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                binding.btVerifyOtp.isEnabled = true
            }
        }

        // OTP verified -> log in with the mobile number
        viewModel.otpVerifiedLive.observe(this) { autoVerified ->
            if (autoVerified!!) {
                // Login starts only on a true result and only if a number is present.
                mobileNo?.let { num ->
                    viewModel.loginWithMobileNumber(countryCode ?: "", num)
                }
            }
        }

        viewModel.errorLive.observe(this) { msg ->
            DialogUtils.showToast(this, msg)
        }

        viewModel.otpErrorLive.observe(this) { msg ->
            Log.d(TAG, "firebaseOtpFailure: $msg")
            // Any code failure ends the screen once the alert is dismissed.
            DialogUtils.showAlertDialog(this, msg, "") { _, _ ->
                finish()
            }
        }

        //Login Response to pref
        viewModel.loginResponseLive.observe(this) { loginResponse ->
            prefs?.let { preferences ->
                preferences.putInt2("user", loginResponse.id)
                preferences.putString2("token", loginResponse.token)
                preferences.putString2("pp", loginResponse.photoPath)
                // Falls back to the entered number, or an empty string, when the response has no
                // rmn.
                val rmn = loginResponse.rmn ?: run {
                    mobileNo ?: ""
                }
                preferences.putString2("rmn", rmn)
            }

            // Sign in with the received token
            viewModel.signInWithToken(mobileNo!!, loginResponse.token)
        }

        // A failed sign-in only hides the dialog; the user stays on this screen and can retry.
        viewModel.firebaseSignedInLive.observe(this) { signedIn ->
            if (signedIn!!) {
                // Start loading settings
                if (::loadingDialog.isInitialized && !loadingDialog.isShowing) loadingDialog.show()
                // Shows the dialog before deciding whether settings are needed; the routeToHome
                // branch navigates and finishes without hiding it, leaving that to onDestroy.
                checkLoginAndFetchSettings()
            } else {
                if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Every click, including on the root layout, hides the keyboard first.
     */
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(this)
        when (v) {
            binding.btVerifyOtp -> {
                val otp = binding.otp.text.toString()
                // Only exactly six characters are submitted; longer input passes the watcher but
                // stops here.
                if (otp.length != 6) return
                viewModel.verifyOtp(otp)

            }

            binding.tvResend -> {
                // Clearing the field fires the watcher with empty text, which greys the verify
                // button until a new code is typed.
                binding.otp.setText("") // clear otp input
                viewModel.firebaseMobileAuth("$countryCode$mobileNo", true, this)
            }

            binding.changeNumber -> {
                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a visible dialog from outliving its window when the activity is
        // destroyed.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    //Settings call backs
    override fun showError(error: String) {
        // A settings failure is shown as an alert that closes the screen when acknowledged.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing) loadingDialog.dismiss()
        DialogUtils.showAlertDialog(
            this,
            resources.getString(R.string.error_pulling_settings, error),
            ""
        ) { _, _ ->
            finish()
        }
    }

    override fun showSettings(settings: Settings) {
        if (::loadingDialog.isInitialized && loadingDialog.isShowing) loadingDialog.dismiss()
        // storeSettings writes the settings into prefs and reports whether the user is valid; a
        // result that is neither valid nor invalid takes no branch and leaves the user here with
        // the dialog hidden.
        val userValidity =
            AppUtils.storeSettings(prefs, settings, this, settingsDataRepository)
        if (userValidity == AppUtils.UserValidity.USER_INVALID) {
            // user does not exist -> show message and clear prefs
            prefs!!.edit().clear().apply()
            DialogUtils.showToast(this, resources.getString(R.string.user_does_not_exist))
            finish()
        } else if (userValidity == AppUtils.UserValidity.USER_VALID) {
            routeToHome()
        }
    }
}
