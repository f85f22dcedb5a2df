/*
 * A sealed hierarchy, so a when over it can cover every state without an else branch. Starting is
 * one shared object; the other states carry their own value.
 */
package download

import android.net.Uri

/**
 * One state of a download: starting, a file of the same name is already there, percent done,
 * finished with the file's content URI, or failed with the reason.
 */
sealed class DownloadState {
    object Starting : DownloadState()
    data class AlreadyDownloaded(val uri: Uri) : DownloadState()
    data class Progress(val percent: Int) : DownloadState()
    data class Completed(val uri: Uri) : DownloadState()
    data class Failed(val message: String) : DownloadState()
}
