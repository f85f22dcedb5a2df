/*
 * Wraps a camera2 OutputConfiguration and picks an implementation by the running API level: Api28
 * for P and later, Api26 for O, and the base one below that. The Surface constructor creates a new
 * platform configuration, while wrap adopts an existing one. Surface, physical camera id, the
 * unwrapped object, equality and hashing all delegate to the chosen implementation.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OutputConfigurationCompat {

    private final OutputConfigurationImpl impl;

    /**
     * The API check runs from newest to oldest. For example, on API 27 the P test fails and the O
     * test passes, so Api26Impl is used.
     */
    public OutputConfigurationCompat(@NonNull Surface surface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            impl = new OutputConfigurationCompatApi28Impl(surface);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new OutputConfigurationCompatApi26Impl(surface);
        } else {
            impl = new OutputConfigurationCompatBaseImpl(surface);
        }
    }

    @Nullable
    public static OutputConfigurationCompat wrap(@Nullable Object outputConfiguration) {
        if (outputConfiguration == null) {
            return null;
        }

        // The variable is typed as the base class because the Api26 and Api28 classes extend it.
        // All three wrap methods return a new object.
        OutputConfigurationCompatBaseImpl impl = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            impl = OutputConfigurationCompatApi28Impl.wrap((OutputConfiguration) outputConfiguration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = OutputConfigurationCompatApi26Impl.wrap((OutputConfiguration) outputConfiguration);
        } else {
            impl = OutputConfigurationCompatBaseImpl.wrap((OutputConfiguration) outputConfiguration);
        }

        if (impl == null) {
            return null;
        }

        return new OutputConfigurationCompat(impl);
    }

    @Nullable
    public String getPhysicalCameraId() {
        return impl.getPhysicalCameraId();
    }

    @Nullable
    public Surface getSurface() {
        return impl.getSurface();
    }

    @Nullable
    public Object getConfigurationObject() {
        return impl.getConfigurationObject();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof OutputConfigurationCompat)) {
            return false;
        }

        // Equality compares the two implementations, so wrappers around equal stored objects are
        // equal.
        return impl.equals(((OutputConfigurationCompat) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * Used by wrap, which has already chosen the implementation.
     */
    private OutputConfigurationCompat(@NonNull OutputConfigurationCompat.OutputConfigurationImpl impl) {
        this.impl = impl;
    }

    /**
     * What each implementation provides: the first surface, the physical camera id and the
     * platform object.
     */
    interface OutputConfigurationImpl {
        Surface getSurface();

        String getPhysicalCameraId();

        Object getConfigurationObject();
    }
}
