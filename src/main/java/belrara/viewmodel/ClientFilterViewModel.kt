/*
 * Holds a client list and a map of per-field filters, and produces maps of matching clients keyed
 * by clientID, published through StateFlows. setClients and setFieldTypes load the data;
 * addFilter, removeFilter and toggleFilterValue edit the filter map, and applyAllFilters then runs
 * every filter in turn over a shrinking set on a background dispatcher. filterClientsBy is the
 * shared matcher: it tests one field's query against each client and picks the comparison from the
 * field's name or data type. filterClients runs that matcher for a single search into a separate
 * flow, and resetClients restores the full list there.
 */
package belrara.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DateFormats
import filters.FieldFilter
import filters.FilterValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType

class ClientFilterViewModel : ViewModel() {

    /**
     * Source list for every search; reads and writes go through synchronized(clients), so each
     * search works on a copy taken by clientsSnapshot.
     */
    private val clients = mutableListOf<Client>()
    /**
     * Keyed by fieldID; applyAllFilters drops every client when a filter's fieldID has no entry
     * here, so setFieldTypes has to run before filtering.
     */
    private val fieldTypes = hashMapOf<String, CustomFieldViewType>()

    /**
     * Result of the single-field search in filterClients, kept apart from _filteredClients, which
     * holds the outcome of all filters combined.
     */
    private val _clients = MutableStateFlow(hashMapOf<String, Client>())
    val clientsFlow: StateFlow<HashMap<String, Client>> = _clients.asStateFlow()

    /**
     * Set to Searching while applyAllFilters runs and back to Idle once its result has been
     * published.
     */
    private val _searchState = MutableStateFlow<ClientViewModel.SearchState>(ClientViewModel.SearchState.Idle)
    val searchState: StateFlow<ClientViewModel.SearchState> = _searchState.asStateFlow()

    private val _filteredClients = MutableStateFlow(hashMapOf<String, Client>())
    val filteredClientsFlow: StateFlow<HashMap<String, Client>> = _filteredClients

    /**
     * Each update builds a new HashMap so the StateFlow sees an unequal value and emits; changing
     * the current map in place and setting the same instance would not emit.
     */
    private val _filters = MutableStateFlow<HashMap<String, FieldFilter>>(hashMapOf()) //fieldID, filter
    val filtersFlow: StateFlow<HashMap<String, FieldFilter>> = _filters

    fun setClients(newList: List<Client>) {
        synchronized(clients) {
            clients.clear()
            clients.addAll(newList)
        }
    }

    /**
     * Copying under the lock lets a search iterate while setClients replaces the list.
     */
    private fun clientsSnapshot(): List<Client> = synchronized(clients) { clients.toList() }

    /**
     * Replaces all types at once; both filtering paths look entries up by fieldID.
     */
    fun setFieldTypes( customFieldTypeMap: HashMap<String, CustomFieldViewType>) {
        fieldTypes.clear()
        fieldTypes.putAll(customFieldTypeMap)
    }

    fun addFilter(
        fieldID: String,
        fieldName: String,
        searchQuery: String,
        filteredValues: List<FilterValue>
    ) {
        // A second addFilter for the same fieldID replaces the earlier filter rather than adding
        // to it.
        _filters.update { old ->
            HashMap(old).apply {
                this[fieldID] = FieldFilter(fieldID, fieldName, searchQuery, filteredValues)
            }
        }
    }

