/*
 * Runs the login screen's logic. It gathers the app version and device details and sends them
 * through the injected repository for a mobile-number, user-ID or WhatsApp-token login, then
 * publishes the response or a mapped error through LiveData that the UI observes. A second path
 * runs Firebase phone verification: firebaseMobileAuth requests a code, onCodeSent stores the
 * verification id and resend token and starts a 60-second countdown, and verifyOtp later builds a
 * credential from that stored id. Attempt counters and Firebase state live in the ViewModel, so
 * they last across calls until it is recreated. Each operation sets a loading status first and
 * clears it before reporting a result or an error.
 */
package app.viewmodel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthMissingActivityForRecaptchaException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import app.repository.LoginDataRepo
import app.util.AppUtils
import retrofit2.HttpException
import com.google.gson.JsonParseException
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.login.LoginResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The Application must be an ApplicationClass, because init casts it to reach appComponent; any
 * other Application type throws ClassCastException when the ViewModel is built.
 */
class LoginViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Represents loading and status messaging for the ViewModel.
     */
    data class StatusMessage(val message: String, val isLoading: Boolean)

    /**
     * Holds the token last passed to loginWithWhatsapp; outside code can read it, but only that
     * method writes it.
     */
    var token: String? = null
        private set
    /**
     * Written only in onCodeSent; while it is null, verifyOtp reports an expired session instead
     * of building a credential.
     */
    private var verificationId: String? = null
    private var resendTimerJob: Job? = null
    /**
     * Saved from onCodeSent so that a later firebaseMobileAuth call with resend = true can ask
     * Firebase to send a new code to the same number.
     */
    private var forceResendingToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Drops only when Firebase rejects a code as invalid, and goes back to 3 after a successful
     * sign-in; once it reaches 0, verifyOtp stops contacting Firebase.
     */
    private var otpAttemptsLeft = 3
    /**
     * Set by each of the three verification callbacks; the 120-second check in firebaseMobileAuth
     * reads it to see whether Firebase ever answered.
     */
    private var codeSent = false
    /**
     * Decremented by every firebaseMobileAuth call that passes its guard, so starting from 3 at
     * most three code requests are sent; checkValidMobileNumber reads it too.
     */
    private var mobileAttemptsLeft = 3

    /**
     * Filled by the inject call in init, so the repository is ready before any public method runs.
     */
    @Inject
    lateinit var loginDataRepo: LoginDataRepo

    /**
     * Kotlin runs init blocks and property initializers in source order, so this runs before
     * firebaseAuth and the LiveData fields below are created; injection does not use them.
     */
    init {
        (application as ApplicationClass)
            .appComponent
            .inject(this)
    }

    /**
     * One instance serves phone verification, OTP sign-in and custom-token sign-in, so the signOut
     * in loginWithMobileNumber ends any session any of these created.
     */
    private val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * Set with isLoading = true when an operation starts, and to an empty, non-loading message
     * when it finishes or fails.
     */
    private val _status = MutableLiveData<StatusMessage>()
    val statusLive: LiveData<StatusMessage> = _status
    /**
     * Receives the parsed body of any of the three login calls; a successful response with a null
     * body posts nothing, so loading ends with no data.
     */
    private val _loginData = MutableLiveData<LoginResponse>()
    val loginResponseLive: LiveData<LoginResponse> = _loginData

    private val _firebaseAuthSuccess = MutableLiveData<Boolean>()
    val firebaseSignedInLive: LiveData<Boolean> = _firebaseAuthSuccess

    /**
     * Set to true only for an HTTP 409 in handleError, which posts no error text in that case.
     */
    private val _userConflict = MutableLiveData<Boolean>()
    val userConflictLive: LiveData<Boolean> = _userConflict

    /**
     * Only the value 1 is ever posted, when the server marks the number valid.
     */
    private val _validMobileNumber = MutableLiveData<Int>()
    val mobileValidLive: LiveData<Int> = _validMobileNumber

    /**
     * Carries general and login errors; limit messages and Firebase verification failures go to
     * _otpError.
     */
    private val _errorMessage = MutableLiveData<String?>()
    val errorLive: LiveData<String?> = _errorMessage

    /**
     * Holds a ready-built intent for the screen to start, since the ViewModel has no Activity of
     * its own to launch it.
     */
    private val _whatsappIntent = MutableLiveData<Intent>()
    val whatsappIntentLive: LiveData<Intent> = _whatsappIntent

    private val _otpVerified = MutableLiveData<Boolean>()
    val otpVerifiedLive: LiveData<Boolean> = _otpVerified

    /**
     * Shows the countdown seconds from 60 down to 0 while resending is disabled.
     */
    private val _resendTimerText = MutableLiveData<String>()
    val resendTimerTextLive: LiveData<String> = _resendTimerText
    private val _resendEnabled = MutableLiveData<Boolean>()
    val resendEnabledLive: LiveData<Boolean> = _resendEnabled
    /**
     * Carries attempt-limit messages, Firebase verification failures and the 120-second timeout
     * message.
     */
    private val _otpError = MutableLiveData<String>()
    val otpErrorLive: MutableLiveData<String> = _otpError

    /**
     * Validate Email
     */
    fun isValidEmail(input: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(input).matches()

    /**
     * Login with Mobile Number
     */
    fun loginWithMobileNumber(
        countryCode: String,
        mobileNumber: String
    ) {
        // Shows the loading message before the request starts; the network call happens later in
        // the coroutine.
        _status.value =
            StatusMessage("Verifying Mobile Number...", true)
        // Clears any earlier Firebase user before a new mobile login begins.
        firebaseAuth.signOut()

        // Get App & Device Config
        val appVersion = try {
            // The server expects the version as a Float, so versionName is parsed, for example
            // "2.5" becomes 2.5f; if the package is not found, -1.0f is sent.
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            packageInfo.versionName.toFloat()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("LoginViewModel", "Package name not found: ${e.message}")
            -1.0f
        }

        val androidVersion = Build.VERSION.SDK_INT
        @Suppress("DEPRECATION")
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val timezone = TimeZone.getDefault().id

        // The request runs in viewModelScope, so clearing the ViewModel cancels it; a non-2xx
        // response is wrapped in HttpException so handleError can read its status code and error
        // body.
        viewModelScope.launch {
            try {
                loginDataRepo.loginWithMobileNumber(
                    countryCode, mobileNumber,
                    appVersion, androidVersion, manufacturer, model, timezone
                ).let {
                    if (it.isSuccessful) {
                        _status.value = StatusMessage("", false)
                        // postValue delivers the result on the main thread; a null body is skipped
                        // without any error.
                        it.body()?.let { data -> _loginData.postValue(data) }
                    } else {
                        handleError(HttpException(it))
                    }
                }
            } catch (th: Throwable) {
                // Network, parsing and any other failures all go through the same mapping in
                // handleError.
                handleError(th)
            }
        }
    }

    /**
     * Login with User ID
     */
    fun loginWithUserId(userId: String?) {
        _status.value =
            StatusMessage("Verifying User ID...", true)

        // Get App & Device Config
        val appVersion = try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            packageInfo.versionName.toFloat()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("LoginViewModel", "Package name not found: ${e.message}")
            -1.0f
        }

        val androidVersion = Build.VERSION.SDK_INT

        @Suppress("DEPRECATION")
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val timezone = TimeZone.getDefault().id

        @Suppress("DEPRECATION")
        var imei: String? = null
        // The device id is read only below Android 10 and only when READ_PHONE_STATE is granted;
        // otherwise imei stays null and is sent as null.
        if (androidVersion < Build.VERSION_CODES.Q) {
            // Check if we have READ_PHONE_STATE permission
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imei = tm.deviceId
            } else {
                Log.w("LoginViewModel", "Permission READ_PHONE_STATE not granted")
            }
        }

        viewModelScope.launch {
            try {
                loginDataRepo.loginWithUserId(
                    userId,
                    appVersion,
                    imei,
                    androidVersion,
                    manufacturer,
                    model,
                    timezone
                ).let {
                    if (it.isSuccessful) {
                        _status.value = StatusMessage("", false)
                        it.body()?.let { data -> _loginData.postValue(data) }
                    } else {
                        // Only this login passes the user id, trimmed, so server error text gets
                        // it appended, for example " ab " produces "<error>\n(ab)"; a null id
                        // becomes "" and nothing is appended.
                        handleError(HttpException(it), userId?.trim() ?: "")
                    }
                }
            } catch (th: Throwable) {
                handleError(th)
            }
        }
    }

    /**
     * Login with WhatsApp
     */
    fun loginWithWhatsapp(whatsappToken: String) {
        // The token is stored before the request, so it stays readable even if the login fails.
        token = whatsappToken
        _status.value =
            StatusMessage("Verifying WhatsApp...", true)

        // Get App & Device Config
        val appVersion = try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            packageInfo.versionName.toFloat()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("LoginViewModel", "Package name not found: ${e.message}")
            -1.0f
        }

        val androidVersion = Build.VERSION.SDK_INT
        @Suppress("DEPRECATION")
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val timezone = TimeZone.getDefault().id

        viewModelScope.launch {
            try {
                loginDataRepo.loginWithWhatsapp(
                    whatsappToken,
                    appVersion,
                    androidVersion,
                    manufacturer,
                    model,
                    timezone
                ).let {
                    if (it.isSuccessful) {
                        _status.value = StatusMessage("", false)
                        it.body()?.let { data -> _loginData.postValue(data) }
                    } else {
                        handleError(HttpException(it))
                    }
                }
            } catch (th: Throwable) {
                handleError(th)
            }
        }
    }


    /**
     * Open WhatsApp
     */
    fun openWhatsapp() {
        _status.value =
            StatusMessage("Opening WhatsApp...", true)
        val ctx = application
        // Both the consumer and the business WhatsApp packages count; if neither is installed, an
        // error is shown and no intent is built.
        val isWhatsappInstalled = AppUtils.isAppInstalled(ctx, "com.whatsapp")
        val isWhatsappInstalled1 = AppUtils.isAppInstalled(ctx, "com.whatsapp.w4b")
        if (!isWhatsappInstalled && !isWhatsappInstalled1) {
            _status.value =
                StatusMessage("", false)
            _errorMessage.value = ctx.getString(R.string.whatsapp_not_installed)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                // The prefilled text is URL-encoded so that its spaces and punctuation survive in
                // the query string.
                val url = "https://api.whatsapp.com/send?phone=910000000000&text=" + URLEncoder.encode("Hi Acme, help me sign in!", "UTF-8")
                // If both apps are installed, the consumer app is used.
                if (isWhatsappInstalled) {
                    intent.`package` = "com.whatsapp"
                }else{
                    intent.`package` = "com.whatsapp.w4b"
                }
                // NEW_TASK with CLEAR_TASK opens WhatsApp in a fresh task, clearing any task it
                // already had.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(url)

                _status.value =
                    StatusMessage("", false)
                _whatsappIntent.value = intent
            } catch (e: Exception) {
                _status.value =
                    StatusMessage("", false)
                _errorMessage.value = e.localizedMessage
            }
        }
    }

    /**
     * Verify OTP entered by user
     */
    fun verifyOtp(enteredOtp: String) {
        Log.d("LoginViewModel", "otpVerification: 1 wrongOtpLimit $otpAttemptsLeft")
        // Once the counter reaches 0, no further codes are checked and only the limit message is
        // shown.
        if (otpAttemptsLeft <= 0) {
            _otpError.value = "Multiple OTP requests received. \nPlease try logging in again with User ID."
        }else{
            _status.value =
                StatusMessage("Verifying OTP...", true)
            // Without the id from onCodeSent, Firebase cannot match the code to a request, so the
            // user must ask for a new one.
            if (verificationId == null) {
                _status.value =
                    StatusMessage("", false)
                _otpError.postValue("Verification session expired. Please request a new code.")
                return
            }
            try {
                val credential = PhoneAuthProvider.getCredential(verificationId!!, enteredOtp)
                // The listener runs once Firebase finishes; handleOtpVerification clears the
                // loading state and updates the attempt counter.
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener { task ->
                    handleOtpVerification(task)
                }
            } catch (e: Exception) {
                _status.value =
                    StatusMessage("", false)
                _errorMessage.postValue(e.message ?: "Verification failed")
                Log.e("LoginViewModel", "otpVerification: Exception", e)
            }
        }
    }


    /**
     * Sign in to Firebase with user token
     */
    fun signInWithToken(userID: String, token: String) {
        _status.value =
            StatusMessage("Creating User Token...", true)
        // Firebase runs the complete listener for every result and the failure listener also on
        // failure, so a failed sign-in reaches both handlers and each sets _errorMessage.
        firebaseAuth.signInWithCustomToken(token)
            .addOnCompleteListener { task ->
                handleFirebaseSignIn(userID, task)
            }
            .addOnFailureListener { e ->
                handleFirebaseSignInFailure(userID, e)
            }
    }

    /**
     * Start resend OTP timer
     */
    private fun startResendTimer() {
        // Cancelling the previous job keeps only one countdown running when a code is resent.
        resendTimerJob?.cancel()
        _resendEnabled.value = false

        resendTimerJob = viewModelScope.launch {
            // Emits 61 values, 60 through 0, about one per second, so resending is enabled roughly
            // 61 seconds after the code is sent.
            for (i in 60 downTo 0) {
                _resendTimerText.value = i.toString()
                delay(1000)
            }
            _resendEnabled.value = true
        }
    }

    /**
     * Clear resources
     */
    override fun onCleared() {
        super.onCleared()
        // Stops the countdown when the ViewModel is destroyed.
        resendTimerJob?.cancel()
    }

    fun checkValidMobileNumber(mobileNumber: String, countryCode: String) {
        _status.value =
            StatusMessage("Checking Mobile Number...", true)
        // The check is blocked only after the counter has gone below zero, while
        // firebaseMobileAuth already stops at zero.
        if(mobileAttemptsLeft < 0){
            _status.value =
                StatusMessage("", false)
            _errorMessage.postValue("Limit Exceeded. \nPlease Try Login with User ID.")
        }else {
            viewModelScope.launch {
                try {
                    loginDataRepo.checkValidMobileNumber(mobileNumber, countryCode).let {
                        if (it.isSuccessful) {
                            _status.value = StatusMessage("", false)
                            it.body()?.let { data ->
                                if (data.valid == 1) {
                                    _validMobileNumber.postValue(1)
                                } else {
                                    _errorMessage.postValue(data.message + "\n($mobileNumber)")
                                }
                            }
                        } else {
                            handleError(HttpException(it))
                        }
                    }
                } catch (th: Throwable) {
                    handleError(th)
                }
            }
        }
    }


    fun firebaseMobileAuth(
        phoneNumber: String,
        resend: Boolean,
        activity: Activity
    ) {
        // Checked before the decrement, so with a start value of 3 the fourth call is refused.
        if (mobileAttemptsLeft <= 0) {
            _otpError.value = "Multiple OTP requests received. \nPlease try logging in again with User ID.."
            return
        }
        // The count drops before the request, so requests that fail to start still use up an
        // attempt.
        mobileAttemptsLeft--
        Log.d("LoginViewModel", "firebaseMobileAuth: $mobileAttemptsLeft")

        _status.value = StatusMessage("Preparing For OTP verification...", true)

        // Build PhoneAuthOptions
        val optionsBuilder = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(120L, TimeUnit.SECONDS)
            .setActivity(activity)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Firebase verified the number without the user typing a code, so the OTP is
                // reported as verified at once.
                override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                    codeSent = true
                    _status.value = StatusMessage("", false)
                    _otpVerified.postValue(true)
                }

                // codeSent is set here too, so the 120-second timeout does not add a second
                // message after a reported failure.
                override fun onVerificationFailed(e: FirebaseException) {
                    codeSent = true
                    _status.value = StatusMessage("", false)

                    // Handle specific error types
                    when (e) {
                        is FirebaseAuthInvalidCredentialsException -> {
                            _otpError.postValue("Invalid request. \nPlease try to Login with User ID.")
                        }
                        is FirebaseTooManyRequestsException -> {
                            _otpError.postValue("Too many attempts. \nPlease try to Login with User ID.")
                        }
                        is FirebaseAuthMissingActivityForRecaptchaException -> {
                            _otpError.postValue("Unable to start verification. \nPlease try to Login with User ID.")
                        }
                        else -> {
                            _otpError.postValue(e.message ?: "Verification failed")
                            Log.d(
                                "LoginViewModel",
                                "onVerificationFailed: OTP verification failed",
                                e
                            )
                        }
                    }
                }

                // s is the verification id that verifyOtp later pairs with the code the user
                // types.
                override fun onCodeSent(s: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {
                    super.onCodeSent(s, forceResendingToken)
                    codeSent = true

                    _status.value = StatusMessage("", false)

                    verificationId = s
                    // The label is needed because the parameter has the same name as the field and
                    // would otherwise hide it.
                    this@LoginViewModel.forceResendingToken = forceResendingToken
                    // The countdown starts only once a code has really been sent, not when it was
                    // requested.
                    startResendTimer()

                    Log.d("LoginViewModel", "onCodeSent: OTP sent successfully")
                    Log.d("LoginViewModel", "onCodeSent: $verificationId")
                }
            })

        // If resending, attach the force-resend token
        try {
            // Both branches start verification; the resend token is attached only when a resend
            // was asked for and a token was saved earlier, otherwise a plain request is made.
            if (resend && forceResendingToken != null) {
                optionsBuilder.setForceResendingToken(forceResendingToken!!)
                PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
            } else {
                PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
            }
        } catch (e: Exception) {
            _status.value = StatusMessage("", false)
            _otpError.postValue(e.message ?: "Failed to initiate verification")
            Log.e("LoginViewModel", "firebaseMobileAuth: Exception during verification", e)
        }

        // Safety timer
        viewModelScope.launch {
            // Waits as long as the 120-second timeout set on the options; if no callback has set
            // codeSent by then, a generic failure is shown.
            delay(120_000)
            if (!codeSent) {
                _otpError.postValue("Something went wrong. \nPlease try to Login with User ID.")
            }
        }
    }


    /**
     * Handle OTP verification
     */
    private fun handleOtpVerification(task: Task<*>) {
        _status.value =
            StatusMessage("", false)
        if (task.isSuccessful) {
            // A correct code gives back the full three attempts for later verifications.
            otpAttemptsLeft = 3 // Reset on success
            _otpVerified.postValue(true)
        } else {
            if (task.exception is FirebaseAuthInvalidCredentialsException) {
                Log.e("LoginViewModel", "otpVerification: Invalid OTP", task.exception)
                Log.d("LoginViewModel", "otpVerification: 2 wrongOtpLimit $otpAttemptsLeft")
                // Starting from 3, the third invalid code brings it to 0, which posts the limit
                // message, and the next verifyOtp call is refused.
                otpAttemptsLeft-- // Decrement attempts
                if(otpAttemptsLeft <= 0){
                    _otpError.value = "Multiple OTP requests received. \nPlease try logging in again with User ID."
                }
                _errorMessage.postValue("Invalid OTP, try again")
            } else {
                _errorMessage.postValue(task.exception?.message ?: "Authentication failed")
                Log.e("LoginViewModel", "otpVerification: Failed", task.exception)
            }
        }
    }

    /**
     * Handle Firebase sign-in
     */
    private fun handleFirebaseSignIn(userID: String, task: Task<AuthResult>) {
        _status.value =
            StatusMessage("", false)
        if (task.isSuccessful) {
            _firebaseAuthSuccess.value = true
        } else {
            // The user id is appended so the message shows which account failed.
            _errorMessage.value = application.getString(R.string.unable_to_signin_firebase) +
                    "\n( $userID )"
        }
    }

    /**
     * Handle Firebase sign-in failure
     */
    private fun handleFirebaseSignInFailure(userID: String, error: Exception) {
        _status.value =
            StatusMessage("", false)
        // Builds the text from the resource string, the exception message, a closing parenthesis
        // and the user id.
        _errorMessage.value = application.getString(R.string.exception_occured_while_signing_in_to_firebase) +
                error.message + ")\n( $userID )"
    }

    /**
     * Handle API error
     */
    private fun handleError(e: Throwable, userId: String = "") {
        _status.value =
            StatusMessage("", false)

        // Failures are mapped in this order: HTTP status codes, then network I/O errors, then JSON parse errors,
        // then anything else as a generic message.
        when (e) {
            is HttpException -> {
                // The status code picks the branch; the Response object is kept to read its error
                // body.
                val code = e.code()
                val ctx = e.response()

                when (code) {
                    401 -> {
                        Log.e("LoginViewModel", "Login failed: Authentication error")
                        _errorMessage.postValue("Authentication error")
                    }
                    // A conflict sets only the flag, leaving it to the observer to react.
                    409 -> {
                        _userConflict.value = true
                    }
                    else -> {
                        // The error body can be read only once, so its text is kept here for both
                        // logging and parsing.
                        val responseErrorBody: String? = ctx?.errorBody()?.string()
                        Log.e(
                            "LoginViewModel",
                            "Login failed with HTTP error: $code, $responseErrorBody"
                        )

                        responseErrorBody?.let {
                            // Expects a JSON object with an "error" string field; a null body
                            // posts no message at all.
                            val jsonObject = JSONObject(it)
                            _errorMessage.postValue(
                                "" + jsonObject.getString("error")
                                    .plus(if (!userId.isBlank()) "\n($userId)" else "")
                            )
                        }
                    }
                }
            }
            is IOException -> {
                // Connection and timeout failures arrive as IOException and show their own message
                // after "Network error".
                Log.e("LoginViewModel", "Login failed: Network error - ${e.message}")
                _errorMessage.postValue("Network error: ${e.message}")
            }
            is JsonParseException -> {
                Log.e("LoginViewModel", "Login failed: Conversion error!")
                _errorMessage.postValue("Conversion error!")
            }
            else -> {
                Log.e("LoginViewModel", "Login failed: Unexpected error!")
                _errorMessage.postValue("Unexpected error!")
            }
        }
    }
}
