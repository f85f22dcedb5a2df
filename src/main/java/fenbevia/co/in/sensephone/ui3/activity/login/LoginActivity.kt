/*
 * Runs a login screen where the user types a mobile number or a user ID, or signs in through
 * WhatsApp, and then routes to OTP verification, setup or the dashboard. onClick checks the typed
 * input and hands it to LoginViewModel, and observeViewModel reacts to the LiveData streams it
 * publishes. A login response is saved to preferences and followed by signInWithToken. Once signed
 * in, checkSession either navigates at once or loads settings through SettingsPresenter, whose
 * showSettings callback stores them and navigates. A user conflict offers a device reset through
 * ResetDevicePresenter, and a matching result from the OTP screen retries the login.
 */
package fenbevia.co.`in`.sensephone.ui3.activity.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.ActivityLoginBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.DialogUtils
import network.RemoteDataSource
import javax.inject.Inject
import app.presenter.ResetDevicePresenter
import app.presenter.ResetDeviceView
import app.presenter.SettingsPresenter
import app.presenter.SettingsView
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.ResetDeviceResponse
import fenbevia.co.`in`.sensephone.model.Settings
import fenbevia.co.`in`.sensephone.model.login.LoginResponse
import fenbevia.co.`in`.sensephone.ui2.SetupActivity
import fenbevia.co.`in`.sensephone.ui2.VerifyOTPActivity
import fenbevia.co.`in`.sensephone.ui3.NewUnoloDashboardMainActivity
import app.sync.CustomEntityRepository
import app.util.AppUtils
import app.util.SensephonePreferences
import app.viewmodel.LoginViewModel

/**
 * Implements SettingsView and ResetDeviceView so the two presenters can call back into
 * showSettings/showError and onResetSuccess/onError; click handling for both buttons and the root
 * view is routed through onClick.
 */
