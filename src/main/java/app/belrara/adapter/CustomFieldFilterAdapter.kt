/*
 * Lists filter values in a RecyclerView. Options of dropdown and checkbox fields get a checkbox,
 * while other types show a client name or address as plain text. Toggling a checkbox stores the
 * state on the value's option and tells the listener to add or remove that filter. setItems
 * replaces the whole list at once.
 */
package app.belrara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemCustomFieldValueBinding

import listener.FilterCriteriaUpdateListener

import criteria.FilterValue

import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

class CustomFieldFilterAdapter(private val listener: FilterCriteriaUpdateListener) : RecyclerView.Adapter<CustomFieldFilterAdapter.FilterViewHolder>() {

    private val items: java.util.ArrayList<FilterValue> = ArrayList<FilterValue>()
    private val typeMap = HashMap<String, CustomFieldViewType>()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCustomFieldValueBinding.inflate(inflater, parent, false)
        return FilterViewHolder(binding)
    }

    /**
     * Copies the given entries into the adapter's own map, so later changes to the caller's map
     * are not seen here.
     */
    fun setTypeMap(typeMap: java.util.HashMap<String, CustomFieldViewType>) {
        this.typeMap.clear()
        this.typeMap.putAll(typeMap)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, i: Int) {
        val criteria = items[i]
        val binding = holder.binding
        // Picks the layout by the value's type string. "dropDown" and "checkbox" show a checkbox,
        // "Name" and "Address" show client fields, and any other type falls back to the client
        // name with no checkbox.
        when (criteria.getType()) {
            "dropDown", "checkbox" -> {
                binding.checkbox.setVisibility(View.VISIBLE)
                // The old listener is removed before setChecked. Otherwise, restoring a recycled
                // row's state would fire onCheckChanged for the previously bound value and add or
                // remove a filter nobody touched.
                binding.checkbox.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                // A value with no option shows as unchecked.
                binding.checkbox.setChecked(criteria.customFieldOption?.isSelected ?: false)
                binding.checkbox.setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
                    onCheckChanged(
                        criteria,
                        this@CustomFieldFilterAdapter,
                        button,
                        b
                    )
                }
                binding.tvCustomFieldValue.setText(criteria.customFieldOption?.optionValue)
            }
            "Name" -> {
                binding.tvCustomFieldValue.setText(criteria.client?.clientName)
                // GONE rather than INVISIBLE, so the checkbox takes no space in the row.
                binding.checkbox.setVisibility(View.GONE)
            }
            "Address" -> {
                binding.tvCustomFieldValue.setText(criteria.client?.address)
                binding.checkbox.setVisibility(View.GONE)
            }
            else -> {
                binding.tvCustomFieldValue.setText(criteria.client?.clientName)
                binding.checkbox.setVisibility(View.GONE)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reports removal of all old rows and insertion of all new ones, so every row is rebound with
     * no diffing.
     */
    fun setItems(options: List<FilterValue>) {
        val oldSize = this.items.size
        items.clear()
        notifyItemRangeRemoved(0, oldSize)
        items.addAll(options)
        notifyItemRangeInserted(0, items.size)
    }

    private fun onCheckChanged(
        fieldValue: FilterValue,
        customFieldFilterAdapter: CustomFieldFilterAdapter,
        button: CompoundButton?,
        checked: Boolean
    ) {
        // The state is kept on the option object itself, so rebinding after a scroll restores the
        // checkbox.
        fieldValue.customFieldOption?.isSelected = checked
        if (checked) {
            // Checking adds a one-item list under the value's field id and type; unchecking
            // removes just that value.
            customFieldFilterAdapter.listener.addFilter(fieldValue.fieldId, fieldValue.type,
                listOf(fieldValue)
            )
        } else {
            customFieldFilterAdapter.listener.removeFilter(fieldValue)
        }
    }

    inner class FilterViewHolder(val binding: ItemCustomFieldValueBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
