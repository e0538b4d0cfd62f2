package unnamed

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.viewModels
import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView
import selraren.greater.presponse.documents.rotating.finders.mapping.LivestickerlistsectionheaderLayout
import sak.ipa.rty.R

/**
 * The room screen's base: its gift queue (the view model that plays gift effects one after the
 * other) and the overlay views the room creates on first use - the gift flight layer over the
 * seats, the gift banner list and the entrance banner, the last two inflated from their stubs in
 * the room layout.
 */
abstract class BaseRoomFragment : BaseFragment2() {
    private val roomViewModel by viewModels<GiftQueueManager>()
    private var seatsHolder: GiftAnimationOverlay? = null
    private var giftView: LivestickerlistsectionheaderLayout? = null
    private var vehicleView: GuildavinteractivegameviewprotocolView? = null

    /** The entrance banner is released with the view (MusicRoomFragment); a new view inflates its own. */
    override fun onDestroyView() {
        vehicleView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getRoomViewModelOf(fragment: BaseRoomFragment): GiftQueueManager = fragment.roomViewModel

        @JvmStatic
        fun getSeatsHolderOf(fragment: BaseRoomFragment): GiftAnimationOverlay? = fragment.seatsHolder

        @JvmStatic
        fun setSeatsHolder(fragment: BaseRoomFragment, holder: GiftAnimationOverlay?) {
            fragment.seatsHolder = holder
        }

        @JvmStatic
        fun getGiftViewOf(fragment: BaseRoomFragment): LivestickerlistsectionheaderLayout? = fragment.giftView

        /** Inflates the gift banner list from its stub once; later calls keep the first one. */
        @JvmStatic
        fun initGiftViewOf(fragment: BaseRoomFragment) {
            if (fragment.giftView != null) return
            val stub = fragment.view?.findViewById<View>(R.id.iguana_vsGiftShow) as? ViewStub ?: return
            fragment.giftView = stub.inflate()?.findViewById(R.id.iguana_kroom_showGift)
        }

        @JvmStatic
        fun getVehicleViewOf(fragment: BaseRoomFragment): GuildavinteractivegameviewprotocolView? = fragment.vehicleView

        /** Finds the entrance banner, inflating its stub first where the layout holds one. */
        @JvmStatic
        fun initVehicleViewOf(fragment: BaseRoomFragment) {
            if (fragment.vehicleView != null) return
            val root = fragment.view ?: return
            (root.findViewById<View>(R.id.iguana_vsVehicle) as? ViewStub)?.inflate()
            fragment.vehicleView = root.findViewById(R.id.iguana_vehicleView)
        }
    }
}
