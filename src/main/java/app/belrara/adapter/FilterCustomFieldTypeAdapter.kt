/*
 * Keeps its own list of type rows and the last chosen type. submitTypes replaces the rows,
 * selectType moves the isSelected flag on the row objects themselves, and bind draws the highlight
 * from that flag. A click only reaches the listener, so the highlight changes only when selectType
 * is called back. The flag lives in the CustomFieldViewType objects, so anyone else holding them
 * sees it change.
 */
package app.belrara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.CustomFieldTypeItemBinding

import listeners.FilterChangeListener

import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

/**
 * The left-hand list of the client filter sheet: one row per client field type, the selected one
 * highlighted. A tap on a row is reported to the listener, which then selects it.
 */
class FilterCustomFieldTypeAdapter(private val listener: FilterChangeListener) :
    RecyclerView.Adapter<FilterCustomFieldTypeAdapter.TypeViewHolder>() {

    private val types = ArrayList<CustomFieldViewType>()
    private var selectedType: CustomFieldViewType? = null

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomFieldTypeItemBinding.inflate(inflater, parent, false)
        return TypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, i: Int) {
        holder.bind(types[i])
    }

    /**
     * Incoming rows keep whatever isSelected they already carry; nothing here resets it.
     */
    fun submitTypes(types: List<CustomFieldViewType>) {
        val oldSize = this.types.size
        this.types.clear()
        // The removal is reported after clear and before the new rows are added, so the
        // RecyclerView sees the counts in order: with 3 old rows and 5 new, it gets removed(0, 3)
        // and then inserted(0, 5).
        notifyItemRangeRemoved(0, oldSize)
        this.types.addAll(types)
        notifyItemRangeInserted(0, types.size)
    }

    fun getSelectedType(): CustomFieldViewType? = selectedType

    /**
     * Rows match by fieldID; only rows whose flag flips are redrawn.
     */
    fun selectType(type: CustomFieldViewType) {
        // This is stored even when no row has the type's fieldID; in that case every row loses its
        // highlight.
        selectedType = type
        types.forEachIndexed { index, row ->
            if (row.fieldID == type.fieldID) {
                // A row that is already selected is not redrawn, so picking the current type again
                // changes nothing on screen.
                if (!row.isSelected) {
                    row.isSelected = true
                    notifyItemChanged(index)
                }
            } else if (row.isSelected) {
                row.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    inner class TypeViewHolder(private val binding: CustomFieldTypeItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(type: CustomFieldViewType) {
            binding.fieldName.text = type.fieldName
            // INVISIBLE keeps the highlight's space, so rows keep the same layout whether or not
            // they are selected.
            binding.highlightView.visibility = if (type.isSelected) View.VISIBLE else View.INVISIBLE
            // The lambda captures this row's type, and each rebind of a recycled holder replaces
            // it.
            binding.getRoot().setOnClickListener { listener.onFieldTypeSelected(type) }
        }
    }
}
