/*
 * Implementation for API 26 and 27 that keeps the OutputConfiguration inside an
 * OutputConfigurationApi26Data holder together with a physical camera id. Both the Surface
 * constructor and wrap build that holder. getConfigurationObject checks that the holder is present
 * before unwrapping it. getSurface is inherited from the base implementation and reads through
 * this class's getConfigurationObject.
 */
package camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.core.util.Preconditions;

class OutputConfigurationCompatApi26Impl extends OutputConfigurationCompatBaseImpl {

    OutputConfigurationCompatApi26Impl(@NonNull Surface surface) {
        this(new OutputConfigurationApi26Data(new OutputConfiguration(surface)));
    }

    /**
     * The Surface constructor and wrap pass an OutputConfigurationApi26Data. The Api28 subclass
     * passes a bare OutputConfiguration instead.
     */
    OutputConfigurationCompatApi26Impl(@NonNull Object impl) {
        super(impl);
    }

    @NonNull
    static OutputConfigurationCompatApi26Impl wrap(@NonNull OutputConfiguration configuration) {
        return new OutputConfigurationCompatApi26Impl(new OutputConfigurationApi26Data(configuration));
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        // Casts without a type check, so it needs impl to be the holder.
        return ((OutputConfigurationApi26Data) impl).physicalCameraId;
    }

    @NonNull
    @Override
    public Object getConfigurationObject() {
        // Throws IllegalArgumentException when impl is not an OutputConfigurationApi26Data holder.
        Preconditions.checkArgument(impl instanceof OutputConfigurationApi26Data);
        return ((OutputConfigurationApi26Data) impl).configuration;
    }

    private static final class OutputConfigurationApi26Data {
        @NonNull
        final OutputConfiguration configuration;

        String physicalCameraId;

        OutputConfigurationApi26Data(@NonNull OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof OutputConfigurationApi26Data)) {
                return false;
            }

            OutputConfigurationApi26Data other = (OutputConfigurationApi26Data) obj;
            // Two holders are equal when their configurations are equal and their ids are equal,
            // with null matching null.
            return Objects.equals(configuration, other.configuration)
                    && Objects.equals(physicalCameraId, other.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // (r << 5) - r equals r * 31, so each step is value ^ (previous * 31). For example, a
            // configuration hash of 0 gives 31, and with a null id the result is 0 ^ 961 = 961.
            int result = configuration.hashCode() ^ 31;
            result = (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
            return result;
        }
    }
}
