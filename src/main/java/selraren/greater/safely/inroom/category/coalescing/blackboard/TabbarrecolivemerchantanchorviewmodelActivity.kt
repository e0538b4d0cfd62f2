/*
 * Shows a medal screen for the id passed in the launch intent: a three-column grid of medals, a
 * row of per-level statistics, and a header with an avatar and a toolbar titled with a nickname.
 * onCreate inflates the binding, reads the id, wires both lists, and then starts the profile
 * lookup and the network loads. The id has to be read first because each later step uses it. The
 * profile comes from InfoCache. The medal list and the statistics are fetched one after the other
 * in a lifecycle-bound coroutine and applied on the main dispatcher. Long-pressing a medal opens
 * its detail dialog.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.UpdateInfo
import unnamed.BaseAdapter2
import unnamed.CoroutineDispatchers
import unnamed.HeartbeatRecord
import unnamed.InfoCache
import unnamed.InsetValues
import unnamed.JsonBodies
import unnamed.MedalAdapter
import unnamed.MedalBinding
import unnamed.MedalDetailDialog
import unnamed.MedalParams
import unnamed.MedalStatsAdapter
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ToolbarHelper
import unnamed.UserProfile
import unnamed.ViewUtils
import unnamed.invisible
import unnamed.setVisible
import unnamed.show

class TabbarrecolivemerchantanchorviewmodelActivity : EmojiviewmodelActivity() {

    /**
     * Read from the intent in onCreate, and 0 when the extra is absent. fetchMedalInfo and
     * loadMedals both key their requests on it, so it must be set before they run.
     */
    var medalId: Int = 0

    /**
     * Created on first access in setupRecyclerViews, and the long-click listener is attached once
     * here, so every long press goes through createClickListener's checks.
     */
    private val medalAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        MedalAdapter().apply {
            setOnItemLongClickListener(this@TabbarrecolivemerchantanchorviewmodelActivity.createClickListener())
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate. The medal background
     * is made invisible and the type content background is shown before the root is attached.
     */
    private val binding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        MedalBinding.inflate(layoutInflater).apply {
            iguanaIvMedalBg.invisible()
            iguanaIvMedalTypeContentBg.show()
        }
    }

    private val statsAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        MedalStatsAdapter()
    }

    /**
     * Added to START_SCROLL_DELAY_TIME and the caller's delay in computeDelay.
     */
    private var SHOW_DELAY_TIME = 300L
    private var START_SCROLL_DELAY_TIME = 400L

    /**
     * Builds the listener that opens a MedalDetailDialog for the long-pressed item. Nothing
     * happens when the activity is destroyed or finishing, when the adapter is not a MedalAdapter,
     * or when getItem returns null for the position.
     */
    private fun createClickListener(): BaseAdapter2.OnItemLongClickListener {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        return object : BaseAdapter2.OnItemLongClickListener {

            override fun onItemLongClick(
                adapter: BaseAdapter2<*, *>?,
                view: View?,
                position: Int,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                if (!activity.isDestroyed && !activity.isFinishing) {
                    if (adapter is MedalAdapter) {
                        val dialog = MedalDetailDialog()
                        dialog.show(supportFragmentManager, adapter.getItem(position) ?: return)
                    }
                }
            }
        }
    }

    /**
     * Sets the empty-state text, lays the medals out in a three-column grid and gives the
     * statistics list its own linear manager. Both adapters are lazy fields, so they are created
     * here.
     */
    private fun setupRecyclerViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        binding.run {
            iguanaTvNoData.text = ResourceUtils.getString(R.string.iguana_no_medal)
            medalRecycler.layoutManager = SafeGridLayoutManager(this@TabbarrecolivemerchantanchorviewmodelActivity, 3)
            medalRecycler.adapter = medalAdapter
            statsRecycler.adapter = statsAdapter
            statsRecycler.layoutManager = ScrollOverrideLinearLayoutManager(this@TabbarrecolivemerchantanchorviewmodelActivity, 0, false)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupToolbar(title: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        ToolbarHelper.setBackButton(getToolbar(), this, title, backClickListener)
        ViewUtils.fitToolbar(this, getToolbar())
    }

    /**
     * Asks InfoCache for the profile keyed by medalId. A non-null return is bound at once, and the
     * callback binds again whenever it delivers non-null data, so bindMedalDetail can run twice.
     * Null data from the callback is ignored.
     */
    private fun fetchMedalInfo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        val userProfile = InfoCache.getInstance().load(medalId, InfoCache.ResultCallback { success, data, obj ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            if (data == null) return@ResultCallback

            bindMedalDetail(data)
        }, null)
        if (userProfile == null) return
        bindMedalDetail(userProfile)
    }

    /**
     * Runs two requests in sequence inside lifecycleScope, so the work stops when the activity's
     * lifecycle ends. Each request picks its path from isSignedMode: signed mode calls the request
     * directly, and otherwise the params go through JsonBodies.sign first.
     */
    private fun loadMedals() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        dismissProgress()
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            // 加载勋章列表
            val listParams = MedalParams.buildListParams(medalId)
            val listResponse = if (Strategycentertadvappinfo.isSignedMode()) {
                MedalsRequestWrapper(true, listParams)()
            } else {
                JsonBodies.sign(listParams)
                LoadMedalsGetCoroutine(false, false, listParams).invokeSuspend()
            }
            // A failed list load leaves the grid and the empty-state text as they were, and the
            // statistics request still runs.
            if (JsonBodies.isSuccess(listResponse)) {
                withContext(CoroutineDispatchers.main) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                    // The cast relies on the isSuccess check above.
                    val data = (listResponse as ApiResult.ApiSuccess).data
                    showMedals(data)
                    Unit
                }
            }
            // 加载统计数据
            val statsParams = MedalParams.buildStatsParams(medalId)
            val statsResponse = if (Strategycentertadvappinfo.isSignedMode()) {
                LoadMedalsPostCoroutine(true, statsParams).invokeSuspend()
            } else {
                JsonBodies.sign(statsParams)
                FetchRequest(false, false, statsParams).fetch()
            }
            withContext(CoroutineDispatchers.main) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                if (JsonBodies.isSuccess(statsResponse)) {
                    val data = (statsResponse as ApiResult.ApiSuccess).data
                    // Levels are submitted from four down to one, so the highest level comes first
                    // in the row.
                    statsAdapter.submitList(listOf(data.getLevelFour(),
                        data.getLevelThree(),
                        data.getLevelTwo(),
                        data.getLevelOne()))
                }
                // Runs on every path as the last step, whether or not the statistics loaded.
                clearViews()
            }
        }
    }

    /**
     * Replaces the grid contents and sets the empty-state text's visibility by whether the list is
     * empty.
     */
    private fun showMedals(medals: List<UpdateInfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        medalAdapter.setList(medals)
        binding.iguanaTvNoData.setVisible(medals.isEmpty())
    }

    /**
     * Sets the avatar image and frame at 1.7 times scale, then titles the toolbar with the
     * nickname, or with an empty title when nick is null.
     */
    private fun bindMedalDetail(data: UserProfile) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        binding.run {
            avatarView.setSvgaScale(1.7f)
            avatarView.setAvatarUrl(data.avatar)
            avatarView.setSvga(data.avatarFrame)
        }
        setupToolbar(data.nick ?: "")
    }

    /**
     * Adds both fixed delays to the given one, logs the total and returns it. With the default
     * values and a delay of 100, the result is 400 + 300 + 100 = 800.
     */
    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        val stepTime = START_SCROLL_DELAY_TIME + SHOW_DELAY_TIME + delay
        logDelay(stepTime)
        return stepTime
    }

    /**
     * Writes the total at info level. The tag and the message text come from StringResolver, with
     * stepTime as the format argument.
     */
    fun logDelay(stepTime: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", stepTime))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        medalId = intent.getIntExtra(EXTRA_MEDAL_ID, 0)
        setupRecyclerViews()
        fetchMedalInfo()
        loadMedals()
    }

    /**
     * Always returns false for this screen.
     */
    fun isFullscreenMode(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        return false
    }

    /**
     * Applies only the bottom inset, and only to the medal list view. A null view or a missing id
     * makes this a no-op.
     */
    override fun applyPadding(view: View?, insets: InsetValues) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        view?.findViewById<View>(R.id.iguana_rv_medal)?.let { ViewUtils.applyBottomInset(it, insets.bottom) }
    }

    companion object {
        /**
         * Resolved once and shared by launchActivity and onCreate, so the writer and the reader
         * use the same extra key.
         */
        @JvmField
        val EXTRA_MEDAL_ID = StringResolver.decode("FhkfXAgvFEcW=")

        /**
         * Starts this screen with the medal id stored under EXTRA_MEDAL_ID. A null context does
         * nothing.
         */
        @JvmStatic
        fun launchActivity(context: Context?, medalId: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            context?.let {
                val intent = Intent(it, TabbarrecolivemerchantanchorviewmodelActivity::class.java)
                intent.putExtra(EXTRA_MEDAL_ID, medalId)
                it.startActivity(intent)
            }
        }
    }
}
