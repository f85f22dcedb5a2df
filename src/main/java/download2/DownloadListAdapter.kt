/*
 * Shows a RecyclerView list of data extracts, drawing each row from its status code: failed, ready
 * to download, or processing. Two LiveData maps keyed by dataExtractMetaDataID supply a processing
 * percentage and a download progress value. They are read only when a row is bound, and nothing
 * here observes them, so a row changes only after it is rebound, for example through updateItems.
 * Taps go back through the constructor callbacks: the download button passes the newest file, and
 * a card tap either opens the extract or reports that it is still processing.
 */
package download2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportItemBinding
import app.telvonex.DataExtractsMetadataQuery.Download
import app.telvonex.DataExtractsMetadataQuery.Extract

class DownloadListAdapter(
    private val progressMap: LiveData<Map<String, Double>>,
    private val downloadProgressMap: LiveData<Map<String, Int>>,
    private var list: List<Extract>,
    private val onDownloadClicked: (String,Download) -> Unit,
    private val onCardClicked: (Extract) -> Unit,
    private val onProcessing: () -> Unit

) : RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val item = list[position]
        // A LiveData with no value yet, or a map without this ID, gives null, which bind treats as
        // no progress known.
        val progress = progressMap.value?.get(item.dataExtractMetaDataID)
        val downloadProgress = downloadProgressMap.value?.get(item.dataExtractMetaDataID)
        holder.bind(item, progress,downloadProgress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = ReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadViewHolder(binding)
    }

    inner class DownloadViewHolder(private val mBinding: ReportItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(item: Extract, progress: Double?,downloadProgress: Int?) {

            mBinding.nameText.text = item.name
            mBinding.descriptionText.text = item.description

            // A null status also makes item.status?.status null, so the else branch below runs as
            // well and hides the same four views.
            if(item.status == null){
                mBinding.downloadLayout.visibility = View.GONE
                mBinding.statusText.visibility = View.GONE
                mBinding.progressLayout.visibility = View.GONE
                mBinding.progressBar.visibility = View.GONE
            }

            // Status codes are compared as strings, and any value other than "1", "2" or "3" falls
            // into the else branch.
            when (item.status?.status) {
                "3" -> { // Failed
                    mBinding.downloadLayout.visibility = View.GONE
                    mBinding.progressLayout.visibility = View.GONE
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.statusText.visibility = View.VISIBLE
                    mBinding.statusText.text = "Failed"
                }

                "2" -> {
                    // Find the latest file
                    val latestFile = item.downloads?.maxByOrNull{ it.lastModifiedTs.toLong() }
                    // The newest download is the one with the largest lastModifiedTs read as a
                    // Long. If downloads is null or empty, fileTypeText is left unchanged.
                    latestFile?.let {
                        mBinding.fileTypeText.text = it.type.name
                    }
                    mBinding.downloadLayout.visibility = View.VISIBLE
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.progressLayout.visibility = View.GONE
                    mBinding.statusText.visibility = View.GONE
                    // A downloadProgress of 0 swaps the button for the spinner. Any other value,
                    // such as 100, shows the button again, and null keeps the settings made just
                    // above.
                    downloadProgress?.let {
                        if (it==0) {
                            mBinding.downloadLayout.visibility = View.GONE
                            mBinding.progressBar.visibility = View.VISIBLE
                        } else {
                            mBinding.downloadLayout.visibility = View.VISIBLE
                            mBinding.progressBar.visibility = View.GONE
                        }
                    }
                }

                "1" -> { // Processing
                    mBinding.downloadLayout.visibility = View.GONE
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.progressLayout.visibility = View.VISIBLE
                    mBinding.statusText.visibility = View.GONE

                    // The Double percentage is truncated by toInt, so 42.7 shows as 42%. With no
                    // entry, the percentage layout is replaced by the spinner.
                    progress?.let {
                        val progressValue = it.toInt()
                        mBinding.progressIndicator.progress = progressValue
                        mBinding.progressText.text = "$progressValue%"
                    }?:run{
                        mBinding.progressLayout.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                    }

                }
                else -> {
                    // Handle other statuses or no status
                    mBinding.downloadLayout.visibility = View.GONE
                    mBinding.progressLayout.visibility = View.GONE
                    mBinding.statusText.visibility = View.GONE
                    mBinding.progressBar.visibility = View.GONE
                }
            }

            // Set click listeners
            mBinding.downloadLayout.setOnClickListener {
                onDownloadLatestClick(item, this@DownloadListAdapter, it)
            }

            // Listeners are set again on every bind, so each one captures the item bound now
            // rather than the one a recycled holder showed earlier.
            mBinding.cardLayout.setOnClickListener {
                onItemClick(item, this@DownloadListAdapter, it)
            }

        }

        /**
         * Finds the newest file again at click time, using the same rule as bind. With no
         * downloads, the tap does nothing.
         */
        private fun onDownloadLatestClick(
            item: Extract,
            adapter: DownloadListAdapter,
            view: View
        ) {
            val latestFile = item.downloads?.maxByOrNull{ it.lastModifiedTs.toLong() }
            latestFile?.let {
                // Call adapter's download callback
                adapter.onDownloadClicked(item.dataExtractMetaDataID,it)
            }
        }

        /**
         * Status "1" calls onProcessing instead of opening the card. Every other status, including
         * null and failed, calls onCardClicked.
         */
        private fun onItemClick(item: Extract, adapter: DownloadListAdapter, view: View) {
            // Determine click behavior based on status
            when (item.status?.status) {
                "1" -> adapter.onProcessing()
                else -> adapter.onCardClicked(item)
            }
        }

    }

    /**
     * Replaces the whole list and rebinds every row, which also reads the progress maps again.
     */
    fun updateItems(newList : List<Extract>){
        this.list = newList
        notifyDataSetChanged()
    }

}
