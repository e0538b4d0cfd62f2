package selraren.greater.presponse.student.burst.cone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.RankFragment2
import unnamed.RankRoomFragment
import unnamed.RanksMainBinding

/**
 * The rank screen opened from the square's rotating rank banner (its layout RanksMainBinding): the
 * pager shows the rank of the type the banner showed: rooms (0) as RankRoomFragment, the others
 * (1 gift, 2 charm, 4 cp) as RankFragment2;
 * the back arrow closes it.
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
        val binding = RanksMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImage.setOnClickListener { finish() }
        val type = intent.getIntExtra(EXTRA_RANK_TYPE, 1)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment =
                if (type == 0) RankRoomFragment.newInstance(0) else RankFragment2.newInstance(type, 0)

            override fun getItemCount(): Int = 1
        }
    }
}
