/*
 * Turns a string into its MD5 digest written as hex text, two digits per byte.
 */
package lib.core.common.util

import java.security.MessageDigest

object EncryptUtil {
    /** The MD5 digest of [text] (UTF-8) as 32 lower-case hex digits. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
