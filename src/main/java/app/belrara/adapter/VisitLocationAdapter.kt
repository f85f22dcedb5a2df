/*
 * Shows selected visits as rows with a title, an address and a delete area. A delete tap goes to
 * the listener. The list changes only through setVisits, which diffs the old list against the new
 * one so that only changed rows are rebound.
 */
package app.belrara.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.SelectedLocationItemBinding

import app.util.ListDiffCallback

import listener.VisitUpdateListener

import fenbevia.co.`in`.sensephone.model.belraRa.Visit

class VisitLocationAdapter(private val listener: VisitUpdateListener) :
    RecyclerView.Adapter<VisitLocationAdapter.VisitViewHolder>() {

    private val visitList = ArrayList<Visit>()

    /**
     * Exposes the live backing list typed as List rather than a snapshot, so it reflects later
     * setVisits calls.
     */
    val visits: List<Visit>
        get() = visitList

    override fun getItemCount(): Int = visitList.size

    override fun onBindViewHolder(holder: VisitViewHolder, i: Int) {
        val visit: Visit = visitList.get(i)
        val binding = holder.binding
        binding.locationTitle.text = visit.visitName
        binding.locationAddress.text = visit.visitAddress
        // Tapping the delete area reports the visit through onDeleteVisit.
        binding.deleteBtnLayout.setOnClickListener { v: View?-> onLocationClicked(this@VisitLocationAdapter, visit, v)  }
    }

    /**
     * Only forwards the visit; the row stays until a new list arrives through setVisits.
     */
    private fun onLocationClicked(visitLocationAdapter: VisitLocationAdapter, visit: Visit, v: View?){
        visitLocationAdapter.listener.onDeleteVisit(visit)
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VisitViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = SelectedLocationItemBinding.inflate(inflater, parent, false)
        return VisitViewHolder(binding)
    }

    fun setVisits(visits: List<Visit>) {
        // The diff is computed synchronously against the old contents, so it must run before
        // visitList is cleared.
        val util: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            ListDiffCallback(
                this.visitList,
                visits
            )
        )
        this.visitList.clear()
        this.visitList.addAll(visits)
        // Dispatching after the new items are in place means the reported positions match the list
        // the adapter now binds from.
        util.dispatchUpdatesTo(this)
    }

    inner class VisitViewHolder(val binding: SelectedLocationItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
