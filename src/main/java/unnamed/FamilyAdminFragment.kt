package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

/** The admin tab of the family member management screen: the patriarch and the leader list. */
class FamilyAdminFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FamilyAdminViewBinding.inflate(inflater, container, false)
        binding.leaderView.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }
}
