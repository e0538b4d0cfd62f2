/*
 * A list fragment whose view model is keyed by a channel id passed in its arguments and whose
 * adapter is an AvatarPresenter. Once the view exists, it sets the empty-state message and list
 * background and observes the view model's enabled state. ReviewBannerAction receives each
 * enabled-state value and adds or clears a header banner. While resumed, the fragment listens for
 * dispatcher code -640 and scrolls the list to the top. On becoming visible, it refreshes the mute
 * state and sends a message through ViewFinder.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.Bundle
import android.util.Log
import android.view.View
import sak.ipa.rty.R
import unnamed.EventDispatcher
import unnamed.AvatarPresenter
import unnamed.BaseAdapter2
import unnamed.BaseViewModel
import unnamed.ChannelListPresenter
import unnamed.EventBuilder
import unnamed.BindableViewHolder
import unnamed.BookInfo
import unnamed.MomentFragment
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.ViewFinder
import unnamed.ViewModelHelper

class AvatarFragment : MomentFragment<ChannelListPresenter>(), EventDispatcher.Listener {
    private val shortDelay = 300L
    private val longDelay = 400L

    companion object {
        /**
         * newInstance stores the channel id under this key and createViewModel reads it back, so
         * both must use the same key.
         */
        private val argKey = StringDecoder.decode("BggP=")
        /**
         * Puts the channel id into the arguments bundle, which the fragment keeps across
         * re-creation by the system.
         */
        fun newInstance(channelId: Int): AvatarFragment {
            val arguments = Bundle().apply {
                putInt(argKey, channelId)
            }
            return AvatarFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun createPresenter(): ChannelListPresenter {
        return createViewModel()
    }

    override fun createAdapter(): BaseAdapter2<BookInfo, BindableViewHolder> {
        return AvatarPresenter(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noDataView?.setMessage(ResourceUtils.getString(R.string.iguana_no_data_dynamic))
        (presenter as ChannelListPresenter?)?.enabledState?.let {
            // The observer is tied to the view lifecycle owner, so it stops when the view is
            // destroyed. The nullable cast and safe calls skip observing if there is no presenter
            // or enabledState.
            it.observe(viewLifecycleOwner, FunctionObserver(ReviewBannerAction(this, view)))
        }

        recyclerView?.setBackgroundResource(R.drawable.iguana_shape_bg_opening)
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and unsubscribing in onPause limits delivery to the resumed state. The
        // code -640 must match the one handled in onEvent.
        EventDispatcher.getInstance().subscribe(this, -640)
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.getInstance().unsubscribe(this)
    }

    override fun onEvent(event: EventDispatcher.Event) {
        // Events that arrive while the fragment is inactive are dropped, so no scroll is
        // attempted.
        if (!isActive) {
            return
        }
        when (event.code) {
            -640 -> {
                scrollToTop()
            }
        }
    }

    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Adds both fixed delays to the given one and logs the total, for example 400 + 300 + 100 =
     * 800 for a delay of 100.
     */
    fun scheduleDelay(delay: Long): Long {
        val scheduledDelay = longDelay + shortDelay + delay
        logDelay(scheduledDelay)
        return scheduledDelay
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun shareMoment(item: BookInfo) {
        super.shareMoment(item)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // This cast is not nullable, unlike the one in onViewCreated, so the presenter must
        // already be set when visibility turns on.
        if (visible) {
            (presenter as ChannelListPresenter).refreshMuteState()
            ViewFinder.sendMessage(
                "luvDyOnx=",
                EventBuilder.Event(StringDecoder.decode("EhEbcRkCDkgbGBwsAgdHChs==")),
                StringDecoder.decode("AxMESAAcBHEXAhwdFQ===")
            )
        }
    }

    fun createViewModel(): ChannelListPresenter {
        // Gets the view model scoped to this fragment. The channel id defaults to 0 when its key
        // is absent and is passed on as a string, so 7 becomes "7". If there are no arguments,
        // requireArguments throws; the exception is caught and printed, and the channel id is left
        // unset.
        val momentsPresenter = ViewModelHelper.of(this, ChannelListPresenter::class.java)
        try {
            val channelId = requireArguments().getInt(argKey, 0)
            momentsPresenter.setChannelId(channelId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return momentsPresenter
    }

    object Delegate {
        /**
         * The cast matches what createAdapter returns. ReviewBannerAction uses it to add and clear
         * headers.
         */
        fun getPresenter(fragment: AvatarFragment) = fragment.adapter as AvatarPresenter
    }
}
