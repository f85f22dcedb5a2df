/*
 * Root of the output implementations. It keeps the stored object in impl and compares and hashes
 * instances by that object, so two wrappers are equal exactly when their stored objects are equal.
 * Its getSurface and getPhysicalCameraId read a surface-data record, and its
 * getConfigurationObject returns null. The subclasses shown override or inherit around these: the
 * base implementation replaces all three, and the Api26 and Api28 classes replace the last two.
 */
package camera.compat;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

class OutputConfigurationWrapperBase implements OutputConfigurationCompat.OutputConfigurationImpl {

    @NonNull
    final Object impl;

    OutputConfigurationWrapperBase(@NonNull Object outputConfigurationImpl) {
        impl = outputConfigurationImpl;
    }

    @Nullable
    @Override
    public Surface getSurface() {
        // Returns the first surface in the record, or null when the record holds none.
        List<Surface> surfaces = ((OutputConfigurationSurfaceData) impl).surfaces;
        if (surfaces.size() == 0) {
            return null;
        }
        return surfaces.get(0);
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigurationSurfaceData) impl).physicalCameraId;
    }

    @Nullable
    @Override
    public Object getConfigurationObject() {
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof OutputConfigurationWrapperBase)) {
            return false;
        }

        // Uses Objects.equals on the stored objects, so the stored class's own equals makes the
        // decision.
        return Objects.equals(impl, ((OutputConfigurationWrapperBase) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * Record of an output's surfaces, size, format, data space, mirrored flag and physical camera
     * id.
     */
    private static final class OutputConfigurationSurfaceData {
        @NonNull
        List<Surface> surfaces;

        @NonNull
        Size size;

        int format;

        int dataSpace;

        String physicalCameraId;

        boolean mirrored;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof OutputConfigurationSurfaceData)) {
                return false;
            }

            OutputConfigurationSurfaceData other = (OutputConfigurationSurfaceData) obj;
            // The scalar fields and the id are checked first, and any mismatch ends the
            // comparison.
            if (!size.equals(other.size)
                    || format != other.format
                    || dataSpace != other.dataSpace
                    || mirrored != other.mirrored
                    || !Objects.equals(physicalCameraId, other.physicalCameraId)) {
                return false;
            }

            // Surfaces are compared by identity only up to the shorter list. So [s1] and [s1, s2]
            // count as equal when all other fields match.
            int minLen = Math.min(surfaces.size(), other.surfaces.size());
            for (int i = 0; i < minLen; i++) {
                if (surfaces.get(i) != other.surfaces.get(i)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts with the list hash ^ 31, then folds in each field as value ^ (result * 31),
            // in the order data space, size, format, mirrored, id.
            int result = surfaces.hashCode() ^ 31;
            result = dataSpace ^ ((result << 5) - result);
            result = size.hashCode() ^ ((result << 5) - result);
            result = format ^ ((result << 5) - result);
            result = (mirrored ? 1 : 0) ^ ((result << 5) - result);
            result = (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ ((result << 5) - result);
            return result;
        }
    }
}
