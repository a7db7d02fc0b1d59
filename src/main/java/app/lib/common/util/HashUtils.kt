package app.lib.common.util

import java.security.MessageDigest

/** Hashes for keys the app derives from text. */
object HashUtils {
    /** The MD5 of [text] (UTF-8) as 32 lower-case hex characters. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