    /**
     * The entry's key picks the branch: the literal keys "Name" and "Address" test the built-in
     * fields, and any other key is treated as a fieldID whose value's dataType picks the
     * comparison. Text comparisons ignore case through lowerQuery.
     */
    private fun filterClientsBy( query: String, customField: Map.Entry<String, CustomFieldViewType>, clientsToSearch: List<Client>): HashMap<String, Client> {
        val results = hashMapOf<String, Client>()
        val lowerQuery = query.lowercase()

        clientsToSearch.forEach { client ->

            var hasMatch = false

            /** Filter by client name or address */
            if (customField.key == "Name") {
                if (client.clientName.lowercase().contains(lowerQuery)) hasMatch = true
            } else if (customField.key == "Address") {
                if (client.address?.lowercase()?.contains(lowerQuery) == true) hasMatch = true
            } else {
                /** Filter by custom fields */
                client.customFieldsInputList?.forEach { customFieldInput ->
                    if (customFieldInput.fieldID != customField.value.fieldID) return@forEach
                    val type = fieldTypes[customFieldInput.fieldID]
                    // The default contact field is matched by its name even when data types
                    // differ, and phone text is compared with the raw query, not lowerQuery.
                    if (customField.value.fieldName == "Contact Number" && type?.isDefault == 1) {
                        // Both parts must be present; with fieldValue2 "91" and fieldValue3
                        // "98765" the text "+91-98765" matches a query of "1-987".
                        if (customFieldInput.fieldValue2 != null && customFieldInput.fieldValue3 != null &&
                            "+${customFieldInput.fieldValue2}-${customFieldInput.fieldValue3}".contains(query)
                        ) hasMatch = true
                    } else if (type?.dataType == customField.value.dataType) {
                        // Only inputs whose stored type has the same dataType as the filtered
                        // field reach this switch.
                        when (customField.value.dataType) {
                            "contact" -> {
                                if (customFieldInput.fieldValue2 != null && customFieldInput.fieldValue3 != null &&
                                    "+${customFieldInput.fieldValue2}-${customFieldInput.fieldValue3}".contains(query)
                                ) hasMatch = true
                            }

                            "varchar",
                            "number",
                            "address" -> {
                                if (customFieldInput.fieldValue?.lowercase()?.contains(lowerQuery) == true) hasMatch = true
                            }

                            "date" -> {
                                customFieldInput.fieldValue?.let{
                                    DateFormats.storedDateFormat.parse(it)?.let{date->
                                        val dateStr = DateFormats.displayDateFormat.format(date)
                                        // The stored date is reparsed into display form, and the
                                        // test is whether the query contains that display text.
                                        if (query.contains(dateStr)) hasMatch = true
                                    }
                                }
                            }

                            "form" -> Unit // TODO, when implementing

                            "photo" -> Unit // TODO, when implementing

                            "file" -> Unit // TODO, when implementing

                            "dropDown", "checkbox" -> {
                                if (!customFieldInput.selectedOptions.isNullOrEmpty()) {
                                    // Options are resolved to their values using the field's type,
                                    // and one option containing the query is enough.
                                    val allOptionValues = ClientViewModel.selectedOptionValues( customFieldInput, type )
                                    if (allOptionValues.any { optionValue -> optionValue.lowercase().contains(lowerQuery) } )
                                        hasMatch = true
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }
            }

            // A client is added once, even if several of its inputs match.
            if (hasMatch) results[client.clientID] = client
        }
        return results
    }

    /**
     * Filters combine as AND: each pass searches only the clients left by the previous one. For
     * example, 10 clients, a Name filter "an" keeping 4, then a dropdown filter with options A and
     * B keeps those of the 4 holding A or B.
     */
    fun applyAllFilters() {
        viewModelScope.launch {

            _searchState.value = ClientViewModel.SearchState.Searching

            withContext(Dispatchers.Default) {

                // Starts from every client, keyed by clientID.
                val filteredClientsIn = hashMapOf<String, Client>().apply { putAll(clientsSnapshot().associateBy { it.clientID }) }   //initial list of clients

                _filters.value.forEach { (fieldId, fieldFilter) ->

                    // A filter on a field without a known type leaves no clients
                    val customField = fieldTypes[fieldId] ?: run {
                        // Clearing leaves every later filter nothing to search, so the final
                        // result is empty.
                        filteredClientsIn.clear()
                        return@forEach
                    }

                    val cumulativeResult = hashMapOf<String, Client>()

                    //When the filter is on a custom Field
                    if (customField.fieldName != "Name" && customField.fieldName != "Address")

                        //When the filter is on a custom Field with options (dropdown or checkbox)
                        if (customField.dataType == "dropDown" || customField.dataType == "checkbox") {

                            cumulativeResult.clear()

                            // Within one option field the values combine as OR: clients matching
                            // any selected option are merged. A value without an option adds
                            // nothing, and if none has one the field leaves no clients.
                            fieldFilter.filterValues.forEach { filterValue ->

                                val optionValue = filterValue.option?.optionValue ?: return@forEach

                                // The entry key is the fieldID, so filterClientsBy takes its
                                // custom-field branch.
                                val filteredClients = filterClientsBy(optionValue, mapOf(customField.fieldID to customField).entries.first(), filteredClientsIn.values.toList())

                                cumulativeResult.putAll( filteredClients )
                            }

                            //When the filter is on a custom Field searched by text
                        } else {
                            // A text search on a custom field uses the filter's searchQuery.
                            cumulativeResult.clear()
                            cumulativeResult.putAll( filterClientsBy(
                                fieldFilter.searchQuery,
                                mapOf(customField.fieldID to customField).entries.first(),
                                filteredClientsIn.values.toList()
                            )
                            )
                        }
                    else{ //For Client name or address
                        // Here the key is the fieldName, which is how filterClientsBy recognises
                        // its "Name" and "Address" branches.
                        cumulativeResult.clear()
                        cumulativeResult.putAll(filterClientsBy(
                            fieldFilter.searchQuery,
                            mapOf(customField.fieldName to customField).entries.first(),
                            filteredClientsIn.values.toList()
                        ))
                    }

                    // Replacing the contents rather than the map keeps filteredClientsIn as the
                    // working set across iterations.
                    filteredClientsIn.clear()
                    filteredClientsIn.putAll(cumulativeResult) // the result list is used for the next level filter (if there are multiple filter options)
                }

                // The whole map is published at once, after every filter has run.
                _filteredClients.value = filteredClientsIn    //final list of clients

                _searchState.value = ClientViewModel.SearchState.Idle

                Log.d("ClientFilterViewModel", "applyAllFilters: ${filteredClientsIn.size}")
            }
        }
    }

    fun resetClients() {
        // Rebuilt from a fresh snapshot, so it reflects the latest setClients.
        _clients.update { HashMap(clientsSnapshot().associateBy { it.clientID }) }
    }

    fun filterClients( query: String, customField: Map.Entry<String, CustomFieldViewType> ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // An empty query restores the full list instead of searching.
                if (query.isEmpty()) resetClients()
                else _clients.value = filterClientsBy( query, customField, clientsSnapshot())
            }
        }
    }

    fun removeFilter(fieldID: String) {
        _filters.update { old ->
            HashMap(old).apply { remove(fieldID) }
        }
    }

    /**
     * Removes the given option from its field's filter, matched by optionID; it never adds one.
     * The field's filter is dropped when no values remain, or when the field had no filter.
     */
    fun toggleFilterValue(filterValue: FilterValue) {

        _filters.update { old ->
            val newMap = HashMap(old)
            // Keeps values of the same field whose optionID differs from the one passed in.
            val rawValues = newMap[filterValue.fieldID]?.filterValues?.filter {
                it.fieldID == filterValue.fieldID && it.option?.optionID != filterValue.option?.optionID
            }?: emptyList()

            if(rawValues.isEmpty()){
                newMap.remove(filterValue.fieldID)
            }else {
                // A copy of the FieldFilter holds the values left, so the new map differs from the
                // old one and the flow emits it.
                newMap[filterValue.fieldID]?.let {
                    newMap[filterValue.fieldID] = it.copy(filterValues = rawValues)
                }
            }
            newMap
        }

    }

    /**
     * Clears every filter; filteredClientsFlow keeps its last result until applyAllFilters runs
     * again.
     */
    fun clearFilters(){
        _filters.value = hashMapOf()
    }

    companion object
}
