/*
 * Four reminder stages; their ordinals follow declaration order, IGNORED first.
 */
package unnamed

enum class ReminderStage
{
    IGNORED,

    SCHEDULED,

    DEFERRED,

    IMMINENT
}
