/*
 * Keeps the full list in allItems and the visible part in shownItems. submitItems, filterItems and
 * resetFilter all go through show, which swaps the visible list, redraws every row and reports the
 * count. The selection is kept by customEntityID rather than by position, so it survives filtering
 * and a new list that still holds that ID.
 */
package app.customentity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCustomTaskV2Binding
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import listener.ItemCountListener
import tasklist.CustomTaskListFragment2

/**
 * The custom tasks the employee can start, one card each, searchable by name. A tap highlights
 * the card and reports its custom task to the list; each change of the shown rows reports their
 * count, so the list can show its empty view.
 */
class TaskMetaDataAdapter(
    private val selectionListener: CustomTaskListFragment2.MetaDataSelectionListener,
    private val itemCountListener: ItemCountListener
) : RecyclerView.Adapter<TaskMetaDataAdapter.ViewHolder>() {

    private var allItems: List<CustomEntityMetaData> = emptyList()
    private var shownItems: List<CustomEntityMetaData> = emptyList()
    private var selectedID: String? = null

    class ViewHolder(val binding: ItemCustomTaskV2Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCustomTaskV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = shownItems[position]
        val binding = holder.binding
        binding.formHeaderText.text = data.customEntityName
        /**
         * A null ID never counts as selected, not even while selectedID is null too.
         */
        val selected = data.customEntityID != null && data.customEntityID == selectedID
        val density = binding.root.resources.displayMetrics.density
        binding.rootCard.strokeColor = ContextCompat.getColor(binding.root.context, R.color.button_blue)
        /**
         * Widths are in dp, turned into pixels and truncated: at density 3, a selected card gets
         * 6px and the others 0.5 × 3 = 1.5, which becomes 1px.
         */
        binding.rootCard.strokeWidth = ((if (selected) 2f else 0.5f) * density).toInt()
        binding.formHeaderText.alpha = if (selected) 1f else 0.5f
        /**
         * The tap sets the ID and redraws every row before the listener hears of it. A card with a
         * null ID clears every highlight but is still reported.
         */
        binding.root.setOnClickListener {
            selectedID = data.customEntityID
            notifyDataSetChanged()
            selectionListener.onMetaDataSelected(data)
        }
    }

    override fun getItemCount(): Int = shownItems.size

    /** A new list replaces the old one and shows in full. */
    fun submitItems(items: List<CustomEntityMetaData>) {
        // The list is stored as given, and later filters read from it.
        allItems = items
        show(items)
    }

    /** Shows the custom tasks whose name contains the query, case ignored. */
    fun filterItems(query: String) {
        // A null name never matches, while an empty query matches every named item, since every
        // string contains "".
        show(allItems.filter { it.customEntityName?.contains(query, ignoreCase = true) == true })
    }

    fun resetFilter() {
        show(allItems)
    }

    private fun show(items: List<CustomEntityMetaData>) {
        shownItems = items
        notifyDataSetChanged()
        // Reported after the redraw, so the listener receives 0 whenever the shown list is empty.
        itemCountListener.onItemCountChanged(items.size)
    }
}
