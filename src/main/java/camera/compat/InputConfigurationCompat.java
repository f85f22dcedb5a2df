/*
 * Wraps a camera2 InputConfiguration behind a private interface, so callers can hold, compare and
 * unwrap it as a plain Object. wrap returns null for null input. Otherwise it builds the single
 * implementation, which casts the object to InputConfiguration. Equality, hashing and text form
 * all defer to the wrapped object.
 */
package camera.compat;

import android.hardware.camera2.params.InputConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class InputConfigurationCompat {
    private final InputConfigurationImpl impl;

    @Nullable
    public static InputConfigurationCompat wrap(@Nullable Object inputConfiguration) {
        if (inputConfiguration == null) {
            return null;
        }

        return new InputConfigurationCompat(new InputConfigurationImplApi23(inputConfiguration));
    }

    @Nullable
    public Object getConfiguration() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof InputConfigurationCompat)) {
            return false;
        }
        // Two wrappers are equal when their wrapped configurations are equal by Objects.equals.
        return impl.equals(((InputConfigurationCompat) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    /**
     * Private, so wrap is the only way to get an instance.
     */
    private InputConfigurationCompat(@NonNull InputConfigurationImpl impl) {
        this.impl = impl;
    }

    private interface InputConfigurationImpl {
        Object getConfiguration();
    }

    private static final class InputConfigurationImplApi23 implements InputConfigurationImpl {
        private final InputConfiguration inputConfiguration;

        InputConfigurationImplApi23(@NonNull Object inputConfiguration) {
            this.inputConfiguration = (InputConfiguration) inputConfiguration;
        }

        @Nullable
        @Override
        public Object getConfiguration() {
            return inputConfiguration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Accepts any implementation of the interface and compares the unwrapped objects.
            if (!(obj instanceof InputConfigurationImpl)) {
                return false;
            }
            return Objects.equals(inputConfiguration, ((InputConfigurationImpl) obj).getConfiguration());
        }

        @Override
        public int hashCode() {
            return inputConfiguration.hashCode();
        }

        @Override
        public String toString() {
            return inputConfiguration.toString();
        }
    }
}
