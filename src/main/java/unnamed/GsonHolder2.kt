package unnamed

import com.google.gson.Gson

/** Holds the Gson the app reads and writes JSON with (GsonUtils builds it). */
object GsonHolder2 {

    @Volatile
    private var gson: Gson? = null

    /** Keeps the given Gson as the app's and hands it back. */
    fun configure(gson: Gson): Gson {
        this.gson = gson
        return gson
    }
}
