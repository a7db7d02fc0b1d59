/*
 * A null-safe emptiness check; whitespace-only text counts as not empty.
 */
package app.shared.foundation.text

object StringUtils {
    /** True for null and for the empty text. */
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
