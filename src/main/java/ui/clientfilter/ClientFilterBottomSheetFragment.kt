/*
 * Builds a two-pane client filter screen: a list of custom field types, and for the selected type
 * either that field's selectable options or a searchable list of clients. onCreate reads the field
 * definitions from preferences and indexes them by field ID. onCreateView builds option values for
 * checkbox and dropDown fields, wires both adapters and the search box, and starts the observers.
 * Client lists flow from ClientViewModel into ClientFilterViewModel, whose clientsFlow decides
 * what the values pane shows and whether a search filter is stored or removed for the selected
 * field. Filter state lives in activity-scoped view models, so selections made earlier are
 * restored when the view is rebuilt, and Apply hands the filtered client IDs to the parent as a
 * fragment result.
 */
package ui.clientfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrara.adapter.FilterCustomFieldTypeAdapter
import app.belrara.adapter.FilterCustomFieldValueAdapter
import app.binding.ClientFilterBottomSheetBinding
import app.util.AppUtils
import app.util.SensephonePreferences
import belrara.viewmodel.BelraRaViewModel
import belrara.viewmodel.ClientFilterViewModel
import belrara.viewmodel.ClientViewModel
import listeners.FilterChangeListener
import listeners.PermissionUtils
import common.DialogUtils
import com.google.android.gms.tasks.Task
import filters.FilterValue
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldViewType
import java.util.UUID
import javax.inject.Inject
import listener.BeatSheetListener

/**
 * Both adapters receive this fragment as their callback target, and the overridden callbacks below
 * forward their events to ClientFilterViewModel or switch the values pane.
 */