class LoginActivity :
    BaseActivity(),
    SettingsView,
    ResetDeviceView,
    View.OnClickListener {
    /**
     * Filled by appComponent.inject in onCreate, so it is usable only after that call; it is
     * passed to AppUtils.storeSettings when settings arrive.
     */
    @Inject
    lateinit var settingsDataRepository: CustomEntityRepository

    /**
     * Injected in onCreate; written after a login response and read by checkSession and
     * navigateAfterSettings.
     */
    @Inject
    lateinit var myPreferences: SensephonePreferences

    /**
     * Created in setupPresenters; calls go through ?. so a null presenter simply skips the
     * request.
     */
    private var settingsPresenter: SettingsPresenter? = null
    private var resetDevicePresenter: ResetDevicePresenter? = null
    /**
     * True means mobile-number mode with the country picker shown; the text watcher and
     * show/hideCountryPicker flip it, and onClick branches on it.
     */
    private var useMobileLogin = true
    /**
     * Set only when the login button is tapped, with spaces removed; the response observer, the
     * conflict dialog, the OTP screen and the retry below reuse it, so it stays empty for a
     * WhatsApp login unless the button was tapped earlier.
     */
    private var userInput = ""
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only a result whose code equals REQUEST_CODE and that carries
     * data retries the login, preferring a non-empty view model token over the typed input.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == REQUEST_CODE && result.data != null) {
                if (viewModel.token != null && viewModel.token!!.isNotEmpty()) {
                    viewModel.loginWithWhatsapp(viewModel.token!!)
                } else if (userInput.isNotEmpty()) viewModel.loginWithUserId(userInput)
            }
        }
    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel
    /**
     * Created in setupViews; the observers and presenter callbacks all show or dismiss this one
     * dialog.
     */
    private lateinit var loadingDialog: Dialog

    private fun observeViewModel() {
        // While a request is loading both login buttons are made unclickable so a second tap
        // cannot start another request; the loading flag going false restores them.
        viewModel.statusLive.observe(this) { status: LoginViewModel.StatusMessage ->
            if (status.isLoading) {
                loadingDialog.show()
                DialogUtils.setMessage(loadingDialog, status.message)
                binding.btnLogin.isClickable = false
                binding.btWhatsappLogin.isClickable = false
            } else {
                loadingDialog.dismiss()
                binding.btnLogin.isClickable = true
                binding.btWhatsappLogin.isClickable = true
            }
        }

        // userInput is non-empty only after the typed login path, so only then is it set as the
        // Crashlytics user and saved under "si"; signInWithToken receives it even when empty.
        viewModel.loginResponseLive.observe(this) { response: LoginResponse ->
            if (userInput.isNotEmpty()) {
                FirebaseCrashlytics.getInstance().setUserId(userInput)
                myPreferences.putString2("si", userInput)
            }
            myPreferences.putInt2("user", response.id)
            myPreferences.putString2("token", response.token)
            myPreferences.putString2("pp", response.photoPath)
            myPreferences.putString2("rmn", response.rmn)
            viewModel.signInWithToken(userInput, response.token)
        }

        // A true value keeps the loading dialog up while checkSession decides where to go; false
        // just dismisses it.
        viewModel.firebaseSignedInLive.observe(this) { isSignedIn: Boolean ->
            if (isSignedIn) {
                loadingDialog.show()
                checkSession()
            } else {
                loadingDialog.dismiss()
            }
        }

        // Passes exactly one of the two identifiers to the reset dialog: a non-empty token wins,
        // otherwise the typed input is used.
        viewModel.userConflictLive.observe(this) { conflict: Boolean ->
            if (conflict) {
                if (viewModel.token != null && viewModel.token!!.isNotEmpty()) {
                    showResetDialog(viewModel.token, null)
                } else {
                    showResetDialog(null, userInput)
                }
            }
        }

        viewModel.errorLive.observe(this) { message: String? ->
            DialogUtils.showMessage(
                this,
                message,
            )
        }

        viewModel.whatsappIntentLive.observe(this) { intent: Intent ->
            startActivity(intent)
        }

        // Only status 1 opens the phone OTP screen; any other value, including null, leaves the
        // screen as it is.
        viewModel.mobileValidLive.observe(this) { status: Int? ->
            val USER_EXISTS = 1
            if (status == USER_EXISTS) {
                openVerifyPhoneOtp()
            }
        }
    }

    private fun setupInputListeners() {
        // Swaps the input border drawable between the focused and unfocused styles.
        binding.etMobileNumber.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            binding.inputLayout.background =
                if (hasFocus) {
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.round_corner_sky_blue_stroke,
                        null,
                    )
                } else {
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.round_corner_dark_grey_stroke,
                        null,
                    )
                }
        }

        binding.etMobileNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                    if (sequence != null) {
                        // Normalises before deciding the mode, e.g. "98-765 43210" becomes
                        // "9876543210", all digits, so mobile mode; "john.doe" is not all digits,
                        // so user-ID mode hides the picker.
                        val input =
                            sequence
                                .toString()
                                .trim()
                                .replace(" ", "")
                                .replace("-", "")
                        if (input.isNotEmpty()) {
                            binding.btnLogin.isClickable = true
                            binding.btnLogin.backgroundTintList =
                                ColorStateList.valueOf(
                                    resources.getColor(
                                        R.color.button_blue,
                                    ),
                                )
                            binding.btnLogin.setTextColor(
                                resources.getColor(
                                    R.color.button_text_color,
                                ),
                            )

                            // Digits switch to mobile-number login, anything else to user-ID login
                            if (Regex("\\d+").matches(input)) {
                                // The mode only changes on a transition, so the picker is not
                                // shown or hidden again on every keystroke of the same kind.
                                if (!useMobileLogin) {
                                    useMobileLogin = true
                                    showCountryPicker()
                                }
                            } else {
                                if (useMobileLogin) {
                                    useMobileLogin = false
                                    hideCountryPicker()
                                }
                            }
                        } else {
                            binding.btnLogin.isClickable = false
                            binding.btnLogin.backgroundTintList =
                                ColorStateList.valueOf(
                                    resources.getColor(
                                        R.color.light_gray_button,
                                    ),
                                )
                            binding.btnLogin.setTextColor(
                                resources.getColor(
                                    R.color.grey_500,
                                ),
                            )
                            // Clearing the field greys out the button and returns to mobile mode
                            // with the picker visible.
                            if (!useMobileLogin) {
                                useMobileLogin = true
                                showCountryPicker()
                            }
                        }
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            },
        )
    }

    /**
     * Sets the flag together with the visibility so the two always stay in step.
     */
    private fun showCountryPicker() {
        useMobileLogin = true
        binding.countryCodePicker.visibility = View.VISIBLE
    }

    private fun hideCountryPicker() {
        useMobileLogin = false
        binding.countryCodePicker.visibility = View.GONE
    }

    /**
     * Builds the reset prompt from dialog_simple; callers pass either a token or a user ID, and
     * the click handler picks the token when it is non-empty.
     */
    private fun showResetDialog(
        token: String?,
        userId: String?,
    ) {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        val layout =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_simple, null) as LinearLayout
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(layout)
        dialog.setCancelable(true)
        val tvLabel = layout.findViewById<TextView>(R.id.tv_label)
        val tvMsg = layout.findViewById<TextView>(R.id.tv_msg)
        val btnOk = layout.findViewById<Button>(R.id.bt_positive)
        tvLabel.text = getString(R.string.device_reset)
        tvMsg.text = getString(R.string.reset_device_dialog_msg)
        btnOk.visibility = View.VISIBLE
        btnOk.text = getString(R.string.reset_device)
        dialog.show()
        // The choice is answered by onResetSuccess or onError, which both dismiss the loading
        // dialog shown here.
        btnOk.setOnClickListener {
            dialog.cancel()
            loadingDialog.show()
            DialogUtils.setMessage(loadingDialog, "Resetting the device...")
            if (token != null && token.isNotEmpty()) {
                resetDevicePresenter?.resetDevice(token, null)
            } else {
                resetDevicePresenter?.resetDevice(null, userId)
            }
        }
    }

    /**
     * A non-negative int under "ci" navigates at once; otherwise settings are loaded only if a
     * user ID other than -1 is stored. If neither holds, no branch runs and no navigation happens.
     */
    private fun checkSession() {
        if (myPreferences.getInt("ci", -1) > -1) {
            navigateAfterSettings()
        } else if (myPreferences.userId != -1) {
            loadingDialog.show()
            DialogUtils.setMessage(loadingDialog, "Getting settings...")
            settingsPresenter?.loadSettings()
        }
    }

    /**
     * A link such as one ending in ?token=abc starts the WhatsApp login with "abc". This runs
     * before observeViewModel, but LiveData hands its latest value to observers that attach later.
     */
    private fun handleDeepLinkToken() {
        val intent = intent
        val data = intent.data
        if (data != null) {
            val token = data.getQueryParameter("token")
            if (token != null && token.isNotEmpty()) viewModel.loginWithWhatsapp(token)
        }
    }

    /**
     * Shows the version as "v" plus versionName; a lookup failure is only logged. The loading
     * dialog must be created here before observers or callbacks touch it.
     */
    private fun setupViews() {
        try {
            val versionName =
                this.packageManager
                    .getPackageInfo(this.packageName, 0)
                    .versionName
            val version = versionName
            binding.appVersion.text = "v" + version
        } catch (e: PackageManager.NameNotFoundException) {
            AppUtils.logMessage(
                TAG,
                "version name error " + e.message,
                this,
            )
        }
        loadingDialog = DialogUtils.createProgressDialog(this, "Please wait...")!!
        binding.btnLogin.isEnabled = true
        // Links the picker to the edit text so isValidFullNumber and the country code reflect what
        // was typed.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.etMobileNumber)
        // A tap on the root reaches onClick, which hides the keyboard and matches neither button.
        binding.root.setOnClickListener(this)
        binding.btWhatsappLogin.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
    }

    /**
     * Order matters: presenters and the view model must exist before the deep link triggers a
     * login, and views must exist before their listeners are attached.
     */
    private fun initialize() {
        setupPresenters()
        setupViewModel()
        handleDeepLinkToken()
        setupViews()
        setupInputListeners()
    }

    /**
     * Both presenters share one RemoteDataSource and are attached to this activity as their view.
     */
    private fun setupPresenters() {
        val dataSource = RemoteDataSource(application)
        settingsPresenter = SettingsPresenter(dataSource)
        settingsPresenter!!.attachView(this)
        resetDevicePresenter = ResetDevicePresenter(dataSource)
        resetDevicePresenter!!.attach(this)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Sends the user to the dashboard if the background service is marked as started, else to
     * setup.
     */
    private fun navigateAfterSettings() {
        if (myPreferences.isBackgroundServiceStarted) {
            openDashboard()
        } else {
            openSetup()
        }
    }

    private fun openDashboard() {
        val intent = Intent(this, NewUnoloDashboardMainActivity::class.java)
        // Clearing the task plus finish() leaves no login screen to return to with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Passes the typed number and the code with its plus sign, e.g. "+91", as extras.
     */
    private fun openVerifyPhoneOtp() {
        val intent = Intent(this, VerifyPhoneOTPActivity::class.java)
        intent.putExtra("MobileNo", userInput)
        intent.putExtra("CountryCode", binding.countryCodePicker.selectedCountryCodeWithPlus)
        startActivity(intent)
    }

    private fun openSetup() {
        val intent = Intent(this, SetupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Presenter error callback: drops the loading dialog and shows the raw message.
     */
    override fun onError(error: String) {
        loadingDialog.dismiss()
        DialogUtils.showMessage(this, error)
    }

    /**
     * Hides the keyboard for every click first, then dispatches on which view was tapped.
     */
    override fun onClick(view: View) {
        AppUtils.hideKeyboard(this)
        if (view == binding.btWhatsappLogin) {
            viewModel.openWhatsapp()
        } else if (view == binding.btnLogin) {
            // Connectivity is checked before the input is read, so an offline tap returns without
            // changing userInput.
            if (!AppUtils.isNetworkAvailable(this)) {
                DialogUtils.showMessage(
                    this,
                    this.resources.getString(R.string.please_check_your_internet),
                )
                return
            }
            // Only spaces are removed here, unlike the text watcher, which also strips dashes;
            // "98-76" is mobile mode but is sent as "98-76".
            userInput =
                binding.etMobileNumber.text
                    .toString()
                    .trim()
                    .replace(" ", "")
            if (userInput.isEmpty()) {
                DialogUtils.showMessage(
                    this,
                    "Please Enter a valid Entry",
                )
                return
            }
            // Mobile mode requires the picker to accept the full number before asking the server;
            // user-ID mode rejects anything the view model treats as an email.
            if (useMobileLogin) {
                if (binding.countryCodePicker.isValidFullNumber) {
                    viewModel.checkValidMobileNumber(
                        userInput,
                        binding.countryCodePicker.selectedCountryCode,
                    )
                } else {
                    DialogUtils.showMessage(
                        this,
                        "Enter a valid mobile number",
                    )
                }
            } else {
                if (viewModel.isValidEmail(userInput)) {
                    DialogUtils.showMessage(
                        this,
                        "Invalid userID: Email is not allowed",
                    )
                } else {
                    viewModel.loginWithUserId(userInput)
                }
            }
        }
    }

    /**
     * Injection happens before initialize because the observers and navigation read myPreferences;
     * the status bar icons are set dark through the API-level-appropriate call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLoginBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        (application as ApplicationClass).appComponent.inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = this.window.insetsController
            controller
                ?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
        } else {
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        initialize()
        observeViewModel()
    }

    /**
     * Dismissing the dialog here stops it outliving the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        loadingDialog.cancel()
    }

    /**
     * Settings load failure: the presenter message is wrapped in the error_pulling_settings
     * string.
     */
    override fun showError(error: String) {
        loadingDialog.dismiss()
        DialogUtils.showMessage(
            this,
            this.resources.getString(R.string.error_pulling_settings, error),
        )
    }

    /**
     * Stores the settings and acts on the returned validity: USER_INVALID clears every preference,
     * including the token saved after login; USER_VALID navigates; any other result only dismisses
     * the dialog.
     */
    override fun showSettings(settings: Settings) {
        loadingDialog.dismiss()
        val status =
            AppUtils.storeSettings(
                myPreferences,
                settings,
                this,
                settingsDataRepository,
            )
        if (status === AppUtils.UserValidity.USER_INVALID) {
            myPreferences
                .edit()
                .clear()
                .apply()
            DialogUtils.showMessage(
                this,
                this.resources.getString(R.string.user_does_not_exist),
            )
        } else if (status === AppUtils.UserValidity.USER_VALID) {
            navigateAfterSettings()
        }
    }

    /**
     * Opens OTP verification with the masked number from the server, plus the token if non-empty
     * or else the user ID. It is launched through resultLauncher so a matching result retries the
     * login.
     */
    override fun onResetSuccess(
        resetResponse: ResetDeviceResponse,
        userId: String?,
    ) {
        loadingDialog.dismiss()
        val intent = Intent(this, VerifyOTPActivity::class.java)
        intent.putExtra("MobileNo", resetResponse.maskedMobileNumber)
        if (viewModel.token != null && viewModel.token!!.isNotEmpty()) {
            intent.putExtra("Token", viewModel.token)
        } else if (userId != null && userId.isNotEmpty()) {
            intent.putExtra("UserId", userId)
        }
        resultLauncher.launch(intent)
    }

    /**
     * REQUEST_CODE is only compared with the OTP screen's result code; that screen has to finish
     * with this same value for the retry to happen.
     */
    companion object {
        private const val TAG = "LoginActivity"
        private var REQUEST_CODE = 460
    }
}
