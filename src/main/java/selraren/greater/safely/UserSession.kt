package selraren.greater.safely

/**
 * The signed-in user's session, as the callers name it: the Application object holds the user id and
 * token, so this hands that object on.
 */
object UserSession {

    @JvmStatic
    fun getInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

    @JvmStatic
    fun requireInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.requireInstance()
}
