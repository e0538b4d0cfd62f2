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
 * The full list of a user's cars, three a row; the user id comes under ARG_TYPE. It asks the
 * server as the profile's car section does.
 */
class CarFragment : Fragment() {
    private val carAdapter = CarAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 3)
            adapter = carAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = ApiParams.buildParams(StringDecoder.decode("HgAHQkcXBFohGxQWNBhLGzMAXDQGGB4E="))
        params[StringDecoder.decode("Bw4eRw0==")] = arguments?.getInt(ARG_TYPE, 0) ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            request<CarListResult>(params, false, {
                carAdapter.setList(it.list ?: emptyList<CarData.CarInfo>())
            }, {
                carAdapter.setList(emptyList<CarData.CarInfo>())
            })
        }
    }

    companion object {
        /** The user whose cars are listed. */
        const val ARG_TYPE = "iguana_car_user"
    }
}
