/*
 * Lets the current user end a pairing described by a ProfileData passed in the launch intent, and
 * reports the outcome back to the launcher. onCreate reads the extra. It shows the dissolve row
 * when the current user holds the badge or frame level, and stores the other holder's level in
 * targetUserId. Tapping the dissolve text opens a dialog. Its buttons call presenter.applyDissolve
 * with type 0 directly, or with type 2 after a second confirmation dialog. The observer on
 * presenter.resultData turns each reply into a balance dialog, a RESULT_OK finish with an optional
 * follow-up screen, or a plain finish.
 */
package selraren.greater.presponse.duid.combation.swipeable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView

import selraren.greater.presponse.nuan.lyric.BasePresenterActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.AppConfig
import unnamed.BalanceDialogFragment
import unnamed.CachedImageSpan
import unnamed.ChannelViewModel
import unnamed.CountdownTextDialog
import unnamed.Dimens
import unnamed.MapPair
import unnamed.ProfileData
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueObserver

class Apptopicv1trafficcardActivity :
    BasePresenterActivity<ChannelViewModel>(), View.OnClickListener {
    /**
     * Filled in onCreate from the EXTRA_CAVE_INFO extra; when the launcher passed none it stays
     * null and the dissolve row is hidden.
     */
    var cpInfo: ProfileData? = null
    lateinit var tvDissolveCp: TextView
    lateinit var tvDesc: TextView
    lateinit var llDissolveCp: LinearLayout

    //被解除CP的用户ID
    var targetUserId = 0

    /**
     * Returns a fresh ChannelViewModel; its applyDissolve and resultData carry the dissolve
     * requests and their replies for this screen.
     */
    override fun createPresenter(): ChannelViewModel {
        // ANDs the shared SelsaVex value with selsaVexMask (0xE, binary 1110), keeping only bits 1
        // to 3, so 7 becomes 6 and 16 becomes 0; each method here begins with this same step.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        return ChannelViewModel() // 只需要返回新实例
    }

    /**
     * Must run after setContentView, because the lateinit views it binds are read later in
     * onCreate and onClick.
     */
    private fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        setActionMenu(findViewById<ActionMenuView>(R.id.iguana_action)!!)
        tvDesc = findViewById<TextView>(R.id.iguana_tvDesc)!!
        tvDissolveCp = findViewById<TextView>(R.id.iguana_tvDissolveCp)!!
        llDissolveCp = findViewById<LinearLayout>(R.id.iguana_llDissolveCp)!!
    }

    override fun onClick(v: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        val id = v.id
        // The description text opens PalertviewdelegateActivity with AppConfig.anrTracePath under
        // ContactsencryptdataView.UrlKey.
        if (id == R.id.iguana_tvDesc) {
            ActivityRouter.startActivitySafely(
                this,
                Intent(this, PalertviewdelegateActivity::class.java)
                    .putExtra(
                        ContactsencryptdataView.UrlKey, AppConfig.anrTracePath
                    )
            )
        } else if (id == R.id.iguana_tvDissolveCp) {
            // targetUserId stays 0 unless onCreate found a badge or frame level other than the
            // current user's id, and in that case the tap does nothing.
            if (targetUserId > 0) {
                // Skips building the dialog when isActive() reports false.
                if (!isActive()) {
                    return
                }
                val dialog = CountdownTextDialog(activity)
                // The gold drawable covers the whole string from index 0, so this label shows as a
                // single image.
                val richBond = SpannableString(StringResolver.get("FA4HSg==="))
                richBond.setSpan(
                    CachedImageSpan(this, R.drawable.iguana_gold, 2), 0, richBond.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Falls back to a fixed string when cpInfo or its updateTime is null; the result
                // is drawn at 11dp in color t3 after the image.
                val desc = (cpInfo?.updateTime ?: StringResolver.get("QlFbHg===")).toString()
                val valueText = SpannableString(desc)
                valueText.setSpan(AbsoluteSizeSpan(11, true), 0, valueText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                valueText.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColorRes(Strategycentertadvappinfo.Companion.instance, R.color.iguana_t3)),
                    0, valueText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Button text is the resource string, a space, the gold image and then the value,
                // e.g. resolve text + " " + image + updateTime.
                val spannable = SpannableStringBuilder(ResourceUtils.getString(R.string.iguana_resolutely_lift))
                spannable.append(" ").append(richBond).append(valueText)
                // The highlighted button sends applyDissolve with type 0 at once, without the
                // second confirmation dialog.
                dialog.setHighlightButton(spannable, R.drawable.iguana_shape_r78_p100_bule) { _, _ ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
                    presenter.applyDissolve(targetUserId, 0)
                }

                // The plain confirm button does not send anything itself; it opens
                // showConfirmDialog, which sends type 2.
                dialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_apply_dissolve_cp)) { _, _ ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
                    showConfirmDialog()
                }
                dialog.setMessageGravity(Gravity.CENTER)
                dialog.setMessage(ResourceUtils.getString(R.string.iguana_dissolve_cp_desc))
                dialog.show()
                dialog.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.iguana_cp_ic_dissolve_cp_desc, 0, 0)
                dialog.messageView.compoundDrawablePadding = Dimens.dpToPx(7f)
                dialog.confirmButton.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.Companion.instance, R.color.iguana_t3))
            }
        }
    }

    fun setActionMenu(actionMenu: ActionMenuView) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        super.onCreate(savedInstanceState)
        setContentView(R.layout.iguana_activity_cp_other)
        initViews()
        initToolbar(R.string.iguana_more, true)

        tvDesc.text = ResourceUtils.getString(R.string.iguana_cp_description)
        // Unlike the dialog label, this image span starts at index 1, so the first character of
        // the string stays visible as text.
        val richBond = SpannableString(StringResolver.get("UwIbcQATPkobBwocDR1LNhMR="))
        richBond.setSpan(
            CachedImageSpan(this, R.drawable.iguana_cp_ic_dissolve_cp, 2), 1, richBond.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannable = SpannableStringBuilder(ResourceUtils.getString(R.string.iguana_dissolve_cp))
        spannable.append(richBond)
        tvDissolveCp.text = spannable
        tvDissolveCp.setOnClickListener(this)
        tvDesc.setOnClickListener(this)

        //获取cp详情
        cpInfo = intent.getParcelableExtra(EXTRA_CAVE_INFO)
        if (cpInfo != null) {
            // Badge and frame are examined only for rank above 0; a null extra or a rank of 0 or
            // less hides the row.
            if (cpInfo!!.rank > 0) {
                //显示解除CP按钮
                val badge = cpInfo?.badge
                // A level equal to the current user's id shows the row; otherwise that level
                // becomes targetUserId. If both are set and neither matches, the frame, checked
                // second, overwrites the badge's value.
                if (badge != null) {
                    if (badge.level ==
                        Strategycentertadvappinfo.Companion.instance.userId
                    ) {
                        llDissolveCp.visibility = View.VISIBLE
                    } else {
                        targetUserId = badge.level
                    }
                }
                val frame = cpInfo?.frame
                if (frame != null) {
                    if (frame.level ==
                        Strategycentertadvappinfo.Companion.instance.userId
                    ) {
                        llDissolveCp.visibility = View.VISIBLE
                    } else {
                        targetUserId = frame.level
                    }
                }
            } else {
                //隐藏解除CP按钮
                llDissolveCp.visibility = View.GONE
            }
        } else {
            //隐藏解除CP按钮
            llDissolveCp.visibility = View.GONE
        }
        // Each reply pairs a request type with a status, read from first and second.
        presenter.resultData
            .observe(this, object : ValueObserver<MapPair<Int, Int>?> {
                override fun onChanged(it: MapPair<Int, Int>?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

                    if (it != null) {
                        val reqType = it.first
                        val data = it.second
                        // reqType 2 with data 0 opens the balance dialog. With data 1 the launcher
                        // receives RESULT_OK, which McsceneryexplainpackageheaderActivity uses to
                        // finish itself when it launched with REQUEST_CODE.
                        if (null != reqType && 2 == reqType) {
                            if (null != data && data == 0) {
                                requestDissolve()
                            } else if (null != data && data == 1) {
                                setResult(Activity.RESULT_OK)
                                // The follow-up FxzoomblurparamsActivity opens only for a positive
                                // target id.
                                if (currentTargetId() > 0) {
                                    FxzoomblurparamsActivity.start(activity, currentTargetId())
                                }
                                finish()
                            }
                        } else if (null != data && data == 1) {
                            finish()
                        }
                    }
                }
            })
    }

    //确定申请提示弹窗
    fun showConfirmDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        // Second confirmation: its cancel lambda only applies the mask, and only its confirm
        // button sends dissolve type 2.
        val dialog = CountdownTextDialog(activity)
        dialog.setCancelButton(ResourceUtils.getString(R.string.iguana_think)) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
        }
        dialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm1)) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
            presenter.applyDissolve(targetUserId, 2)
        }
        dialog.setMessageGravity(Gravity.CENTER)
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_dissolve_cp_desc_2))
        dialog.show()
    }

    fun requestDissolve() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        // Opens BalanceDialogFragment with 2 and Long.MAX_VALUE; the callback only applies the
        // mask.
        BalanceDialogFragment.create(
            this, 2, Long.MAX_VALUE
        ) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
        }
    }

    /**
     * Read by the resultData observer to decide whether to open the follow-up screen.
     */
    fun currentTargetId(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        return targetUserId
    }

    private val baseDelay: Long = 0x12cL
    private val extraDelay: Long = 400L
    /**
     * Adds 0x12c (300) and 400 to seed and logs the total, so seed 100 returns 800.
     */
    fun computeDelay(seed: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        val total = seed + baseDelay + extraDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        Log.i(StringResolver.get("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    companion object {
        private const val selsaVexMask: Int = 0xE

        /**
         * Key under which start puts the ProfileData and onCreate reads it back with
         * getParcelableExtra.
         */
        val EXTRA_CAVE_INFO: String = StringResolver.get("AwAZTwQvAl4tFxgFBDRHBxYO=")
        /**
         * Launches for a result with code, so the caller's onActivityResult sees the RESULT_OK set
         * by the resultData observer.
         */
        fun start(context: Activity, cpCaveInfo: ProfileData, code: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

            ActivityRouter.startActivityForResultSafely(
                context,
                Intent(context, Apptopicv1trafficcardActivity::class.java)
                    .putExtra(
                        EXTRA_CAVE_INFO,
                        cpCaveInfo
                    ), code
            )
        }
    }
}
