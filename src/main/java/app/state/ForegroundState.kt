/*
 * A process-wide flag; @Volatile makes each write visible to reads on other threads.
 */
package app.state

/** MainActivity 处于 onStart 与 onStop 之间时为 true。 */
object ForegroundState {
    @JvmField
    @Volatile
    var activityVisible: Boolean = false
}
