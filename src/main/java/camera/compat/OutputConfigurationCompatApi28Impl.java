/*
 * Implementation for API 28 and later that stores the bare OutputConfiguration instead of a
 * holder. getConfigurationObject returns it after a type check, and the physical camera id is
 * reported as null.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.util.Preconditions;

class OutputConfigurationCompatApi28Impl extends OutputConfigurationCompatApi26Impl {

    OutputConfigurationCompatApi28Impl(@NonNull Surface surface) {
        super(new OutputConfiguration(surface));
    }

    OutputConfigurationCompatApi28Impl(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    @NonNull
    static OutputConfigurationCompatApi28Impl wrap(@NonNull OutputConfiguration configuration) {
        return new OutputConfigurationCompatApi28Impl(configuration);
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    @NonNull
    @Override
    public Object getConfigurationObject() {
        // Throws IllegalArgumentException if impl is anything other than an OutputConfiguration.
        Preconditions.checkArgument(impl instanceof OutputConfiguration);
        return impl;
    }
}
