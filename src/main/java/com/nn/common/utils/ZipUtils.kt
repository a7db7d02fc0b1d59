/*
 * Copies one file's bytes into a new deflated zip entry named after the file; use closes both
 * streams even on failure.
 */
package com.nn.common.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Zip archives of single files. */
object ZipUtils {
    /** Writes [src] as the one entry of the archive [dest], replacing [dest]; throws on I/O errors. */
    fun zip(src: File, dest: File) {
        ZipOutputStream(FileOutputStream(dest)).use { out ->
            out.putNextEntry(ZipEntry(src.name))
            src.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
