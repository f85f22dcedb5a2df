/*
 * Supplies beats to a dropdown or spinner, showing each beat's name in the tv_dropdown_item text
 * view of the given layout.
 */
package app.belrara.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.android.material.textview.MaterialTextView
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.belraRa.Beat

class BeatSpinnerAdapter(
    context: Context,
    private val resource: Int,
    private val beats: List<Beat>
) : ArrayAdapter<Beat>(context, resource, beats) {

    override fun getItem(position: Int): Beat {
        return beats[position]
    }

    override fun getCount(): Int {
        return beats.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused; a layout without tv_dropdown_item is returned with no
        // text set.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        getItem(position).let { beat ->
            view.findViewById<MaterialTextView>(R.id.tv_dropdown_item)?.run {
                setText(beat.beatName)
            }
        }
        return view
    }

    /**
     * clear and addAll change the adapter's data, then notifyDataSetChanged redraws the dropdown.
     */
    fun setBeats(beatList: List<Beat>) {
        clear()
        addAll(beatList)
        notifyDataSetChanged()
    }

}
