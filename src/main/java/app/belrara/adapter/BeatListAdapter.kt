/*
 * Shows beats as cards, either as a plain beat list or as beat requests with an approval status,
 * depending on the RequestKind given at construction. allBeats keeps the last list passed to
 * setBeats and visibleBeats holds what is shown. filter searches allBeats and hands the matches to
 * applyFilter, and showAll restores allBeats. Card taps open the beat details screen with the Beat
 * in a bundle, and the options popup sends edit and delete to BeatOptionMenuListener. applyFilter
 * and showAll report the new row count to ItemCountListener; setBeats does not.
 */
package app.belrara.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemBeatBinding
import app.schedule.RequestKind
import app.util.ListDiffCallback
import app.util.AppUtils.applyTextStyle
import listener.BeatOptionMenuListener
import listener.ItemCountListener
import androidx.navigation.Navigation
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatStatus
import java.util.Locale

class BeatListAdapter(
    private val activity: FragmentActivity,
    private val onBeatOptionMenuListener: BeatOptionMenuListener,
    private val beatViewType: RequestKind,
    private val rvListUpdateListener: ItemCountListener
) : RecyclerView.Adapter<BeatListAdapter.BeatViewHolder>() {

    /**
     * Every beat from the latest setBeats call; filter searches this list and showAll restores it.
     */
    private val allBeats = ArrayList<Beat>()
    /**
     * The rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private val visibleBeats = ArrayList<Beat>()

    //region ViewHolder
    inner class BeatViewHolder(
        val binding: ItemBeatBinding
    ) : RecyclerView.ViewHolder(binding.root)
    //endregion

    //region Abstract Member Implementation
    override fun getItemCount(): Int {
        return visibleBeats.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeatViewHolder {
        return BeatViewHolder(
            ItemBeatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BeatViewHolder, position: Int) {
        val beat = visibleBeats[position]
        val visits = beat.visitList
        with(holder.binding) {

            entityName.text = beat.beatName
            totalVisitsText.text = activity.getString(R.string.total_visits, visits.size)

            // Any non-null admin ID shows the fixed "Created by: Admin" label; null hides it.
            if(beat.createdByAdminID != null) {
                createdByText.setText("Created by: Admin")
                createdByText.visibility = View.VISIBLE
            }
            else createdByText.visibility = View.GONE
            // Only BeatRequest sets the options visibility here; BeatList hides just the remark,
            // and any other kind changes neither.
            when(beatViewType) {
                RequestKind.BeatList -> {
                    remarkText.visibility = View.GONE
                }
                RequestKind.BeatRequest -> {
                    // Rejected beats show the reject reason as remark, approved beats show the
                    // comment, others show none. Options are hidden for rejected or pending beats
                    // when isDeleted is 1, and for approved or not-required beats when
                    // mainOrStaged is 0.
                    when(BeatStatus.getBeatStatus(beat.status)) {
                        BeatStatus.REJECTED -> {
                            if(beat.rejectReason.isNullOrEmpty())
                                remarkText.visibility = View.GONE
                            else {
                                remarkText.text = beat.rejectReason
                                remarkText.visibility = View.VISIBLE
                            }
                            if(beat.isDeleted == 1) beatOptions.visibility = View.GONE
                            else beatOptions.visibility = View.VISIBLE
                        }
                        BeatStatus.APPROVED -> {
                            if(beat.comment.isNullOrEmpty())
                                remarkText.visibility = View.GONE
                            else {
                                remarkText.text = beat.comment
                                remarkText.visibility = View.VISIBLE
                            }
                            if(beat.mainOrStaged == 0) beatOptions.visibility = View.GONE
                            else beatOptions.visibility = View.VISIBLE
                        }
                        BeatStatus.NOT_REQUIRED -> {
                            remarkText.visibility = View.GONE
                            if(beat.mainOrStaged == 0) beatOptions.visibility = View.GONE
                            else beatOptions.visibility = View.VISIBLE
                        }
                        BeatStatus.PENDING, BeatStatus.UNKNOWN -> {
                            remarkText.visibility = View.GONE
                            if(beat.isDeleted == 1) beatOptions.visibility = View.GONE
                            else beatOptions.visibility = View.VISIBLE
                        }

                    }

                }
                else -> {}
            }

            // The status badge is hidden in the plain beat list and styled from the beat's status
            // for every other kind.
            if(beatViewType == RequestKind.BeatList) statusText.visibility = View.GONE
            else {
                statusText.visibility = View.VISIBLE
                applyStatusStyle(this, beat)
            }

            // Listeners are set again on every bind so a recycled view acts on the beat now at its
            // position.
            beatOptions.setOnClickListener {
                onOptionsClicked(this, beat, it)
            }

            beatCard.setOnClickListener {
                onBeatClicked(beat, it)
            }
        }
    }

    //endregion

    //region Private Methods
    private fun pickString(flag: Int, approved: Int, deletionApproved: Int): Int {
        // Returns deletionApproved when flag is 1 and approved for any other value; for example a
        // pending beat with isDeleted 1 gets R.string.deletion_pending instead of
        // R.string.pending.
        return when (flag) {
            1 -> {
                deletionApproved
            }
            else -> {
                approved
            }
        }
    }

    private fun onOptionsClicked(binding: ItemBeatBinding, beat: Beat, view: View) {
        // The button stays disabled while the popup is open and is enabled again in
        // onMenuDismissed, so a second tap cannot open another popup over the first.
        binding.beatOptions.setEnabled(false)
        val popup = PopupMenu(activity, binding.beatOptions)
        popup.inflate(R.menu.beat_menu)

        val menu = popup.menu
        val addAdhocItem: MenuItem = menu.findItem(R.id.action_add_adhoc)
        // The ad-hoc item from beat_menu is always hidden in this list.
        addAdhocItem.setVisible(false)

        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            onMenuItemSelected(beat, menuItem)
        }

        popup.setOnDismissListener {
            onMenuDismissed(binding, it)
        }
        popup.show()
    }

    /**
     * Returns true for edit and delete, marking the click handled, and false for other items.
     */
    private fun onMenuItemSelected(beat: Beat, menuItem: MenuItem) : Boolean {
        return when (menuItem.itemId) {
            R.id.action_edit -> {
                onBeatOptionMenuListener.onEditBeat(beat)
                true
            }

            R.id.action_delete -> {
                onBeatOptionMenuListener.onDeleteBeat(beat)
                true
            }

            else -> {
                false
            }
        }
    }

    private fun onMenuDismissed(binding: ItemBeatBinding, it: PopupMenu) {
        binding.beatOptions.setEnabled(true)
    }

    private fun onBeatClicked(beat: Beat, view: View) {
        val bundle = Bundle()
        // One flag marks which list the user came from; kinds other than these two add no flag.
        when(beatViewType) {
            RequestKind.BeatList -> bundle.putBoolean("NAVIGATED_FROM_BEAT_LIST", true)
            RequestKind.BeatRequest -> bundle.putBoolean("NAVIGATED_FROM_BEAT_REQUEST", true)
            else -> {}
        }
        // The Beat goes into the bundle as a Serializable under the key "Beat", and the details
        // destination is opened on the main nav host.
        bundle.putSerializable("Beat",beat)
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).run {
            navigate(R.id.beatDetailsFragment, bundle);
        }
    }

    /**
     * Picks colour, background and label from the status; UNKNOWN is styled like PENDING and
     * NOT_REQUIRED like APPROVED. The label switches to its deletion variant when isDeleted is 1.
     */
    private fun applyStatusStyle(binding: ItemBeatBinding, beat: Beat) {
        when(BeatStatus.getBeatStatus(beat.status)) {
            BeatStatus.APPROVED,BeatStatus.NOT_REQUIRED -> {
                applyTextStyle(
                    binding.statusText, activity, R.color.green, R.drawable.extra_rounded_corner_green_fill,
                    pickString(beat.isDeleted, R.string.approved, R.string.deletion_approved)
                )
            }
            BeatStatus.PENDING -> {
                applyTextStyle(
                    binding.statusText, activity, R.color.yellow_status, R.drawable.extra_rounded_corner_yellow_fill,
                    pickString(beat.isDeleted, R.string.pending, R.string.deletion_pending)
                )
            }
            BeatStatus.REJECTED -> {
                applyTextStyle(
                    binding.statusText, activity, R.color.red, R.drawable.extra_rounded_corner_red_fill,
                    pickString(beat.isDeleted, R.string.rejected, R.string.deletion_rejected)
                )
            }
            BeatStatus.UNKNOWN -> {
                applyTextStyle(
                    binding.statusText, activity, R.color.yellow_status, R.drawable.extra_rounded_corner_yellow_fill,
                    pickString(beat.isDeleted, R.string.pending, R.string.deletion_pending)
                )
            }
        }
    }


    //endregion

    //region Public Methods

    fun setBeats(beatList: List<Beat>)  {
        // The diff is calculated before visibleBeats is cleared, because the callback is given
        // that same list object as the old list.
        val diffs = ListDiffCallback(visibleBeats, beatList)
        val diffResult = DiffUtil.calculateDiff(diffs)
        // Both lists are replaced, so any filter in effect is dropped until filter is called
        // again.
        this.allBeats.clear()
        this.allBeats.addAll(beatList)
        this.visibleBeats.clear()
        this.visibleBeats.addAll(beatList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Shows the given subset through DiffUtil updates; allBeats is left as is, so showAll or
     * another filter can still reach every beat.
     */
    fun applyFilter(filteredList: ArrayList<Beat>) {
        val filteredDiffs = ListDiffCallback(this.visibleBeats, filteredList)
        val filteredDiffResult = DiffUtil.calculateDiff(filteredDiffs)
        this.visibleBeats.clear()
        this.visibleBeats.addAll(filteredList)
        filteredDiffResult.dispatchUpdatesTo(this)
        rvListUpdateListener.onItemCountChanged(visibleBeats.size)
    }

    /**
     * Matching is case-insensitive under Locale.ROOT. A beat is kept if its trimmed name contains
     * the trimmed query, or else if any visit's address or name does; null visit fields never
     * match, and the when adds each beat at most once. For example, query "  North " becomes
     * "north" and keeps a beat named "North Zone". A blank query becomes "", which every name
     * contains, so all beats are kept.
     */
    fun filter(query: String) {
        val newQuery = query.trim().lowercase(Locale.ROOT)
        val filteredList = ArrayList<Beat>()

        allBeats.forEach { beat ->
            when {
                beat.beatName.trim().lowercase(Locale.ROOT).contains(newQuery) -> filteredList.add(beat)
                beat.visitList.any {
                    it.visitAddress?.lowercase(Locale.ROOT)?.contains(newQuery) == true
                            || it.visitName?.lowercase(Locale.ROOT)?.contains(newQuery) == true
                } -> {
                    filteredList.add(beat)
                }
            }
        }

        applyFilter(filteredList)
    }

    fun showAll() {
        val oldSize = visibleBeats.size
        this.visibleBeats.clear()
        // Whole-range removal and insertion redraw every row instead of diffing, then the listener
        // receives the full count.
        notifyItemRangeRemoved(0, oldSize)

        this.visibleBeats.addAll(allBeats)
        notifyItemRangeInserted(0, visibleBeats.size)

        rvListUpdateListener.onItemCountChanged(visibleBeats.size)
    }

    //endregion
}
