/*
 * Checks digits against the ASCII range rather than isDigit, so digits from other scripts fail.
 */
package app.nn.common.util.text

object NumberUtils {
    /** True for a non-empty string of ASCII digits only, e.g. "53"; false for "", "-1" or "5a". */
    fun isNumber(s: String): Boolean = s.isNotEmpty() && s.all { it in '0'..'9' }
}
