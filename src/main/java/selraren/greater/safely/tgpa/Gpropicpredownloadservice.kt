package selraren.greater.safely.tgpa

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The app's own background service. The Application both starts and binds it, so it keeps running
 * after an unbind, and holds the LocalBinder while bound.
 */
class Gpropicpredownloadservice : Service() {

    inner class LocalBinder : Binder()

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
