/*
 * The list is driven by the fragment-scoped CustomReportViewModel. onViewCreated builds the
 * adapter with the view model's percentage and count holders and three callbacks. It observes
 * extracts, progress values and errors, collects download states while started, and then fetches
 * the metadata. Each extracts update starts percentage polling for those with status "1".
 * Submitting the form sends a request and shows the overlay. A Completed or AlreadyDownloaded
 * state opens the file through ACTION_VIEW.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_custom_report

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CustomDataExtractionReportBinding
import app.binding.CustomReportBinding
import app.field.ExportFormat
import app.telvonex.DataExtractsMetadataQuery
import app.util.AppUtils
import belrara.viewmodel.CustomReportViewModel
import download.DownloadState
import download2.DownloadListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Custom reports (drawer): the data extracts defined for the user, each with its state. A card
 * opens the request form (date range and file type) that asks the server for an extract; a running
 * extract shows its percentage, polled until it is done; a finished one offers its latest file for
 * download, which opens once it is on the device.
 */
class CustomReportFragment : Fragment() {

    /**
     * Null outside the view's lifetime. The form's submit uses a safe call because the dialog can
     * outlive the view.
     */
    private var binding: CustomReportBinding? = null
    private lateinit var viewModel: CustomReportViewModel
    private lateinit var adapter: DownloadListAdapter
    /**
     * One formatter serves both the labels and the request strings. With Locale.US the digits are
     * ASCII on any device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CustomReportBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not null here, because onCreateView has just set it.
        val b = binding!!
        // Fragment-scoped, so polling and requests belong to this screen and survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[CustomReportViewModel::class.java]
        // The callbacks, in order: download a file by metadata ID and s3Path; open the request
        // form for an extract; show the "being prepared" notice.
        adapter = DownloadListAdapter(
            viewModel.percentages,
            viewModel.counts,
            emptyList(),
            { metaId, download -> viewModel.startDownload(metaId, download.s3Path) },
            { extract -> showRequestForm(extract) },
            { AppUtils.showMessage(requireContext(), "The report is being prepared", false) }
        )
        b.reportList.layoutManager = LinearLayoutManager(requireContext())
        b.reportList.adapter = adapter
        // The overlay stays until the first extracts list or error message arrives.
        b.progressLayout.visibility = View.VISIBLE

        viewModel.dataExtracts.observe(viewLifecycleOwner) { extracts ->
            b.progressLayout.visibility = View.GONE
            b.emptyList.visibility = if (extracts.isEmpty()) View.VISIBLE else View.GONE
            adapter.updateItems(extracts)
            // Extracts with status "1" get percentage polling. Every new list repeats the call for
            // each of them.
            extracts.filter { it.status?.status == "1" }
                .forEach { viewModel.initPercentageThread(it.dataExtractMetaDataID) }
        }
        // Any change to percentages or counts redraws the whole list, since the adapter was given
        // both holders.
        viewModel.percentages.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.counts.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // A null message only hides the overlay.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            b.progressLayout.visibility = View.GONE
            if (message != null) AppUtils.showMessage(requireContext(), message, false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Download events are handled only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusEvents.collect { onDownloadState(it) }
            }
        }

        // Every view creation fetches the metadata again.
        viewModel.fetchDataExtractsMetadata()
    }

    /** The request form of one extract: from the first of this month to today, CSV, unless changed. */
    private fun showRequestForm(extract: DataExtractsMetadataQuery.Extract) {
        val form = CustomDataExtractionReportBinding.inflate(layoutInflater)
        form.title.text = extract.name
        // For example, opened on the 17th the range is the 1st to the 17th of this month. Both
        // calendars keep the time of day at which they were created.
        val start = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val end = Calendar.getInstance()
        form.datePickerStart.text = dateFormat.format(start.time)
        form.datePickerEnd.text = dateFormat.format(end.time)
        form.datePickerStartLayout.setOnClickListener { pickDate(start, form.datePickerStart) }
        form.datePickerEndLayout.setOnClickListener { pickDate(end, form.datePickerEnd) }
        form.csvType.isChecked = true

        val dialog = AlertDialog.Builder(requireContext()).setView(form.root).create()
        form.submitBtn.setOnClickListener {
            // A same-day range passes, because start was created first and so has the earlier
            // time. Only a start day after the end day is refused.
            if (start.after(end)) {
                AppUtils.showMessage(requireContext(), "The start date must not be after the end date", false)
                return@setOnClickListener
            }
            // Excel is checked before PDF. CSV is the fallback when neither is checked.
            val type = when {
                form.exleType.isChecked -> ExportFormat.EXCEL
                form.pdfType.isChecked -> ExportFormat.PDF
                else -> ExportFormat.CSV
            }
            // Safe call because the view may have been destroyed while the dialog was open.
            binding?.progressLayout?.visibility = View.VISIBLE
            viewModel.initDataExtractionAndPresentation(
                extract.dataExtractMetaDataID, type,
                dateFormat.format(start.time), dateFormat.format(end.time)
            )
            // The overlay shown above is hidden by the next extracts list or error message.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun pickDate(date: Calendar, label: TextView) {
        // DatePickerDialog months are 0-based, as Calendar's are, so the values pass straight
        // through. The pick writes into the form's Calendar, which submit reads.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            date.set(year, month, day)
            label.text = dateFormat.format(date.time)
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun onDownloadState(state: DownloadState) {
        // Other states change nothing here.
        when (state) {
            is DownloadState.Completed -> openFile(state.uri)
            is DownloadState.AlreadyDownloaded -> openFile(state.uri)
            is DownloadState.Failed -> AppUtils.showMessage(requireContext(), state.message, false)
            else -> {}
        }
    }

    private fun openFile(uri: Uri) {
        // The MIME type comes from the content resolver, and the read grant lets the receiving app
        // open the URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, requireContext().contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the URI, so the user gets a message instead of
            // a crash.
            AppUtils.showMessage(requireContext(), "No app to open the file", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
