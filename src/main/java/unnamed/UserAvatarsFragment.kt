package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import selraren.greater.safely.inroom.category.avatar.request

/**
 * The full list of a user's avatar frames, three a row; the user id comes under
 * FragmentArgs.KEY_TYPE. It asks the server as the profile's frame section does.
 */
class UserAvatarsFragment : Fragment() {
    private val avatarsAdapter = AvatarsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 3)
            adapter = avatarsAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = ApiParams.buildParams(StringDecoder.decode("HgAHQkcXBFonBxwBIB1PHRETaAAVFBY=="))
        params[StringDecoder.decode("Bw4eRw0==")] = arguments?.getInt(FragmentArgs.KEY_TYPE, 0) ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            request<AvatarsData>(params, false, {
                avatarsAdapter.setList(it.list ?: emptyList<AvatarsData.Item>())
            }, {
                avatarsAdapter.setList(emptyList<AvatarsData.Item>())
            })
        }
    }
}
