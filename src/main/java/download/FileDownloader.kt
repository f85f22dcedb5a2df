/*
 * Declares the contract for downloading a URL as a flow of download states.
 */
package download

import kotlinx.coroutines.flow.Flow

interface FileDownloader {
    fun downloadFileWithProgressFlow(url: String): Flow<DownloadState>
}
