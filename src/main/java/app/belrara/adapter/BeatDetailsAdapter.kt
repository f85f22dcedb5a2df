/*
 * Lists the visits of one beat in a RecyclerView, one row per Visit showing its name, address,
 * task type name and a start-to-end time. setTaskTypes fills an ID-to-name map that
 * onBindViewHolder reads for each row's task, and setVisits replaces the rows. setTaskTypes sends
 * no change notification, so rows already bound keep their task text until they are bound again.
 */
package app.belrara.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVisitBeatDetailsBinding
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData

class BeatDetailsAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<BeatDetailsAdapter.VisitViewHolder>() {

    private val visits: MutableList<Visit> = mutableListOf()

    /**
     * Maps customEntityID to customEntityName; only setTaskTypes writes it.
     */
    private val taskTypeNames: MutableMap<String, String> = mutableMapOf()

    //region ViewHolder
    inner class VisitViewHolder(val binding: ItemVisitBeatDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)
    //endregion

    //region Abstract Member Implementation
    override fun getItemCount(): Int {
        return visits.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitViewHolder {
        return VisitViewHolder(
            ItemVisitBeatDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VisitViewHolder, position: Int) {
        val visit = visits[position]
        val visitStart = visit.startTime
        val visitEnd = visit.endTime
        // A null or blank time shows "NA"; any other time is formatted by
        // BelraRaVisitAdapter.formatTime.
        val startTime: String =
            if(visitStart != null && !visitStart.isBlank())
                BelraRaVisitAdapter.formatTime(visitStart)
            else "NA"

        val endTime: String =
            if(visitEnd != null && !visitEnd.isBlank())
                BelraRaVisitAdapter.formatTime(visitEnd)
            else "NA"

        with(holder.binding) {
            visitName.setText(visit.visitName)
            tvAddress.setText(visit.visitAddress)
            val taskType = visit.taskType
            // A null or blank task type shows the fixed text, while a type with no entry in
            // taskTypeNames looks up null.
            tvTaskName.setText(
                if(taskType != null && !taskType.isBlank())
                    taskTypeNames[taskType]
                else "No Task defined"
            )
            tvTaskTime.setText(activity.getString(R.string.start_to_end_time, startTime, endTime))
        }
    }
    //endregion


    fun setTaskTypes(customEntityList: List<CustomEntityMetaData>) {
        taskTypeNames.clear()
        // associate keeps the last pair for a repeated ID, so a later duplicate replaces the
        // earlier name.
        taskTypeNames.putAll(customEntityList.associate {
            it.customEntityID to it.customEntityName
        })
    }

    fun setVisits(newList: List<Visit>) {
        val oldSize = visits.size
        visits.clear()
        // The whole old range is reported removed and the new list inserted from position 0, so no
        // item is matched between the two lists.
        notifyItemRangeRemoved(0, oldSize)
        visits.addAll(newList)
        notifyItemRangeInserted(0, visits.size)
    }
}
