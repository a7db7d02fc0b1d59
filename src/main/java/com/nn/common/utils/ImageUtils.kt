/*
 * Prepares pictures for upload in steps the caller runs in order. It finds a readable path for a
 * picked or shot image and decodes it at a reduced sample size. It then turns the picture by its
 * EXIF orientation, shrinks it to a bound and writes it as a JPEG file. rotateBitmap recycles its
 * input when it makes a new bitmap, so callers must keep only the returned one; scaleBitmap leaves
 * its input alone. Every file is named by the current time in milliseconds.
 */
package com.nn.common.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Pictures picked or shot for upload: sampled decoding, EXIF rotation, scaling and JPEG files. The
 * files it writes lie under the app's FileProvider paths (res/xml/file_paths.xml).
 */
object ImageUtils {
    private const val IMAGE_DIR = "images"

    /** Decodes [path] at the largest power-of-two sample size that still covers [reqWidth] x [reqHeight]. */
    fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        // The first pass reads only the dimensions into options; no pixels are decoded.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        // Doubles the sample while the halved size still meets both bounds. Example: 4000 x 3000
        // asked for 1000 x 1000 takes sample 2 (2000 x 1500 meets both), then stops, because 4
        // would give 750 in height.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        // A failed decode, of a missing, unreadable or non-image file, becomes an IOException
        // instead of a null bitmap.
        return BitmapFactory.decodeFile(path, options) ?: throw IOException("cannot decode $path")
    }

    /** The clockwise rotation the picture's EXIF orientation asks for: 0, 90, 180 or 270. */
    fun readPictureDegree(path: String): Int = try {
        // Mirrored and transposed orientations fall to 0, so only plain rotations are corrected.
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        // A file whose EXIF block cannot be read counts as upright.
        0
    }

    /** [bitmap] turned clockwise by [degree]; the same bitmap when there is nothing to turn. */
    fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        // Multiples of 360, including 0 and -360, skip the copy.
        if (degree % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        // The filter flag smooths the turned pixels; at 90 or 270 the result has width and height
        // swapped.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap may hand back the same object, so the source is recycled only when it is a
        // distinct bitmap.
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }

    /** [bitmap] shrunk to fit inside [width] x [height], keeping its aspect ratio (never enlarged). */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // The smaller ratio fits both sides; example: 4000 x 3000 into 1000 x 1000 gives min(0.25,
        // 0.33) = 0.25, so 1000 x 750.
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        // A picture that already fits comes back as the same object, not a copy.
        if (scale >= 1f) return bitmap
        // maxOf(1, …) keeps a very thin picture from scaling to a zero side, which
        // createScaledBitmap rejects.
        val w = maxOf(1, (bitmap.width * scale).toInt())
        val h = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    /** Writes [bitmap] as a new JPEG in the app's cache and returns the file. */
    fun saveBitmap(context: Context, bitmap: Bitmap): File {
        val file = File(imageDir(context.cacheDir), "upload_${System.currentTimeMillis()}.jpg")
        // Quality 90. use closes the stream even when compress throws, and the bitmap is left for
        // the caller to recycle.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** A new, empty file for the camera to write a picture to. */
    fun createImageFile(context: Context): File {
        // getExternalFilesDir gives null when shared storage is unavailable; the internal images
        // folder is used then.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: imageDir(context.filesDir)
        dir.mkdirs()
        // The file exists, empty, before its path is handed out.
        return File(dir, "IMG_${System.currentTimeMillis()}.jpg").apply { createNewFile() }
    }

    /**
     * A readable file path for a picked picture: the file itself for file uris, the media store's
     * path for content uris, else a copy in the app's cache. Null when the uri cannot be read.
     */
    @Suppress("DEPRECATION")
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // A null scheme, or any scheme other than file or content, gives null.
        when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> return uri.path
            ContentResolver.SCHEME_CONTENT -> {
                try {
                    // Tries the media store's DATA column first. Newer Android versions may leave
                    // that path empty or unreadable, and the canRead check sends those cases on to
                    // the copy below.
                    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                        val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (column >= 0 && it.moveToFirst()) {
                            val path = it.getString(column)
                            if (!path.isNullOrEmpty() && File(path).canRead()) return path
                        }
                    }
                } catch (e: Exception) {
                    // A failing query is only printed; control falls through to the copy.
                    e.printStackTrace()
                }
                return try {
                    // The copy has no extension and stays in the cache; nothing here deletes it.
                    val copy = File(imageDir(context.cacheDir), "pick_${System.currentTimeMillis()}")
                    // A null stream returns null from the whole function without reaching the
                    // catch.
                    val input = context.contentResolver.openInputStream(uri) ?: return null
                    input.use { source -> FileOutputStream(copy).use { source.copyTo(it) } }
                    copy.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            else -> return null
        }
    }

    /**
     * Made on every call, so the folder exists before any file is opened in it.
     */
    private fun imageDir(parent: File): File = File(parent, IMAGE_DIR).apply { mkdirs() }
}
