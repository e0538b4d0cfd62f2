/*
 * Shows a recording panel that inflates a RecordPanelBinding, drives its send button with a
 * 60-second limit and turns progress callbacks into hint text. Making the view visible starts a
 * new session: it builds a fresh record id from the temp path and the clock, resets the flags, and
 * starts the wave and the send button. Any other visibility stops both. Progress arrives through
 * onProgress and is posted to a main-looper handler, which updates elapsed, the countdown hint and
 * hasMinDuration. setCancelled swaps between the cancel state and the recording state, and
 * isSendable combines elapsed and cancelled.
 */
package selraren.greater.safely.keypath

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import sak.ipa.rty.R

import unnamed.RecordPanelBinding
import unnamed.Dimens
import unnamed.FileCache
import unnamed.RecordProgressListener
import unnamed.ResourceUtils
import unnamed.SpanHighlighter
import unnamed.StringFormatter
import unnamed.StringResolver

class ArttaskqueueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), RecordProgressListener {

    companion object {
        /**
         * Recording limit in milliseconds (60000), used both as the send button's duration and as
         * the base of the countdown.
         */
        private const val TIMEOUT = 60 * 1000
    }

    private var elapsed: Int = 0
    private var hasMinDuration: Boolean = false
    private var cancelled: Boolean = false
    private var recordId: String? = null

    // what == 0 means the recording ended; any other value is the elapsed time in milliseconds
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so onProgress may be called from any thread while the views are
        // only touched here.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                // elapsed still holds the last nonzero progress here, because a zero message does
                // not overwrite it; 1000 ms or more marks the take as long enough.
                if (elapsed >= 1000) {
                    hasMinDuration = true
                }
                if (binding.recordWave.getVisibility() == View.VISIBLE) {
                    binding.hintText.setText(ResourceUtils.getString(R.string.iguana_finish_record_hint))
                }
            } else {
                if (binding.recordWave.getVisibility() == View.VISIBLE) {
                    // This is integer division of the remaining time. A what of 52000 gives 8, so
                    // the countdown shows; 49000 gives 11 and leaves the hint as it is.
                    val remainSeconds = (TIMEOUT - msg.what) / 1000
                    if (remainSeconds <= 10) {
                        val format = StringFormatter.format(ResourceUtils.getString(R.string.iguana_can_speak_d), remainSeconds)
                        // Only the first occurrence of the number's digits in the formatted text
                        // is coloured.
                        binding.hintText.setText(
                            SpanHighlighter.highlightRange(
                                format.indexOf("" + remainSeconds),
                                format.indexOf("" + remainSeconds) + ("" + remainSeconds).length,
                                format,
                                getResources().getColor(R.color.iguana_bottle_card_time_color)
                            )
                        )
                    }
                }
                elapsed = msg.what
            }
        }
    }

    /**
     * Inflated on first access, which is the addView call in init; gravity is set at that same
     * moment.
     */
    private val bindingLazy: Lazy<RecordPanelBinding> = lazy {
        val inflater = LayoutInflater.from(context)
        setGravity(Gravity.CENTER)
        RecordPanelBinding.inflate(inflater)
    }
    private val binding: RecordPanelBinding get() = bindingLazy.value

    /**
     * Must stay below the bindingLazy declaration, because property initializers and init blocks
     * run in source order.
     */
    init {
        addView(binding.getRoot())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recordWave.setWaveDrawable(R.drawable.iguana_record_wave, Dimens.dp(133.3f), Dimens.dp(133.3f))
        binding.recordWave.setWaveRadius(62f)
        binding.sendButton.scheduleRefresh()
        // Registers this view so the button's progress comes back through onProgress; configure
        // gets the same TIMEOUT that the countdown uses.
        binding.sendButton.setListener(this@ArttaskqueueView)
        binding.sendButton.configure(2, TIMEOUT, 255, 2, R.color.iguana_light_color)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Gives each session a new id, the temp path plus the current millis, which is also
            // passed to playFile below.
            recordId = FileCache.getTempPath() + System.currentTimeMillis()
            cancelled = false
            hasMinDuration = false
            elapsed = 0
            binding.hintText.setText(ResourceUtils.getString(R.string.iguana_cancel_send1))
            binding.cancelView.setVisibility(View.GONE)
            binding.recordWave.startWave()
            binding.recordWave.setVisibility(View.VISIBLE)
            binding.sendButton.setVisibility(View.VISIBLE)
            binding.sendButton.playFile(recordId)
        } else {
            binding.recordWave.stopWave()
            binding.sendButton.stop()
        }
    }

    /**
     * For example, elapsed 950 gives false, and 1000 gives true unless cancelled.
     */
    fun isSendable(): Boolean {
        return elapsed >= 1000 && !cancelled
    }

    /**
     * Whole seconds, rounded down: 1950 ms gives 1.
     */
    val elapsedSeconds: Int
        get() = elapsed / 1000

    fun getRecordId(): String? {
        return recordId
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
        // The colour covers the whole hint, since the prefix length equals the hint length.
        if (cancelled) {
            val hint = ResourceUtils.getString(R.string.iguana_cancel_send2)
            binding.hintText
                .setText(SpanHighlighter.colorPrefix(hint.length, hint, getResources().getColor(R.color.iguana_cancel_hint_color)))
            binding.cancelView.setVisibility(View.VISIBLE)
            binding.recordWave.stopWave()
            binding.sendButton.setVisibility(View.GONE)
            binding.recordWave.setVisibility(View.GONE)
        } else {
            // Restores the hint the session had before cancelling: the finish hint once a take has
            // reached 1000 ms, otherwise the opening hint.
            if (hasMinDuration) {
                binding.hintText.setText(ResourceUtils.getString(R.string.iguana_finish_record_hint))
            } else {
                binding.hintText.setText(ResourceUtils.getString(R.string.iguana_cancel_send1))
            }
            binding.cancelView.setVisibility(View.GONE)
            binding.recordWave.startWave()
            binding.recordWave.setVisibility(View.VISIBLE)
            binding.sendButton.setVisibility(View.VISIBLE)
        }
    }

    override fun onFinished() {
        // no-op
    }

    override fun onProgress(dur: Int) {
        // Passes the duration as the message code, so a duration of 0 is read as the end in
        // handleMessage.
        handler.sendEmptyMessage(dur)
    }

    override fun onStarted() {
        // no-op
    }

    private val delayStep: Long = 400L
    private val delayBase: Long = 300L
    /**
     * Adds both constants to base, so base 100 returns 800; the result is logged before it is
     * returned.
     */
    fun computeDelay(base: Long): Long {
        val delay = base + delayBase + delayStep
        logDelay(delay)
        return delay
    }
    fun logDelay(ms: Long) { android.util.Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms)) }
}
