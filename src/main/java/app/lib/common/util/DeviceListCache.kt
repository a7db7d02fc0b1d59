/*
 * Each application context gets one instance, which writes one list per type to its own file under
 * a private folder and reads it back; save and load lock the instance, so calls on one instance
 * never interleave.
 */
package app.lib.common.util

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps the last lists fetched from the backend in the app's files, one file per [DeviceListType],
 * so that a later start can show them while the backend cannot be reached. The lists are written
 * with Java serialization, so they come back with their own element classes.
 */
class DeviceListCache private constructor(private val context: Context) {
    private val dir = File(context.filesDir, "device_list_cache")

    enum class DeviceListType {
        BOX_DEVICE_LIST
    }

    /** Replaces the stored list of [type]. */
    @Synchronized
    fun save(type: DeviceListType, list: List<Serializable>) {
        dir.mkdirs()
        val file = file(type)
        // Written to a .tmp file first and renamed over the target, so a failure mid-write leaves
        // the previous file in place.
        val tmp = File(dir, file.name + ".tmp")
        // Copied into an ArrayList, which is serializable whatever list type was passed.
        ObjectOutputStream(tmp.outputStream().buffered()).use { it.writeObject(ArrayList(list)) }
        tmp.renameTo(file)
    }

    /** The stored list of [type] when it is an instance of [clazz]; null when none is stored or it cannot be read. */
    @Synchronized
    fun load(type: DeviceListType, clazz: Class<*>): Any? {
        val file = file(type)
        if (!file.exists()) return null
        return try {
            // A stored object of another class yields null, as does an unreadable file, whose
            // exception is printed.
            ObjectInputStream(file.inputStream().buffered()).use { it.readObject() }?.takeIf { clazz.isInstance(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun file(type: DeviceListType) = File(dir, type.name.lowercase() + ".bin")

    companion object {
        @Volatile
        private var instance: DeviceListCache? = null

        /** The cache of [context]'s application (a new application, as in tests, gets its own). */
        @Synchronized
        fun getInstance(context: Context): DeviceListCache {
            val app = context.applicationContext
            // A different application replaces the held instance, so only the latest one is kept.
            return instance?.takeIf { it.context === app } ?: DeviceListCache(app).also { instance = it }
        }
    }
}
