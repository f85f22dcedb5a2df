/*
 * Holds the shown FilterValue rows and a map from field ID to field type. bind picks a row's look
 * from its dataType, and only checkbox rows report anything, through onCheckChanged. That method
 * sets the option's own isSelected flag, then sends a tick to onFilterValuesChanged as a one-value
 * list and an untick to onCustomFieldOptionSelected. When setFieldTypes has not supplied the
 * field, the row's dataType is passed as the filter's name.
 */
package app.belrara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemCustomFieldValueBinding

import filters.FilterValue
import listeners.FilterChangeListener

import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

/**
 * The right-hand list of the client filter sheet: the options of a dropDown or checkbox field, each
 * with a checkbox, or the clients of a text field. Ticking an option adds it to its field's filter;
 * unticking takes it out again.
 */
class FilterCustomFieldValueAdapter(private val listener: FilterChangeListener) :
    RecyclerView.Adapter<FilterCustomFieldValueAdapter.ValueViewHolder>() {

    private val values = ArrayList<FilterValue>()
    /**
     * Keyed by fieldID and read only in onCheckChanged, so replacing it redraws no rows.
     */
    private val fieldTypes = HashMap<String, CustomFieldViewType>()

    override fun getItemCount(): Int = values.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ValueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCustomFieldValueBinding.inflate(inflater, parent, false)
        return ValueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ValueViewHolder, i: Int) {
        holder.bind(values[i])
    }

    /**
     * The whole map is replaced rather than merged, so a field missing from the new map is looked
     * up as absent.
     */
    fun setFieldTypes(fieldTypes: HashMap<String, CustomFieldViewType>) {
        this.fieldTypes.clear()
        this.fieldTypes.putAll(fieldTypes)
    }

    fun submitValues(values: List<FilterValue>) {
        val oldSize = this.values.size
        this.values.clear()
        notifyItemRangeRemoved(0, oldSize)
        this.values.addAll(values)
        notifyItemRangeInserted(0, values.size)
    }

    private fun onCheckChanged(value: FilterValue, checked: Boolean) {
        // With no option, nothing is flagged, but the change is still reported.
        value.option?.isSelected = checked
        // Name lookup example: fieldID "f1" absent from the map with dataType "checkbox" gives the
        // name "checkbox", and if both are null the name is "".
        if (checked) {
            // The filter is kept under the field's name, as the sheet's text filters are.
            listener.onFilterValuesChanged(
                value.fieldID,
                fieldTypes[value.fieldID]?.fieldName ?: value.dataType.orEmpty(),
                listOf(value)
            )
        } else {
            // An untick passes only the value, and the listener finds its field from it.
            listener.onCustomFieldOptionSelected(value)
        }
    }

    inner class ValueViewHolder(private val binding: ItemCustomFieldValueBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(value: FilterValue) {
            // The match is case-sensitive, and any other dataType, null included, falls to the
            // client-name branch.
            when (value.dataType) {
                "dropDown", "checkbox" -> {
                    binding.checkbox.visibility = View.VISIBLE
                    // Detached first, so setting the recycled row's state does not report it.
                    binding.checkbox.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
                    // A missing option shows as unticked.
                    binding.checkbox.isChecked = value.option?.isSelected ?: false
                    // The listener is reattached with this row's value, so a later tap reports the
                    // right row.
                    binding.checkbox.setOnCheckedChangeListener { _, checked -> onCheckChanged(value, checked) }
                    binding.tvCustomFieldValue.text = value.option?.optionValue
                }
                "Address" -> {
                    // GONE removes the checkbox from the layout, so address and client rows cannot
                    // be ticked.
                    binding.checkbox.visibility = View.GONE
                    binding.tvCustomFieldValue.text = value.client?.address
                }
                else -> {
                    // A null client leaves the text empty.
                    binding.checkbox.visibility = View.GONE
                    binding.tvCustomFieldValue.text = value.client?.clientName
                }
            }
        }
    }
}
