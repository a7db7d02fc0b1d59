/*
 * Keeps one reset flag; @Volatile makes a write on one thread visible to reads on any other.
 */
package app.shared.box.api.router

/** Whether a factory reset is running, during which the box is expected to drop off. */
object RouterStatus {
    @Volatile
    private var resetting = false

    fun setResetting(resetting: Boolean) {
        this.resetting = resetting
    }
}
