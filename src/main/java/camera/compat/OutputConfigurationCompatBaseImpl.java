/*
 * Implementation used below API 26 that stores the OutputConfiguration in an
 * OutputConfigurationBaseData holder with a physical camera id and a deferred flag. Its getSurface
 * reads the surface from whatever getConfigurationObject returns, so subclasses reuse it and only
 * unwrap their own storage. Equality and hashing come from the inherited wrapper, which compares
 * the stored holders.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.core.util.Preconditions;

class OutputConfigurationCompatBaseImpl extends OutputConfigurationWrapperBase {

    OutputConfigurationCompatBaseImpl(@NonNull Surface surface) {
        this(new OutputConfigurationBaseData(new OutputConfiguration(surface)));
    }

    OutputConfigurationCompatBaseImpl(@NonNull Object impl) {
        super(impl);
    }

    @NonNull
    static OutputConfigurationCompatBaseImpl wrap(@NonNull OutputConfiguration configuration) {
        return new OutputConfigurationCompatBaseImpl(new OutputConfigurationBaseData(configuration));
    }

    @Override
    public Surface getSurface() {
        // Calls the overridable getConfigurationObject, so for Api26 and Api28 objects the surface
        // is read from their own storage.
        return ((OutputConfiguration) getConfigurationObject()).getSurface();
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationBaseData) impl).physicalCameraId;
    }

    @NonNull
    @Override
    public Object getConfigurationObject() {
        // Throws IllegalArgumentException unless impl is this class's holder. An Api26 holder
        // would fail this check, which is why that subclass overrides the method.
        Preconditions.checkArgument(impl instanceof OutputConfigurationBaseData);
        return ((OutputConfigurationBaseData) impl).configuration;
    }

    private static final class OutputConfigurationBaseData {
        @NonNull
        final OutputConfiguration configuration;

        String physicalCameraId;

        boolean deferred;

        OutputConfigurationBaseData(@NonNull OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof OutputConfigurationBaseData)) {
                return false;
            }

            OutputConfigurationBaseData other = (OutputConfigurationBaseData) obj;
            // Two holders are equal when their configurations are equal, their deferred flags
            // match and their ids are equal.
            return Objects.equals(configuration, other.configuration)
                    && deferred == other.deferred
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            int result = configuration.hashCode() ^ 31;
            // Same mixing as the first step: value ^ (previous * 31). A false deferred flag
            // contributes 0, so this step leaves result * 31.
            result = (deferred ? 1 : 0) ^ ((result << 5) - result);
            result = (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
            return result;
        }
    }
}
