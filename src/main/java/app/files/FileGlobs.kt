/*
 * Lists a directory's entries whose names match a glob, closing the stream afterwards.
 */
package app.files

import java.nio.file.Files
import java.nio.file.Path

class FileGlobs : FileListingBase() {

    companion object {
        @JvmStatic
        fun Path.listMatching(glob : String = "*"): List<Path> {
            // use closes the stream once toList has copied every entry.
            return Files.newDirectoryStream(this, glob).use { it.toList() }
        }
    }
}
