package unnamed

/** Loads the reward state that the reward actions show. */
interface RewardLoader {
    suspend fun load()
}
