// Stand-in for Firebase Auth (not served here), written from the app's callers:
// "sends" a six-digit code for a phone number by keeping it here, where a test can read it
// (getSentCode); callbacks run on the main thread as with the real library.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In this stub, unlike Firebase Auth, no SMS is sent: a random six-digit code is kept in memory
 * for each verification id, and onVerificationCompleted is never called, so the caller always has
 * to enter the code.
 */
public class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> sessions = new HashMap<>();
    private static final Map<String, String> sentCodes = new HashMap<>();

    PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (!options.phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            FirebaseException e = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect.");
            main.post(() -> callbacks.onVerificationFailed(e));
            return;
        }
        if (options.activity == null) {
            FirebaseException e = new FirebaseAuthMissingActivityForRecaptchaException();
            main.post(() -> callbacks.onVerificationFailed(e));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (sessions) {
            sessions.put(verificationId, new String[]{options.phoneNumber, code});
            sentCodes.put(options.phoneNumber, code);
        }
        ForceResendingToken token = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || smsCode == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code last sent to this phone number, or null. */
    public static String getSentCode(String phoneNumber) {
        synchronized (sessions) {
            return sentCodes.get(phoneNumber);
        }
    }

    /** The phone number the code was sent to when it matches the session, else null. */
    static String check(String verificationId, String code) {
        synchronized (sessions) {
            String[] session = sessions.get(verificationId);
            return session != null && session[1].equals(code) ? session[0] : null;
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        /**
         * Firebase's callbacks also have onCodeAutoRetrievalTimeOut, which this stub neither
         * declares nor calls.
         */
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
