package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import fenbevia.co.`in`.sensephone.R

/**
 * Custom Renderer for ClusterManager.
 * 1. Single Items: red/blue icons assigned in [onClusterItemRendered].
 * 2. Clusters: Custom count bubbles via [createClusterIcon], coloured by the first item's selection.
 */
class ClusterMarkerRenderer(private val context : Context,
                            private val map: GoogleMap,
                            clusterManager : ClusterManager<MapMarkerItem>,
                            private val unSelectedIcon: BitmapDescriptor,
                            private val selectedIcon: BitmapDescriptor ) : DefaultClusterRenderer<MapMarkerItem>(context, map, clusterManager) {

    // Last zoom level reported by the map
    private var currentZoom: Float = 0f

    /**
     * Registering here replaces any camera-move listener already set on this map, since GoogleMap
     * keeps only one.
     */
    init {
        // Keeps the stored zoom level in step with the camera
        map.setOnCameraMoveListener {
            setZoom(map.cameraPosition.zoom)
        }
    }

    /**
     * Every cluster size gets the same colour, so the default size-based shading is not used.
     */
    override fun getColor(clusterSize : Int): Int {
        return ContextCompat.getColor(context, R.color.blue_marker)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapMarkerItem>, markerOptions: MarkerOptions) {
        // The first item's selection decides the cluster colour
        val MarkerItem = cluster.items.firstOrNull()
        if (MarkerItem?.isSelected == true) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(
                cluster.size,
                ContextCompat.getColor(context, R.color.red_marker)
            )))
        } else{
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(
                cluster.size,
                ContextCompat.getColor(context, R.color.blue_marker)
            )))
        }
    }

    override fun onBeforeClusterItemRendered(item: MapMarkerItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.title)
        markerOptions.snippet(item.snippet)
        // Every item starts with the unselected icon; the selected icon is applied after rendering
        // in onClusterItemRendered.
        markerOptions.icon(unSelectedIcon)
    }

    /**
     * Assigns the item-specific red or blue icon based on the 'isSelected' flag.
     */
    override fun onClusterItemRendered(clusterItem: MapMarkerItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // Called after super so the per-item settings and icon override what the default rendering
        // left on the marker.
        marker.tag = clusterItem.objectId
        marker.isVisible = true
        if (clusterItem.isSelected) {
            marker.setIcon(selectedIcon)
        } else {
            marker.setIcon(unSelectedIcon)
        }
    }

    companion object {
        /**
         * Creates a custom bitmap circle with a text count for the cluster.
         */
        fun createClusterIcon(size: Int, color: Int): Bitmap {
            // The bitmap is 120 by 120 pixels; with radius 60 centred at (60, 60) the circle
            // exactly fills it.
            val width = 120
            val height = 120
            val bitmap = createBitmap(width, height)
            val canvas = Canvas(bitmap)

            val paint = Paint().apply {
                isAntiAlias = true
                this.color = color
            }

            val center = width / 2f
            canvas.drawCircle(center, center, center, paint)

            // Configure text paint for the cluster count
            val textPaint = Paint().apply {
                this.color = Color.WHITE
                textSize = 40f
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }

            // Center the text vertically
            val yPos = center - ((textPaint.descent() + textPaint.ascent()) / 2)
            // Counts of several digits are not scaled down, so they may spill past the 120-pixel
            // circle at text size 40.
            canvas.drawText(size.toString(), center, yPos, textPaint)

            return bitmap
        }
    }

    private fun setZoom(v: Float) {
        currentZoom = v
    }
}
