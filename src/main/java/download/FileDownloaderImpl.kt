/*
 * Downloads a URL through Android's DownloadManager and reports each stage as a DownloadState
 * flow. If a file with the URL's last path segment already exists in the public Downloads
 * directory, the flow emits AlreadyDownloaded with a FileProvider content URI and closes.
 * Otherwise it emits Starting, enqueues the request and launches an IO coroutine that re-queries
 * the download row, emitting Progress percentages and then Completed or Failed. queryLocalFile and
 * buildFileUri turn the finished row into a URI that can be shared. The flow stays open until the
 * poller closes it or the collector cancels, and awaitClose then cancels the poller.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class FileDownloaderImpl(
    private val context: Context,
) : FileDownloader {

    /**
     * Reads the row for this id and turns its COLUMN_LOCAL_URI, a file URI, into a File through
     * its path; returns null when no row matches or the URI has no path.
     */
    private fun queryLocalFile(context: Context, id: Long): File? {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(id)
        // use closes the cursor even when the lambda returns early from the function.
        dm.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val uriStr = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                return Uri.parse(uriStr).path?.let { File(it) }
            }
        }
        return null
    }

    /**
     * getUriForFile throws IllegalArgumentException when the file lies outside the paths
     * configured for this provider authority.
     */
    private fun buildFileUri(file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "com.example.app.provider",
            file
        )
    }

    override fun downloadFileWithProgressFlow(url: String): Flow<DownloadState> = callbackFlow {
        var job: Job? = null
        val fileName = url.toUri().lastPathSegment ?: "downloaded_file"
        val downloadDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // This path must match the destination set on the request below, or the existence check
        // would never find earlier downloads.
        val destFile = File(downloadDir, fileName)

        // Any existing file with this name counts as downloaded, whatever its contents.
        if (destFile.exists()) {
            send(DownloadState.AlreadyDownloaded(buildFileUri(destFile)))
            close()
        } else {
            send(DownloadState.Starting)

            // Schedule the download
            val request = DownloadManager.Request(url.toUri())
                .setTitle("Downloading file")
                .setDescription(fileName)
                .setMimeType("*/*")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            val dm = context.getSystemService(DownloadManager::class.java)
            // The returned id is the only key that later queries use to find this download.
            val downloadId = dm.enqueue(request)

            // Poll the download manager until the download finishes, fails or pauses
            job = launch(Dispatchers.IO) {
                var downloading = true
                // Pending and running statuses match no branch, so the loop queries again. Only
                // the terminal branches end it.
                while (downloading) {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    dm.query(query).use { cursor ->
                        if (!cursor.moveToFirst()) {
                            // The download row no longer exists, so polling cannot continue.
                            downloading = false
                            send(DownloadState.Failed("Download not found"))
                            close()
                        } else {
                            val totalIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val soFarIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                            val statusIdx = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)

                            val total = cursor.getLong(totalIdx)
                            val soFar = cursor.getLong(soFarIdx)
                            // COLUMN_TOTAL_SIZE_BYTES is -1 while the size is unknown, and this
                            // guard avoids dividing by zero. Multiplying before dividing keeps
                            // precision: soFar 50 of total 200 gives 25.
                            if (total > 0L) {
                                // trySend does not suspend. If the channel buffer is full, this
                                // progress value is dropped so polling is not delayed.
                                trySend(DownloadState.Progress(((soFar * 100) / total).toInt()))
                            }

                            when (cursor.getInt(statusIdx)) {
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    downloading = false
                                    // This queries the same row again to read its local URI.
                                    val file = queryLocalFile(context, downloadId)
                                    if (file != null) {
                                        send(DownloadState.Completed(buildFileUri(file)))
                                    } else {
                                        trySend(DownloadState.Failed("File not found"))
                                    }
                                    close() // end flow
                                }
                                DownloadManager.STATUS_FAILED -> {
                                    downloading = false
                                    send(DownloadState.Failed("Download failed"))
                                    close() // end flow
                                }
                                DownloadManager.STATUS_PAUSED -> {
                                    // A paused download is reported as a failure
                                    downloading = false
                                    send(DownloadState.Failed("Download paused for unknown reason"))
                                    close()
                                }
                            }
                        }
                    }
                }
            }
        }

        // callbackFlow requires awaitClose, which keeps the producer suspended until the channel
        // is closed. In the AlreadyDownloaded branch job stays null, so nothing is cancelled.
        awaitClose {
            // Stop polling once the flow is closed or cancelled.
            job?.cancel()
        }
    }
}
