/*
 * One process-wide flag; @Volatile makes a write on one thread visible to reads on others.
 */
package app.modules.common.provider

/** Holds whether the account page is the one in front; the page sets it when it is shown. */
object AppStateHelper {
    @Volatile
    private var visible = false

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
