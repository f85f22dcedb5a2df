/*
 * Shrinks the add button while the list scrolls down (dy > 0) and extends it on scroll up (dy <
 * 0). The isExtended checks skip calls when the button is already in that state, and a dy of 0
 * changes nothing.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBelraRaBinding

class ScrollVisibilityListener(
    private val binding: FragmentBelraRaBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0 && binding.addBelraRaFab.isExtended) {
            binding.addBelraRaFab.shrink()
        } else if (dy < 0 && !binding.addBelraRaFab.isExtended) {
            binding.addBelraRaFab.extend()
        }
    }
}
