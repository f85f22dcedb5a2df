/*
 * Shows clients in a list with a checkbox each and tracks which are selected. clients holds the
 * full list, visibleClients the displayed rows, and selectedClients the chosen clients by
 * clientID. The map outlives list replacements, so updateClients and applySelection copy
 * selection, beatID and visitID back from it onto the Client objects they are given.
 * setClientsWithVisits and syncWithVisits instead derive selection from Visit records. Checkbox
 * changes update the client, the map and ClientSelectionListener.
 */
package app.belrara.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemBeatClientBinding
import app.util.ListDiffCallback
import listener.ClientSelectionListener
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.belraRa.Visit

class ClientAdapter(private val context: Context,private val clientSelectedCallback: ClientSelectionListener
) :
    RecyclerView.Adapter<ClientAdapter.ClientViewHolder>() {

    private val clients: MutableList<Client> = mutableListOf()
    private val visibleClients: MutableList<Client> = mutableListOf()

    /**
     * Map of Selected client
     * [key] : clientID
     * [value] : Client
     * */
    private val selectedClients: MutableMap<String, Client> = mutableMapOf()

    /**
     * Both icons are loaded once per adapter and shared by all rows.
     */
    private val beatIcon =  ContextCompat.getDrawable(context, R.drawable.client_beat)
    private val siteIcon =  ContextCompat.getDrawable(context, R.drawable.site_icon)

    //region ViewHolder
    class ClientViewHolder(val binding: ItemBeatClientBinding) :
        RecyclerView.ViewHolder(binding.root)

    //endregion

    //region Abstract Member Implementation
    override fun getItemCount(): Int {
        return visibleClients.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        return ClientViewHolder(
            ItemBeatClientBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        val client = visibleClients[position]
        with(holder.binding) {
            nameText.setText(client.clientName)
            if(client.employeeID == -2 ) icon.setImageDrawable(siteIcon) else icon.setImageDrawable(beatIcon)
            addressText.setText(client.address)
            // The old listener is removed first, so setting the recycled checkbox to this client's
            // state does not fire the callback of the client previously bound to it.
            clientCheckBox.setOnCheckedChangeListener(null)
            clientCheckBox.setChecked(client.isSelected)
            clientCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onClientCheckChanged(client, buttonView, isChecked)
            }
            clientCard.setOnClickListener {
                onRowClicked(this,it)
            }
        }
    }

    //endregion

    //region Private Methods

    private fun onClientCheckChanged(client: Client, buttonView: CompoundButton, isChecked: Boolean) {
        // onClientSelected fires only when the client is not yet in the map, so a repeated check
        // reports once; onClientDeselected fires on every uncheck, even for a client not in the
        // map.
        client.isSelected = isChecked
        if(isChecked) {
            if(!isClientSelected(client)) {
                selectedClients[client.clientID] = client
                clientSelectedCallback.onClientSelected(client)
            }
        }
        else {
            deselectClient(client)
            clientSelectedCallback.onClientDeselected(client)
        }
    }

    private fun onRowClicked(binding: ItemBeatClientBinding, view: View) {
        // Tapping the row toggles the checkbox, so it goes through the same change listener as a
        // direct tap.
        binding.clientCheckBox.performClick()
    }

    //endregion

    //region Public Methods

    fun getClients(): MutableList<Client> {
        // Returns the internal list itself, so changes by the caller alter the adapter's data.
        return clients
    }

    private fun isClientSelected(client: Client) : Boolean {
        return selectedClients.containsKey(client.clientID)
    }

    /**
     * Returns the live map; entries the caller adds or removes change which clients later methods
     * treat as selected.
     */
    fun getSelectedClients() : MutableMap<String,Client> {
        return selectedClients
    }

    private fun deselectClient(client: Client) {
        selectedClients.remove(client.clientID)
    }

    fun applySelection() {
        // Clients not in the map end with isSelected false and null beatID and visitID. The full
        // list then becomes visible, dropping any narrower set shown by updateClients.
        clients.forEach {
            it.isSelected = selectedClients.containsKey(it.clientID)
            it.beatID = selectedClients[it.clientID]?.beatID
            it.visitID = selectedClients[it.clientID]?.visitID
        }
        val diffs = ListDiffCallback(visibleClients, clients)
        val diffResult = DiffUtil.calculateDiff(diffs)
        visibleClients.clear()
        visibleClients.addAll(clients)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setClientsWithVisits(clients: List<Client>, addedClientVisits: List<Visit>) {
        // Each client takes beatID and beatVisitID from the first visit with its clientID and is
        // added to the map; entries already in the map are kept. Rows are then replaced by
        // whole-range removal and insertion.
        clients.forEach { client ->
            for (visit in addedClientVisits) {
                if(client.clientID == visit.clientID) {
                    client.isSelected = true
                    client.beatID = visit.beatID
                    client.visitID = visit.beatVisitID
                    selectedClients[client.clientID] = client
                    break
                }
            }
        }
        this.clients.clear()
        this.clients.addAll(clients)

        val oldSize = this.visibleClients.size

        this.visibleClients.clear()
        notifyItemRangeRemoved(0, oldSize)

        this.visibleClients.addAll(clients)
        notifyItemRangeInserted(0, this.visibleClients.size)
    }

    fun syncWithVisits(visits: List<Visit>) {
        // With no visible rows there is nothing to sync, and the map is left unchanged.
        if(visibleClients.isEmpty()) return
        val clients = mutableListOf<Client>()
        clients.addAll(this.visibleClients)

        // Only visible clients are checked: a visible client with no matching visit is unselected
        // and dropped from the map, while clients outside visibleClients keep their map entries.
        clients.forEach {
            val isSelected = visits.firstOrNull { visit ->
                visit.clientID == it.clientID
            }
            if(isSelected == null) {
                it.isSelected = false
                selectedClients.remove(it.clientID)
            } else {
                it.isSelected = true
                it.beatID = isSelected.beatID
                it.visitID = isSelected.beatVisitID
                selectedClients[it.clientID] = it
            }
        }
        val diffs = ListDiffCallback(visibleClients, clients)
        val diffResult = DiffUtil.calculateDiff(diffs)
        this.visibleClients.clear()
        this.visibleClients.addAll(clients)
        diffResult.dispatchUpdatesTo(this)
        // Both lists hold the same clients, changed above, so the diff sees no change: rebind them.
        notifyItemRangeChanged(0, visibleClients.size)
    }

    /**
     * Shows the given clients with selection restored from the map by clientID; the full clients
     * list is not changed.
     */
    fun updateClients(clients: List<Client>) {
        clients.forEach {
            it.isSelected = selectedClients.containsKey(it.clientID)
            it.beatID = selectedClients[it.clientID]?.beatID
            it.visitID = selectedClients[it.clientID]?.visitID
        }
        val diffs = ListDiffCallback(visibleClients, clients)
        val diffResult = DiffUtil.calculateDiff(diffs)
        this.visibleClients.clear()
        this.visibleClients.addAll(clients)
        diffResult.dispatchUpdatesTo(this)
    }

    //endregion
}
