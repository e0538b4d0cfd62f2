package selraren.greater.presponse.student.burst.cone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import unnamed.RankFragment2
import unnamed.RankRoomFragment

/**
 * The rank screen opened from the square's rotating rank banner: the rank of the type the banner
 * showed, rooms (0) as RankRoomFragment, the others (1 gift, 2 charm, 4 cp) as RankFragment2.
 */
class MessagesnameitemviewitemActivity : AppCompatActivity() {
    companion object {
        // Plain key: written by start and read in onCreate only.
        private const val EXTRA_RANK_TYPE = "rank_type"

        fun start(context: Context?, rankType: Int) {
            context ?: return
            val intent = Intent(context, MessagesnameitemviewitemActivity::class.java)
            intent.putExtra(EXTRA_RANK_TYPE, rankType)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val type = intent.getIntExtra(EXTRA_RANK_TYPE, 1)
            supportFragmentManager.beginTransaction()
                .replace(container.id, if (type == 0) RankRoomFragment.newInstance(0) else RankFragment2.newInstance(type, 0))
                .commit()
        }
    }
}
