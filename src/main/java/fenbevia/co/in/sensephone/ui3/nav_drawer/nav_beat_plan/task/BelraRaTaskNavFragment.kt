/*
 * Shows a fragment whose whole view is the inflated BelraRaNavBinding layout; it keeps no state
 * beyond the binding and attaches no listeners.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.BelraRaNavBinding

class BelraRaTaskNavFragment : Fragment() {
    private lateinit var binding: BelraRaNavBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BelraRaNavBinding.inflate(inflater)
        return binding.root
    }
}