class ClientFilterBottomSheetFragment : Fragment(), PermissionUtils,
    FilterChangeListener {

    private lateinit var clientViewModel : ClientViewModel
    private lateinit var belraRaViewModel : BelraRaViewModel
    private lateinit var clientFilterViewModel : ClientFilterViewModel
    /**
     * Maps field ID to field definition, filled once in onCreate without form, file and photo
     * fields; the adapters and ClientFilterViewModel are handed this same map.
     */
    private lateinit var clientFieldsTypeHashMap : HashMap<String, CustomFieldViewType>
    /**
     * Maps field ID to the values listed for that field: option values for checkbox and dropDown
     * fields, one value per client for every other field; rebuilt in onCreateView, on each clients
     * emission and in resetFilters.
     */
    private lateinit var filterHashMap : HashMap<String, List<FilterValue>>
    private lateinit var filterCustomFieldTypeAdapter : FilterCustomFieldTypeAdapter
    private lateinit var filterCustomFieldValueAdapter : FilterCustomFieldValueAdapter
    private lateinit var binding : ClientFilterBottomSheetBinding
    /**
     * Starts true so that the first query callback the SearchView delivers, of either kind, is
     * skipped; after that one skip it stays false for the life of the fragment instance, including
     * later view recreations.
     */
    private var suppressQueryChange = true

    /**
     * Injected at the start of onCreate and read immediately afterwards; any earlier access to the
     * lateinit would throw.
     */
    @Inject
    lateinit var mySharedPreferences : SensephonePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ApplicationClass).appComponent.inject(this)
        clientFieldsTypeHashMap = HashMap()
        // A null result leaves customFieldList empty, and then the clients observer never selects
        // a first field, so the values pane stays empty.
        AppUtils.getCustomFieldViewTypes(mySharedPreferences,
            "ccf")?.let { customFieldViewType ->
            customFieldList.addAll(
                customFieldViewType.filter {
                    // Fields of type form, file or photo are dropped here, so they appear neither
                    // in the type list nor in the field lookup map.
                    it.dataType != "form"
                            && it.dataType != "file"
                            && it.dataType != "photo"
                }
            )
        }
        // Fields named exactly "Name" or "Address" are remembered for the client search branches;
        // if two definitions share a name or a fieldID, the later one wins.
        customFieldList.forEach { fieldType ->
            when(fieldType.fieldName) {
                "Address" -> addressFieldType = fieldType
                "Name" -> nameFieldType = fieldType
            }
            clientFieldsTypeHashMap[fieldType.fieldID] = fieldType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ClientFilterBottomSheetBinding.inflate(inflater, container, false)
        // Providers keyed on the activity return the same instances to every requester in that
        // activity, so filter state outlives this fragment's view.
        clientViewModel = ViewModelProvider(requireActivity())[ClientViewModel::class.java]
        belraRaViewModel = ViewModelProvider(requireActivity())[BelraRaViewModel::class.java]
        clientFilterViewModel = ViewModelProvider(requireActivity())[ClientFilterViewModel::class.java]

        filterCustomFieldTypeAdapter = FilterCustomFieldTypeAdapter(this)
        filterCustomFieldValueAdapter = FilterCustomFieldValueAdapter(this)

        filterHashMap = HashMap()
        clientFieldsTypeHashMap.values.forEach { field ->
            if(field.dataType == "checkbox"
                || field.dataType == "dropDown"
            ) {
                // Each option's isSelected is written in place from the stored filter: it becomes
                // true only if the stored values for this field contain the same optionID, itself
                // marked selected. Example: a stored filter for field f1 holding option o2
                // selected marks o2 true and every other f1 option false.
                val filterValues = field.options.map { option ->
                    option.isSelected = clientFilterViewModel.filtersFlow.value[field.fieldID]?.filterValues?.any {
                        it.option?.optionID == option.optionID && it.option?.isSelected == true
                    } == true
                    FilterValue(
                        fieldID = field.fieldID,
                        option = option,
                        dataType = field.dataType
                    )
                }
                filterHashMap[field.fieldID] = filterValues
            }
        }
        // The type adapter receives the filtered field list in its preference order; index 0 is
        // the field selected first once clients arrive.
        filterCustomFieldTypeAdapter.submitTypes(customFieldList)
        filterCustomFieldValueAdapter.setFieldTypes(clientFieldsTypeHashMap)
        clientFilterViewModel.setFieldTypes(clientFieldsTypeHashMap)

        binding.fieldTypeList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.fieldTypeList.adapter = filterCustomFieldTypeAdapter

        binding.fieldValuesList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // The nullable context is passed here; the custom drawable replaces the default divider
        // only when it resolves.
        val dividerItemDecoration = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL
        )
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.item_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.fieldValuesList.addItemDecoration(dividerItemDecoration)
        binding.fieldValuesList.adapter = filterCustomFieldValueAdapter

        binding.applyFilterButton.setOnClickListener(::onApplyClicked)
        binding.clearFiltersText.setOnClickListener(::onClearClicked)
        // Returning true from consumeTouch swallows touches on the sheet background so they do not
        // reach the views beneath it.
        binding.rootLayout.setOnTouchListener(::consumeTouch)
        binding.crossIcon.setOnClickListener(::onCloseClicked)

        // Submit and change both go through onQueryChanged, except for the single call skipped by
        // suppressQueryChange.
        binding.valuesSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (suppressQueryChange) {
                    suppressQueryChange = false // ignore this initial call
                } else {
                    onQueryChanged(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (suppressQueryChange) {
                    suppressQueryChange = false // ignore this initial call
                } else {
                    onQueryChanged(newText)
                }
                return true
            }
        })

        addObservers()
        return binding.root
    }

    /**
     * Builds the fragment with the given bundle as its arguments.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle): ClientFilterBottomSheetFragment {
            val frag = ClientFilterBottomSheetFragment()
            frag.setArguments(bundle)
            return frag
        }
    }

    /**
     * Set by the host; while it is null, the close icon does nothing.
     */
    private var bottomSheetListener: BeatSheetListener? = null

    fun setBottomSheetListener(bottomSheetListener: BeatSheetListener) {
        this.bottomSheetListener = bottomSheetListener
    }

    /**
     * Despite its name, the parameter is a whole FilterValue, and the view model toggles it in the
     * stored filters.
     */
    override fun onCustomFieldOptionSelected(fieldID: FilterValue) {
        clientFilterViewModel.toggleFilterValue(fieldID)
    }

    /**
     * Appends the incoming values to whatever the stored filter already holds for the field, with
     * no de-duplication, and saves them with the current trimmed search text as the filter's
     * query.
     */
    override fun onFilterValuesChanged(fieldID: String, type: String, values: List<FilterValue>) {
        val list = clientFilterViewModel.filtersFlow.value[fieldID]?.filterValues.orEmpty().toMutableList()
        list.addAll(values)
        clientFilterViewModel.addFilter(
            fieldID,
            type,
            binding.valuesSearchView.query?.trim().toString(),
            list
        )
    }

    override fun onFieldTypeSelected(customFieldViewType: CustomFieldViewType) {
        showFieldValues(customFieldViewType)
    }

    /**
     * The order matches the stored preference list after filtering; the clients observer selects
     * element 0 by default.
     */
    private var customFieldList: ArrayList<CustomFieldViewType> = ArrayList()
    private var nameFieldType: CustomFieldViewType? = null
    private var addressFieldType: CustomFieldViewType? = null

    private fun addObservers() {
        // Each emitted client list rebuilds the per-client values of every non-option field, then
        // reselects the first field and starts the custom-field load.
        clientViewModel.getClients().observe(viewLifecycleOwner) { clientsList ->
            val nameList = ArrayList<FilterValue>()
            val addressList = ArrayList<FilterValue>()
            val otherList = ArrayList<FilterValue>()
            clientsList.forEach {
                nameList.add(FilterValue(
                    fieldID = nameFieldType?.fieldID ?: UUID.randomUUID().toString(),
                    clientID = it.clientID,
                    client = it,
                    dataType = nameFieldType?.fieldName ?: "Name"
                ))
                addressList.add(FilterValue(
                    fieldID = addressFieldType?.fieldID ?: UUID.randomUUID().toString(),
                    clientID = it.clientID,
                    client = it,
                    dataType = addressFieldType?.fieldName ?: "Address"
                ))
                // These per-client values are the template that each non-option field copies
                // below.
                otherList.add(FilterValue(
                    fieldID = "OTHER FIELDS",
                    clientID = it.clientID,
                    client = it,
                    dataType = "OTHER FIELDS"
                ))
            }
            // A non-option field whose stored filter has a non-empty search query keeps that
            // filter's values; every other non-option field gets a fresh copy of the template.
            // Example: 3 clients and 2 text fields without saved searches give 2 lists of 3
            // values, each carrying its own field's ID and type.
            clientFieldsTypeHashMap.keys.forEach { key ->
                val field = clientFieldsTypeHashMap[key]
                if (field != null
                    && field.dataType != "checkbox"
                    && field.dataType != "dropDown"
                ) {
                    clientFilterViewModel.filtersFlow.value[key]?.let { filterValue ->
                        if (filterValue.searchQuery.isNotEmpty()) {
                            filterHashMap[key] = filterValue.filterValues
                            // This label returns from the forEach lambda only, so the loop moves
                            // on to the next key.
                            return@forEach
                        }
                    }
                    // Each such field gets its own value objects, carrying that field's fieldID
                    // and dataType.
                    val defaultFilterValues = otherList.map {
                        it.copy(fieldID = key, dataType = field.dataType)
                    }
                    filterHashMap[key] = defaultFilterValues
                }
            }
            // The raw list goes to the filter view model first, so the values pane can fill before
            // the asynchronous load below finishes.
            clientFilterViewModel.setClients(clientsList)
            if (customFieldList.isNotEmpty()) {
                showFieldValues(customFieldList[0])
            }
            // When the returned Task completes, handleClientsTask passes the loaded list to the
            // filter view model again or shows an error.
            clientViewModel.loadClients(clientsList, customFieldList, clientFieldsTypeHashMap)
                .addOnCompleteListener(::handleClientsTask)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start when the view lifecycle reaches CREATED and are cancelled when
            // it falls below that state, so they never touch a destroyed binding.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // no action is taken on field type changes
                    belraRaViewModel.fieldViewTypeFlow.collect { fieldType ->

                    }
                }
                launch {
                    // The clear-filters text turns grey when no filters are stored and red when at
                    // least one is stored.
                    clientFilterViewModel.filtersFlow.collect { filteredMap ->
                        if (filteredMap.isEmpty()) {
                            binding.clearFiltersText.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.grey_500))
                        } else {
                            binding.clearFiltersText.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.red))
                        }
                    }
                }
                launch {
                    // Keys of clientsMap are matched against clientID below. For the selected
                    // field, the values pane is refilled, and the trimmed search text decides
                    // whether that field's filter is removed (empty text) or stored with the shown
                    // values.
                    clientFilterViewModel.clientsFlow.collect { clientsMap ->
                        filterCustomFieldTypeAdapter.getSelectedType()?.let { customFieldViewType ->
                            when(customFieldViewType.fieldName) {
                                "Name", "Address" -> {
                                    // The key is null when no field named Name or Address was
                                    // defined, and then nothing is updated.
                                    val key = when (customFieldViewType.fieldName) {
                                        "Name" -> nameFieldType?.fieldID
                                        else -> addressFieldType?.fieldID
                                    }
                                    key?.let { fieldID ->
                                        val valuesList =
                                            if (binding.valuesSearchView.query.trim().isEmpty()) {
                                                // With an empty search, every client in the map is
                                                // listed and the list is cached under the field's
                                                // ID. These values carry "OTHER FIELDS" as both
                                                // fieldID and dataType, not the field's own ID.
                                                clientsMap.values.toList().map {
                                                    FilterValue(
                                                        fieldID = "OTHER FIELDS",
                                                        clientID = it.clientID,
                                                        client = it,
                                                        dataType = "OTHER FIELDS"
                                                    )
                                                }.apply {
                                                    filterHashMap[fieldID] = this
                                                }
                                            } else {
                                                // With search text present, the cached list is
                                                // narrowed to the clients still present in the map.
                                                filterHashMap[fieldID]?.filter {
                                                    clientsMap.containsKey(it.clientID)
                                                }.orEmpty()
                                            }
                                        filterCustomFieldValueAdapter.submitValues(valuesList)
                                        val searchedText = binding.valuesSearchView.query?.trim().toString()
                                        if (searchedText.isEmpty()) {
                                            clientFilterViewModel.removeFilter(fieldID = fieldID)
                                        } else {
                                            clientFilterViewModel.addFilter(
                                                fieldID = fieldID,
                                                fieldName = customFieldViewType.fieldName,
                                                searchQuery = searchedText,
                                                filteredValues = valuesList
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    // Narrows the cached list to clients present in the map.
                                    // Example: the cache holds clients A, B and C and the map
                                    // holds A and C, so A and C are shown.
                                    val valuesList = filterHashMap[customFieldViewType.fieldID]?.filter {
                                        clientsMap.containsKey(it.clientID)
                                    }.orEmpty()
                                    filterCustomFieldValueAdapter.submitValues(valuesList)

                                    val searchedText = binding.valuesSearchView.query?.trim().toString()
                                    if (searchedText.isEmpty()) {
                                        clientFilterViewModel.removeFilter(fieldID = customFieldViewType.fieldID)
                                    } else {
                                        clientFilterViewModel.addFilter(
                                            fieldID = customFieldViewType.fieldID,
                                            fieldName = customFieldViewType.fieldName,
                                            searchQuery = searchedText,
                                            filteredValues = valuesList
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
                launch {
                    // Every search state is collected but none changes the screen.
                    clientFilterViewModel.searchState.collect { state ->
                        // search states need no handling here
                        when (state) {
                            ClientViewModel.SearchState.Idle -> {}
                            ClientViewModel.SearchState.Searching -> {}
                            ClientViewModel.SearchState.Reset -> {}
                            ClientViewModel.SearchState.Undefined -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * On success with a non-null list, the loaded clients replace the ones set earlier; a null
     * result or a failed task shows a message that includes the exception message, if there is
     * one.
     */
    private fun handleClientsTask(task: Task<List<Client>>) {
        if (task.isSuccessful) {
            val clientsList = task.result
            if (clientsList == null) {
                DialogUtils.showMessage(
                    context,
                    "Unable to inflate custom field in clients with " +
                            "result: null, exception: " + task.exception?.message
                )
            } else {
                clientFilterViewModel.setClients(clientsList)
            }
        } else {
            DialogUtils.showMessage(
                context, "Unable to inflate custom field in clients with " +
                        "exception: " + task.exception?.message
            )
        }
    }


    /**
     * Unselects every option of the checkbox and dropDown fields and rebuilds their value lists.
     * The values pane is redrawn only when the field held in belraRaViewModel is itself an option
     * field; the client lists of text fields are left as they are.
     */
    private fun resetFilters() {
        clientFieldsTypeHashMap.values.forEach { field ->
            if(field.dataType == "checkbox"
                || field.dataType == "dropDown"
            ) {
                val filterValues = field.options.map { option ->
                    option.isSelected = false
                    FilterValue(
                        fieldID = field.fieldID,
                        option = option,
                        dataType = field.dataType
                    )
                }
                filterHashMap[field.fieldID] = filterValues
            }
        }
        belraRaViewModel.fieldViewTypeFlow.value?.let {
            when (it.dataType) {
                "checkbox",
                "dropDown" -> showFieldValues(it)
            }
        }
    }

    /**
     * Does nothing when no field type is selected; otherwise it filters the selected field with
     * the trimmed text.
     */
    private fun onQueryChanged(text: String?) {
        filterCustomFieldTypeAdapter.getSelectedType()?.let { customFieldViewType ->
            val searchText = text?.trim().toString()
            if (searchText.isNotEmpty()) {
                updateFilterForField(customFieldViewType, searchText)
            } else {
                updateFilterForField(customFieldViewType, searchText)
            }
        }
    }

    /**
     * Passes filterClients a single map entry: the key is "Name" or "Address" for those fields and
     * the field's dataType for any other field, and the value is always the field definition.
     */
    private fun updateFilterForField(customFieldViewType: CustomFieldViewType, searchedText: String) {
        when (customFieldViewType.fieldName) {
            "Name" -> {
                clientFilterViewModel.filterClients(
                    searchedText,
                    mapOf("Name" to customFieldViewType).entries.first()
                )
            }
            "Address" -> {
                clientFilterViewModel.filterClients(
                    searchedText,
                    mapOf("Address" to customFieldViewType).entries.first()
                )
            }
            else -> {
                clientFilterViewModel.filterClients(
                    searchedText,
                    mapOf(customFieldViewType.dataType to customFieldViewType).entries.first()
                )
            }
        }
    }


    /**
     * Reads the stored filter before selecting the type, then records the selection both in the
     * type adapter and in belraRaViewModel.
     */
    private fun showFieldValues(customFieldViewType: CustomFieldViewType) {
        val filter = clientFilterViewModel.filtersFlow.value[customFieldViewType.fieldID]
        filterCustomFieldTypeAdapter.selectType(customFieldViewType)
        belraRaViewModel.setFieldViewType(customFieldViewType)
        when (customFieldViewType.dataType) {
            "checkbox",
            "dropDown" -> {
                // INVISIBLE hides the search box but keeps its layout space, so the lists do not
                // shift between field kinds.
                binding.valuesSearchView.visibility = View.INVISIBLE
                val tmpList = filterHashMap[customFieldViewType.fieldID].orEmpty()
                filterCustomFieldValueAdapter.submitValues(tmpList)
            }
            else -> {
                binding.valuesSearchView.visibility = View.VISIBLE
                val filterText = filter?.searchQuery
                // A saved search is restored by expanding the box, setting its text without
                // submitting, and rerunning the client filter with that text.
                if (!filterText.isNullOrEmpty()) {
                    binding.valuesSearchView.isIconified = false
                    binding.valuesSearchView.setQuery(filterText, false)
                    onQueryChanged(filterText)
                } else {
                    // With no saved search, the box is cleared, the cached values are shown and
                    // the filter view model's client list is reset.
                    binding.valuesSearchView.setQuery("", false)
                    val tmpList = filterHashMap[customFieldViewType.fieldID].orEmpty()
                    filterCustomFieldValueAdapter.submitValues(tmpList)
                    clientFilterViewModel.resetClients()
                }
            }
        }
    }

    /**
     * Only informs the host; the host decides how the sheet collapses.
     */
    private fun onCloseClicked(view: View) {
        bottomSheetListener?.onSheetCollapsed()
    }

    private fun onApplyClicked(view: View?) {
        val extra = Bundle()
        // The filtered client keys are read before applyAllFilters runs, so the result holds the
        // IDs as they stand at the moment of the click.
        val values = clientFilterViewModel.filteredClientsFlow.value.keys.toTypedArray()
        extra.putStringArray(
            "FilteredClients", values
        )
        clientFilterViewModel.applyAllFilters()
        // The parent receives the IDs as a string array under "FilteredClients", in a result keyed
        // "ClientFilterBottomSheet".
        parentFragmentManager.setFragmentResult("ClientFilterBottomSheet", extra)
    }

    private fun onClearClicked(view: View?) {
        // The message is chosen before anything is cleared: any stored filter or non-empty search
        // text counts as a filter to remove.
        if (clientFilterViewModel.filtersFlow.value.size > 0
            || binding.valuesSearchView.query.trim().toString().isNotEmpty()) {
            AppUtils.showMessageDialog(activity, "All filters removed successfully", true)
        } else {
            AppUtils.showMessageDialog(activity, "No filter found to remove", true)
        }
        // The search text is cleared first, then the view model's filters, then the local option
        // selections.
        binding.valuesSearchView.setQuery("", false)
        clientFilterViewModel.clearFilters()
        resetFilters()
    }

    /**
     * Always reports the touch as handled.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
