/*
 * Shows a dialog for choosing a voice effect, shifting the tone in steps and setting vocal and
 * accompaniment levels, all stored in ChatMagicManager. onViewCreated binds the views, styles
 * them, loads the stored values and then calls updateToneLabel(0) and updateModeSelection with the
 * stored id so the screen matches that state. After that, clicks go through onClick to those same
 * two methods, and the two seek bar listeners write each progress change back to ChatMagicManager.
 * The check marks rely on updateModeSelection hiding the old one before showing the new one.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R

class KtvEffectsFragment : BaseDialogFragment2(), View.OnClickListener {
    private var fadeInDurationMs = 300L

    private var fadeOutDurationMs = 400L
    lateinit var tvNormal: TextView
    lateinit var ivNormalSelect: ImageView
    lateinit var layoutNormal: RelativeLayout
    lateinit var tvKTV: TextView
    lateinit var tvTheatre: TextView
    lateinit var tvFar: TextView
    lateinit var tvUpAndDown: TextView
    lateinit var tvTone: TextView
    lateinit var layoutFar: RelativeLayout
    lateinit var layoutKTV: RelativeLayout
    lateinit var layoutTheatre: RelativeLayout
    lateinit var ivKTVSelect: ImageView
    lateinit var ivTheatreSelect: ImageView
    lateinit var ivFarSelect: ImageView
    lateinit var tvReduce: TextView
    lateinit var tvAdd: TextView
    lateinit var tvVocals: TextView
    lateinit var seekBarVocals: SeekBar
    lateinit var tvAccompany: TextView
    lateinit var seekBarAccompany: SeekBar

    /**
     * Adds delta to the stored total, shows the result, then enables the buttons by range: from 5,
     * a delta of 1 gives 6 and disables Add, so further steps from this screen can only go down. A
     * delta of 0 just refreshes the label and both buttons.
     */
    fun updateToneLabel(delta: Int) {
        ChatMagicManager.addSessionTotal(delta)
        tvTone.text = ChatMagicManager.sessionTotal.toString()
        // The tone can be shifted between -6 and 6
        when {
            ChatMagicManager.sessionTotal <= -6 -> {
                tvReduce.isEnabled = false
                tvAdd.isEnabled = true
            }

            ChatMagicManager.sessionTotal >= 6 -> {
                tvAdd.isEnabled = false
                tvReduce.isEnabled = true
            }

            else -> {
                tvAdd.isEnabled = true
                tvReduce.isEnabled = true
            }
        }
    }

    // Effect ids: -1 normal, 42 KTV, 46 theatre, 90 far
    fun updateModeSelection(newValue: Int) {
        when (ChatMagicManager.selectedId) {
            -1 -> ivNormalSelect.visibility = View.GONE
            90 -> ivFarSelect.visibility = View.GONE
            42 -> ivKTVSelect.visibility = View.GONE
            46 -> ivTheatreSelect.visibility = View.GONE
        }
        ChatMagicManager.setSelectedId(newValue)
        when (ChatMagicManager.selectedId) {
            -1 -> ivNormalSelect.visibility = View.VISIBLE
            90 -> ivFarSelect.visibility = View.VISIBLE
            42 -> ivKTVSelect.visibility = View.VISIBLE
            46 -> ivTheatreSelect.visibility = View.VISIBLE
        }
    }

    /**
     * Each lookup uses !!, so a layout lacking any of these ids throws here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setIvNormal(view.findViewById(R.id.iguana_ivNormal)!!)
        ivNormalSelect = view.findViewById(R.id.iguana_ivNormalSelect)!!
        tvNormal = view.findViewById(R.id.iguana_tvNormal)!!
        layoutNormal = view.findViewById(R.id.iguana_layoutNormal)!!
        setIvKTV(view.findViewById(R.id.iguana_ivKTV)!!)
        ivKTVSelect = view.findViewById(R.id.iguana_ivKTVSelect)!!
        tvKTV = view.findViewById(R.id.iguana_tvKTV)!!
        layoutKTV = view.findViewById(R.id.iguana_layoutKTV)!!
        setIvTheatre(view.findViewById(R.id.iguana_ivTheatre)!!)
        ivTheatreSelect = view.  findViewById<ImageView>(R.id.iguana_ivTheatreSelect)!!
        tvTheatre = view.findViewById<TextView>(R.id.iguana_tvTheatre)!!
        layoutTheatre= view.findViewById(R.id.iguana_layoutTheatre)!!
        setIvFar(view.findViewById(R.id.iguana_ivFar)!!)
        ivFarSelect= view.findViewById(R.id.iguana_ivFarSelect)!!
        tvFar = view.findViewById(R.id.iguana_tvFar)!!
        layoutFar = view.findViewById(R.id.iguana_layoutFar)!!
        tvUpAndDown= view.findViewById(R.id.iguana_tvUpAndDown)!!
        tvReduce = view.findViewById<TextView>(R.id.iguana_tvReduce)!!
        tvTone = view.findViewById<TextView>(R.id.iguana_tvTone)!!
        tvAdd = view.findViewById(R.id.iguana_tvAdd)!!
        tvVocals= view.findViewById(R.id.iguana_tvVocals)!!
        seekBarVocals= view.findViewById(R.id.iguana_seekBarVocals)!!
        tvAccompany= view.findViewById(R.id.iguana_tvAccompany)!!
        seekBarAccompany= view.findViewById(R.id.iguana_seekBarAccompany)!!
        tvNormal.text = ResourceUtils.getString(R.string.iguana_soundtrack)
        layoutNormal.setOnClickListener(this)
        tvKTV.text = ResourceUtils.getString(R.string.iguana_ktv)
        layoutKTV.setOnClickListener(this)
        tvTheatre.text = ResourceUtils.getString(R.string.iguana_theatre)
        layoutTheatre.setOnClickListener(this)
        tvFar.text = ResourceUtils.getString(R.string.iguana_far)
        layoutFar.setOnClickListener(this)
        tvUpAndDown.text = ResourceUtils.getString(R.string.iguana_ktv_up_and_down)
        tvVocals.text = ResourceUtils.getString(R.string.iguana_vocals)
        tvAccompany.text = ResourceUtils.getString(R.string.iguana_accompany)
        // In right-to-left layouts the two button backgrounds are swapped, so each button gets the
        // drawable the other uses left-to-right.
        if (StringFormatter.isRtl()) {
            tvReduce.setBackgroundResource(R.drawable.iguana_shape_bg_white_p10_right_r24)
            tvAdd.setBackgroundResource(R.drawable.iguana_shape_bg_white_p10_left_r24)
        } else {
            tvReduce.setBackgroundResource(R.drawable.iguana_shape_bg_white_p10_left_r24)
            tvAdd.setBackgroundResource(R.drawable.iguana_shape_bg_white_p10_right_r24)
        }
        // Each thumb is a circle of 15dp: the radius is half the pixel size, so a size of 30 px
        // gives a radius of 15.
        val size = Dimens.dpToPx(15F)
        val wArray = GradientDrawable().apply {
            setColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_a1))
            setSize(size, size)
            setCornerRadius((size / 2).toFloat())
        }
        seekBarAccompany.thumb = wArray
        // A separate drawable is built for each seek bar, so neither thumb shares drawable state
        // with the other.
        val vArray = GradientDrawable().apply {
            setColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_a1))
            setSize(size, size)
            setCornerRadius((size / 2).toFloat())
        }
        seekBarVocals.thumb = vArray
        // This text is replaced by updateToneLabel(0) further down.
        tvTone.text = StringResolver.decode("Qw===")
        tvReduce.setOnClickListener(this)
        tvAdd.setOnClickListener(this)
        // Progress is set before the listener is attached, so loading the stored value does not
        // trigger a write back.
        seekBarVocals.max = 200
        seekBarVocals.progress = ChatMagicManager.maxCount
        seekBarVocals.setOnSeekBarChangeListener(VocalsSeekListener())
        seekBarAccompany.max = 100
        seekBarAccompany.progress = ChatMagicManager.defaultCount
        seekBarAccompany.setOnSeekBarChangeListener(AccompanySeekListener())
        // Refreshes the tone label and button states without changing the stored total.
        updateToneLabel(0)
        // Passing the stored id hides and then shows the same check, which puts the current
        // selection's mark on screen.
        updateModeSelection(ChatMagicManager.selectedId)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Effect rows pass their effect id; Add and Reduce pass a tone step of 1 or -1.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iguana_layoutFar -> updateModeSelection(90)
            R.id.iguana_layoutKTV -> updateModeSelection(42)
            R.id.iguana_layoutNormal -> updateModeSelection(-1)
            R.id.iguana_layoutTheatre -> updateModeSelection(46)
            R.id.iguana_tvAdd -> updateToneLabel(1)
            R.id.iguana_tvReduce -> updateToneLabel(-1)
        }
    }

    // These mode icons are looked up but not kept
    fun setIvNormal(view: ImageView) {
    }
    fun setIvKTV(view: ImageView) {
    }
    fun setIvTheatre(view: ImageView) {
    }
    fun setIvFar(view: ImageView) {
    }

    fun logFadeTime(totalMs: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalMs))
    }

    /**
     * Adds both fade durations to timestamp and logs the sum: 1000 gives 400 + 300 + 1000 = 1700.
     */
    fun offsetByFade(timestamp: Long): Long {
        val transitionMs = fadeOutDurationMs + fadeInDurationMs + timestamp
        logFadeTime(transitionMs)
        return transitionMs
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.iguana_kroom_fragment_ktv_effects, container, false)
    }



    companion object {
        fun newInstance(): KtvEffectsFragment {
            val args = Bundle()
            val fragment = KtvEffectsFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Stores every progress change, including ones not made by the user, since fromUser is not
     * checked.
     */
    class VocalsSeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            ChatMagicManager.setMaxCount(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    /**
     * Like the vocals listener, but writes through setDefaultCount.
     */
    class AccompanySeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            ChatMagicManager.setDefaultCount(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
