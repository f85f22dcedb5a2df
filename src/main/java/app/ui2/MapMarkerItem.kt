package app.ui2

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * Implementation of a marker item for the clustering utility.
 */
class MapMarkerItem(
    private val position : LatLng,
    private val title : String,
    private val snippet : String,
    val objectId: String,
    var isSelected: Boolean
) : ClusterItem{

    // ---- Implementation of the ClusterItem interface ----

    /**
     * Returns the geographical position of this marker item.
     * @return The LatLng position.
     */
    override fun getPosition(): LatLng {
        // Returns the position set at construction; clustering groups items by it.
        return position
    }

    /**
     * Returns the title of this marker item.
     * @return The title string.
     */
    override fun getTitle(): String {
        return title
    }

    /**
     * No snippet is exposed to the clustering utility.
     * @return Always null.
     */
    override fun getSnippet(): String? {
        // The snippet passed to the constructor is stored but never returned here, so markers
        // built from getSnippet() show no snippet text.
        return null
    }

    /** No z-index: the clustering utility draws the markers in its own order. */
    override fun getZIndex(): Float? {
        return null
    }
}
