/*
 * Shows custom field types in a RecyclerView and tracks one selected field. setFields replaces the
 * whole list, and bind draws each row's name plus a highlight that follows the item's isSelected
 * flag. A row tap only reports the item to the listener. Selection changes only when selectField
 * is then called, which flips the flags and refreshes just the affected rows.
 */
package app.belrara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.CustomFieldTypeItemBinding

import listener.CustomFieldSelectedListener

import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

class CustomFieldAdapter(private val listener: CustomFieldSelectedListener) :
    RecyclerView.Adapter<CustomFieldAdapter.CustomFieldViewHolder>() {

    /**
     * Holds the last field passed to selectField. Only the adapter can set it, and setFields
     * leaves it unchanged.
     */
    var selectedField: CustomFieldViewType? = null
        private set
    private val fields = ArrayList<CustomFieldViewType>()

    override fun getItemCount(): Int = fields.size

    override fun onBindViewHolder(holder: CustomFieldViewHolder, i: Int) {
        holder.bind(fields[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CustomFieldViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomFieldTypeItemBinding.inflate(inflater, parent, false)
        return CustomFieldViewHolder(binding)
    }

    /**
     * Matches rows by fieldID, not by identity: the matching row is marked selected and any other
     * selected row is cleared. For example, if row 1 is selected and the field matches row 3, rows
     * 1 and 3 are refreshed; selecting row 3 again refreshes only row 3. If no row matches, only
     * the old selection is cleared.
     */
    fun selectField(field: CustomFieldViewType) {
        selectedField = field
        val changedIndex = arrayListOf<Int>()
        fields.forEachIndexed { index, selection ->
            if (selection.fieldID == field.fieldID) {
                selection.isSelected = true
                changedIndex.add(index)
            } else if (selection.isSelected) {
                selection.isSelected = false
                changedIndex.add(index)
            }
        }
        // Notifications come after every flag is updated, so each rebind sees the final selection.
        changedIndex.forEach { index ->
            notifyItemChanged(index)
        }
    }

    /**
     * Announces a removal of all old rows and an insertion of all new ones rather than a diff, so
     * every row is rebound. The new items' own isSelected flags decide which rows are highlighted.
     */
    fun setFields(fields: List<CustomFieldViewType>) {
        val oldSize = this.fields.size
        this.fields.clear()
        notifyItemRangeRemoved(0, oldSize)
        this.fields.addAll(fields)
        notifyItemRangeInserted(0, fields.size)
    }

    inner class CustomFieldViewHolder(private val binding: CustomFieldTypeItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(customFieldType: CustomFieldViewType) {
            binding.fieldName.text = customFieldType.fieldName
            if (customFieldType.isSelected) {
                binding.highlightView.visibility = View.VISIBLE
            } else {
                binding.highlightView.visibility = View.INVISIBLE
            }
            // The click listener is set again on each bind, so a recycled holder reports the item
            // it currently shows.
            binding.getRoot().setOnClickListener { v: View? ->
                onItemClicked(
                    this@CustomFieldAdapter,
                    customFieldType,
                    v
                )
            }
        }

        private fun onItemClicked(
            customFieldAdapter: CustomFieldAdapter,
            customFieldType: CustomFieldViewType,
            v: View?
        ) {
            customFieldAdapter.listener.onCustomFieldSelected(customFieldType)
        }
    }
}
