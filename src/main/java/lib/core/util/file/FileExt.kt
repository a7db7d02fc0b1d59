/*
 * Extension that removes a file or a whole directory tree and turns a partial failure into an
 * exception. A file that does not exist is left alone without error.
 */
package lib.core.util.file

import java.io.File
import java.io.IOException

/** Deletes this file, or this directory with its contents; throws IOException when something stays. */
fun File.removeFile() {
    if (exists() && !deleteRecursively()) throw IOException("Cannot delete $path")
}
