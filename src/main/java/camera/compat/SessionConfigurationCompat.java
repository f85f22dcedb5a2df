/*
 * Describes a camera capture session setup (session type, outputs, executor and state callback,
 * plus an optional input and session parameters) on any API level. Below P, the values are kept in
 * SessionConfigurationBaseImpl and there is no platform object to return. From P on, a platform
 * SessionConfiguration is built: compat outputs are converted to platform ones with
 * toOutputConfigurations, and the platform's list is wrapped back with wrapOutputConfigurations.
 * Callers read everything through the compat getters and pass getSessionConfiguration to the
 * platform, which gives null below P.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SessionConfigurationCompat {

    private final SessionConfigurationImpl impl;

    /**
     * Unwraps each compat output to its platform object, keeping order. Each output must yield an
     * OutputConfiguration, or the cast throws.
     */
    @NonNull
    public static List<OutputConfiguration> toOutputConfigurations(
            @NonNull List<OutputConfigurationCompat> outputs) {
        ArrayList<OutputConfiguration> ret = new ArrayList<>(
                outputs.size());
        for (OutputConfigurationCompat output : outputs) {
            ret.add((OutputConfiguration) output.getConfigurationObject());
        }
        return ret;
    }

    /**
     * Reverse of toOutputConfigurations. A null entry becomes a null element, because wrap returns
     * null for null.
     */
    @NonNull
    static List<OutputConfigurationCompat> wrapOutputConfigurations(
            List<OutputConfiguration> configurations) {
        ArrayList<OutputConfigurationCompat> ret =
                new ArrayList<>(configurations.size());
        for (OutputConfiguration configuration : configurations) {
            ret.add(OutputConfigurationCompat.wrap(configuration));
        }
        return ret;
    }

    public SessionConfigurationCompat(int sessionType,
            @NonNull List<OutputConfigurationCompat> outputsCompat,
            @NonNull Executor executor,
            @NonNull CameraCaptureSession.StateCallback cb) {
        // Below P the values are held directly. From P on, a platform SessionConfiguration is
        // built at once from the same arguments.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            impl = new SessionConfigurationBaseImpl(sessionType, outputsCompat, executor, cb);
        } else {
            impl = new SessionConfigurationApi28Impl(sessionType, outputsCompat, executor, cb);
        }
    }

    @Nullable
    public Executor getExecutor() {
        return impl.getExecutor();
    }

    @Nullable
    public InputConfigurationCompat getInputConfiguration() {
        return impl.getInputConfiguration();
    }

    /**
     * Both implementations return an unmodifiable list here.
     */
    public List<OutputConfigurationCompat> getOutputConfigurations() {
        return impl.getOutputConfigurations();
    }

    public int getSessionType() {
        return impl.getSessionType();
    }

    @Nullable
    public CameraCaptureSession.StateCallback getStateCallback() {
        return impl.getStateCallback();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SessionConfigurationCompat)) {
            return false;
        }

        return impl.equals(((SessionConfigurationCompat) obj).impl);
    }

    /**
     * Below P the request is only stored. From P on it is set on the platform object.
     */
    public void setSessionParameters(@NonNull CaptureRequest overrides) {
        impl.setSessionParameters(overrides);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * Gives the platform SessionConfiguration from P on, and null below P.
     */
    @Nullable
    public Object getSessionConfiguration() {
        return impl.getUnwrapped();
    }

    private interface SessionConfigurationImpl {
        Executor getExecutor();

        InputConfigurationCompat getInputConfiguration();

        List<OutputConfigurationCompat> getOutputConfigurations();

        int getSessionType();

        CameraCaptureSession.StateCallback getStateCallback();

        void setSessionParameters(CaptureRequest overrides);

        Object getUnwrapped();
    }

    /**
     * Holds the session values in plain fields for API levels below P.
     */
    private static final class SessionConfigurationBaseImpl
            implements SessionConfigurationImpl {

        @NonNull
        private final Executor executor;
        @NonNull
        private final CameraCaptureSession.StateCallback stateCallback;
        @NonNull
        private final List<OutputConfigurationCompat> outputConfigurations;
        private InputConfigurationCompat inputConfiguration = null;
        private CaptureRequest sessionParameters = null;
        private int sessionType;

        SessionConfigurationBaseImpl(
            int sessionType,
            @NonNull List<OutputConfigurationCompat> outputConfigurations,
            @NonNull Executor executor,
            @NonNull CameraCaptureSession.StateCallback cb) {
            this.sessionType = sessionType;
            // The list is copied before being wrapped, so later edits to the caller's list do not
            // reach this configuration, and the getter's result cannot be edited.
            this.outputConfigurations = Collections.unmodifiableList(
                    new ArrayList<>(outputConfigurations));
            this.stateCallback = cb;
            this.executor = executor;
        }

        @Override
        public Executor getExecutor() {
            return executor;
        }

        @Override
        public InputConfigurationCompat getInputConfiguration() {
            return inputConfiguration;
        }

        @Override
        public List<OutputConfigurationCompat> getOutputConfigurations() {
            return outputConfigurations;
        }

        @Override
        public int getSessionType() {
            return sessionType;
        }

        @Override
        public CameraCaptureSession.StateCallback getStateCallback() {
            return stateCallback;
        }

        @Override
        public void setSessionParameters(CaptureRequest captureRequest) {
            this.sessionParameters = captureRequest;
        }

        @Override
        public Object getUnwrapped() {
            return null;
        }

        /**
         * Combines outputs, input and session type with the value ^ (result * 31) mixing.
         * Executor, callback and parameters are left out, and equals ignores them as well.
         */
        @Override
        public int hashCode() {
            int result = outputConfigurations.hashCode() ^ 31;
            result = (inputConfiguration == null
                    ? 0
                    : inputConfiguration.hashCode()) ^ ((result << 5) - result);
            result = sessionType ^ ((result << 5) - result);

            return result;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // After the identity check, the input, the session type, the output count and each
            // output in order must all match. The same outputs in swapped order are therefore not
            // equal.
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof SessionConfigurationBaseImpl)) {
                return false;
            }

            SessionConfigurationBaseImpl otherSessionConfig =
                    (SessionConfigurationBaseImpl) obj;
            if (!Objects.equals(inputConfiguration,
                    otherSessionConfig.inputConfiguration)) {
                return false;
            } else if (sessionType != otherSessionConfig.sessionType) {
                return false;
            } else if (outputConfigurations.size() !=
                    otherSessionConfig.outputConfigurations.size()) {
                return false;
            } else {
                for (int i = 0; i < outputConfigurations.size(); i++) {
                    if (!outputConfigurations.get(i).equals(
                            otherSessionConfig.outputConfigurations.get(i))) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Holds the platform SessionConfiguration from P on, together with a compat view of its
     * outputs.
     */
    private static final class SessionConfigurationApi28Impl
            implements SessionConfigurationImpl {

        @NonNull
        private final SessionConfiguration sessionConfiguration;
        @NonNull
        private final List<OutputConfigurationCompat> outputConfigurations;

        SessionConfigurationApi28Impl(
            Object sessionConfiguration) {
            this.sessionConfiguration = (SessionConfiguration) sessionConfiguration;
            // Wraps the platform's output list once at construction and keeps it unmodifiable, so
            // every getOutputConfigurations call returns the same list.
            this.outputConfigurations = Collections.unmodifiableList(
                    SessionConfigurationCompat.wrapOutputConfigurations(
                            this.sessionConfiguration.getOutputConfigurations()));
        }

        SessionConfigurationApi28Impl(
                int sessionType,
                @NonNull List<OutputConfigurationCompat> outputsCompat,
                @NonNull Executor executor,
                @NonNull CameraCaptureSession.StateCallback cb) {
            // The compat outputs passed in are not kept. They are unwrapped into the platform
            // object and rewrapped from its list.
            this(new SessionConfiguration(sessionType,
                    SessionConfigurationCompat.toOutputConfigurations(outputsCompat),
                    executor, cb));
        }

        @Override
        public Executor getExecutor() {
            return sessionConfiguration.getExecutor();
        }

        @Override
        public InputConfigurationCompat getInputConfiguration() {
            // Rewraps on every call, so each call returns a new wrapper, or null when the session
            // has no input.
            return InputConfigurationCompat.wrap(
                    sessionConfiguration.getInputConfiguration());
        }

        @Override
        public List<OutputConfigurationCompat> getOutputConfigurations() {
            return outputConfigurations;
        }

        @Override
        public int getSessionType() {
            return sessionConfiguration.getSessionType();
        }

        @Override
        public CameraCaptureSession.StateCallback getStateCallback() {
            return sessionConfiguration.getStateCallback();
        }

        @Override
        public void setSessionParameters(CaptureRequest captureRequest) {
            sessionConfiguration.setSessionParameters(captureRequest);
        }

        @Override
        public Object getUnwrapped() {
            return this.sessionConfiguration;
        }

        @Override
        public int hashCode() {
            // Hashing and equality both defer to the platform SessionConfiguration.
            return sessionConfiguration.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof SessionConfigurationApi28Impl)) {
                return false;
            }
            return Objects.equals(sessionConfiguration,
                    ((SessionConfigurationApi28Impl) obj).sessionConfiguration);
        }
    }
}
