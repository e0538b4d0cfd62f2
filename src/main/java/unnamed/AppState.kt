package unnamed

import selraren.greater.safely.Strategycentertadvappinfo

/** The app's current state, as the server's config and the login answer set it (1 is the default environment). */
object AppState {
    fun getState(): Int = Strategycentertadvappinfo.getInstance().appState
}
