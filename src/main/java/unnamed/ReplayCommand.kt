/*
 * Three replay commands: start, stop, and stop while also resetting the replay cache.
 */
package unnamed

enum class ReplayCommand {
  START,

  STOP,

  STOP_AND_RESET_REPLAY_CACHE,
}
