/*
 * Names the coroutine context for background work, which is Dispatchers.IO.
 */
package app.lib.common.coroutine.dispatcher

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object AppDispatchers {
    /** Background work: database and network. */
    val worker: CoroutineContext = Dispatchers.IO
}
