package selraren.greater.presponse.overwrite

import android.content.Intent
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.App
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import unnamed.ActivityRouter
import unnamed.AppConfig

/** The membership pages: each a route (see [TextKey]) of the server's pages, opened in the app's web page. */
object MembershipActivity {

    /** Opens the page of the route from the top screen, or from the app when none is open. */
    @JvmStatic
    fun startWithRoute(route: String) {
        val context = ActivityRouter.getTopActivity() ?: App.requireInstance()
        val intent = Intent(context, PalertviewdelegateActivity::class.java)
            .putExtra(ContactsencryptdataView.UrlKey, AppConfig.WEB_HOST + route)
        ActivityRouter.startActivitySafely(context, intent)
    }
}
