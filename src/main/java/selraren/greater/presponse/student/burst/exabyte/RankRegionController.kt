/*
 * Shows a region picker and a region countdown inside a fragment's view, and follows the
 * fragment's lifecycle. Construction loads the area saved under a key built from rank type and
 * index, registers as a lifecycle observer and starts two collectors. Each region list from the
 * shared view model re-syncs the current area and rebuilds the popup; picking an item saves it,
 * pushes its name into nameFlow and calls onSelected. startCountdown keeps one CountDownTimer per
 * area id, draws days/hours/minutes/seconds while the fragment is resumed and calls onCountdownEnd
 * when it finishes, while onDestroy cancels it.
 */
package selraren.greater.presponse.student.burst.exabyte

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sak.ipa.rty.R
import unnamed.AppConfig
import unnamed.AreaItem
import unnamed.CommentPopup
import unnamed.CountdownBinding
import unnamed.Dimens
import unnamed.GsonHolder
import unnamed.GsonHolder2
import unnamed.Logger2
import unnamed.RecommendAnchorBinding
import unnamed.RegionManager
import unnamed.RegionInfo
import unnamed.ResourceUtils

/**
 * 地区管理器
 */
class RankRegionController(
    private val fragment: Fragment,
    private val regionView: View,
    rankType: Int,
    rankIndex: Int
) : DefaultLifecycleObserver {

    /**
     * Lazy, so the view lookup first happens when the init block hides the views.
     */
    private val areaBinding by lazy { RecommendAnchorBinding.bind(regionView.findViewById(R.id.iguana_bind_ares)) }
    private val countdownBinding by lazy { CountdownBinding.bind(regionView.findViewById(R.id.iguana_bind_countdown)) }

    // 设置选择回调
    private var onSelected: (() -> Unit)? = null

    // 本地保存的地区选择条目
    private var currentArea: AreaItem

    // 弹窗类对象
    private var popup: CommentPopup? = null

    // 地区点击后计算弹窗显示的位置
    private var areaXY: ArrayList<Int>? = null

    // 预设倒计时结束时的回调
    private var onCountdownEnd: (() -> Unit)? = null
    // 倒计时器
    private var countdownTimer: CountDownTimer? = null
    // 当前倒计时对应的地区 id
    private var currentKey: String? = null

    private val activity by lazy { fragment.requireActivity() }

    // 存在本地的唯一键
    private val storageKey: String// 如 "region_by_rank_type##0#0"

    init {
        GsonHolder2.configure(GsonHolder.getGson())

        // For example, rankType 2 and rankIndex 1 give "region_by_rank_type##2#1", so each ranking
        // slot keeps its own entry in RegionManager.regionMap.
        storageKey = "region_by_" + "rank_type##" + rankType + "#" + rankIndex
        // loadSavedArea reads storageKey, so the key must be assigned before this call.
        currentArea = loadSavedArea()
    }

    private val secondMillis = 1000L
    private val minuteMillis = secondMillis * 60
    private val hourMillis = minuteMillis * 60
    /**
     * Equals 86,400,000 ms.
     */
    private val dayMillis = minuteMillis * 60 * 24

    // 当前地区名称，初始值为 "global"
    private val nameFlow = MutableStateFlow("global")

    init {
        // 读取地区名称字符串，结果未使用
        ResourceUtils.getString(R.string.iguana_region_name)
    }

    private val countdownLabel = ResourceUtils.getString(R.string.iguana_region_countdown)
    private val daysLabel = ResourceUtils.getString(R.string.iguana_region_days)

    /**
     * Read once at construction, so regionNameText keeps this snapshot and does not follow later
     * saveArea calls.
     */
    private val regionName = viewModel.selectedRegion
    val regionNameText: String
        get() = regionName

    init {
        // 观察宿主的生命周期
        fragment.lifecycle.addObserver(this)

        regionView.visibility = View.VISIBLE

        // Both stay hidden until data arrives: the area view after the first region list, the
        // countdown on the first tick while resumed.
        areaBinding.root.visibility = View.GONE
        countdownBinding.root.visibility = View.GONE
        // 对地区的点击事件的回复事件
        areaBinding.root.setOnClickListener { showAreaPopup() }

        // 初始化数据与流
        startRegionCollection()
        // Both collectors run in the fragment's lifecycleScope and stop when that scope is
        // cancelled.
        startNameCollection()
    }


    private fun loadSavedArea(): AreaItem {
        val regionMap=RegionManager.regionMap
        // With no saved entry for this key, RegionManager's global region is the fallback.
        return regionMap[storageKey] ?:AreaItem(
            RegionManager.regionId,RegionManager.regionName,RegionManager.regionTag)
    }

    // 处理区域名称信息的变化导致的变化
    private fun startNameCollection() {
        launchInScope {
            nameFlow.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    // 显示最新的地区名称
                    areaBinding.aresTextView.text = value
                }
            })
        }
    }

    // 处理区域列表信息变化导致的变化
    private fun startRegionCollection() {
        launchInScope {
            val scope = this
            viewModel.regionStates.collect(object : FlowCollector<RegionInfo> {
                override suspend fun emit(value: RegionInfo) {
                    logI("regionResp:$value")

                    // 若当前已选地区在新列表中，则保持同步
                    val updated = value.regions.orEmpty().firstOrNull { it.id == currentArea.id }
                    // If the current id is not in the new list, currentArea stays unchanged and no
                    // name is emitted.
                    if (updated != null) {
                        saveArea(updated.toArea())
                        scope.launch {
                            nameFlow.emit(currentArea.name)
                        }
                    }

                    // 初始化弹窗（带点击选择）
                    popup = CommentPopup(activity).apply {
                        // 遍历列表转换
                        val areaItems = mapRegions(value.regions.orEmpty())
                        setData(areaItems)
                        setOnItemClickListener { areaItem ->
                            saveArea(areaItem)
                            // Keeps the chosen item on the area view as a tag.
                            areaBinding.root.setTag(R.id.iguana_tv_tag, areaItem)
                            scope.launch {
                                nameFlow.emit(areaItem.name)
                            }
                            this.dismiss()
                            onSelected?.invoke()
                        }
                    }
                    // 只负责显示UI
                    if (areaBinding.root.visibility != View.VISIBLE) {
                        areaBinding.root.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun mapRegions(items: List<RegionInfo.Region>): List<AreaItem> {
        // Null fields become "-" in toArea.
        return items.map { it.toArea() }.toMutableList()
    }

    private fun RegionInfo.Region.toArea(): AreaItem {
        return AreaItem(
            id = id ?: "-",
            name = name ?: "-",
            tag = tag ?: "-"
        )
    }

    /**
     * Scoped to the activity's store, so every access returns the same RegionManager instance,
     * shared with other fragments of that activity.
     */
    private val viewModel: RegionManager
        get() = ViewModelProvider(
            fragment.requireActivity().viewModelStore,
            fragment.requireActivity().defaultViewModelProviderFactory
        )[RegionManager::class.java]

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        fragment.lifecycleScope.launch(block = block)
    }

    private fun logI(msg: String) {
        Logger2.log("RankRegionController", msg)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown(days: Int, hours: Int, minutes: Int, seconds: Int) {
        val binding = countdownBinding
        // Posted to the view's thread; runCatching swallows any exception from the view updates.
        binding.root.post {
            runCatching {
                binding.label.setText(countdownLabel + "(${currentArea.tag}):")
                // The days part is hidden when it is zero.
                binding.days.text = if (days > 0) "$days$daysLabel" else ""
                binding.days.visibility = if (days > 0) View.VISIBLE else View.GONE
                binding.hours.text = buildString {
                    // Zero-pads to two digits, so 7 becomes "07:".
                    if (hours < 10) append(0)
                    append(hours)
                    append(':')
                }
                binding.minutes.text = buildString {
                    if (minutes < 10) append(0)
                    append(minutes)
                    append(':')
                }
                binding.seconds.text = buildString {
                    if (seconds < 10) append(0)
                    append(seconds)
                }
            }
        }
    }

    private fun stopTimer() {
        // Clearing currentKey lets the next startCountdown start a new timer.
        currentKey = null
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun saveArea(area: AreaItem) {
        // 更新全局
        viewModel.selectedRegion = area.id
        // The choice is stored both in the view model and in the per-key map that loadSavedArea
        // reads.
        RegionManager.regionMap[storageKey]=area
        // 更新当前
        currentArea = area
    }

    private fun showAreaPopup() {
        popup?.let {
            if (!it.isShowing) {
                // Position is computed on the first show and then cached, so later layout changes
                // are not picked up.
                if (areaXY == null) {
                    val w = it.width
                    val rect = Rect()
                    areaBinding.root.getGlobalVisibleRect(rect)
                    val right = rect.right
                    val xOffset = right - w
                    val xWith =
                        if (AppConfig.isReady()) rect.left else xOffset
                    val yOffset = rect.bottom + Dimens.dpToPx(activity, 4f)
                    areaXY = ArrayList()
                    areaXY!!.add(xWith)
                    areaXY!!.add(yOffset)
                }
                it.showAtLocation(
                    areaBinding.root,
                    Gravity.TOP or Gravity.START,
                    areaXY!![0],
                    areaXY!![1]
                )
            }
        }
    }

    @Synchronized
    fun startCountdown(callTimes: Int) {
        // Zero means there is no countdown to run.
        if (callTimes == 0) return
        popup?.let {
            if (it.isShowing) it.dismiss()
        }
        // A different area cancels the old timer; the same area with a running timer returns
        // below, so repeated calls don't restart it.
        if (currentArea.id != currentKey) {
            stopTimer()
        }
        if (countdownTimer != null) return
        currentKey = currentArea.id
        // Runs callTimes seconds and ticks every second.
        countdownTimer = object : CountDownTimer(callTimes * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks while the fragment is not resumed skip the UI, but the timer keeps
                // counting.
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // E.g. 90,061,000 ms gives d=1, h=1, m=1, s=1.
                    val d = (millisUntilFinished / dayMillis).toInt()
                    val h = ((millisUntilFinished - d * dayMillis) / hourMillis).toInt()
                    val m = ((millisUntilFinished - d * dayMillis - h * hourMillis) / minuteMillis).toInt()
                    val s =
                        ((millisUntilFinished - d * dayMillis - h * hourMillis - m * minuteMillis) / secondMillis).toInt()
                    updateCountdown(d, h, m, s)
                    val root = countdownBinding.root
                    if (root.visibility != View.VISIBLE) {
                        root.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFinish() {
                logI("$currentKey , $storageKey ,倒计时结束")
                // Stopping first lets the callback call startCountdown again and get a fresh
                // timer.
                stopTimer()
                // 通知倒计时结束
                onCountdownEnd?.invoke()
            }
        }.also { it.start() }
    }

    // region 生命周期观察者接口
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Pushes the restored id into the shared view model when the host is created.
        viewModel.selectedRegion = currentArea.id
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling stops ticks from touching views after the host is destroyed.
        stopTimer()
    }
    // endregion
    fun setOnSelected(cb: () -> Unit) {
        onSelected = cb
    }

    // 供外部设置回调
    fun setOnCountdownEnd(cb: () -> Unit) {
        onCountdownEnd = cb
    }

    /**
     * Returns the area id, not its display name.
     */
    fun getCurrentAreaName(): String = currentArea.id
    private var pageBase = 100L * 4
    private var pageOffset = 100L * 3

    fun computeMark(offset: Long): Long {
        // 在 base+offset 处打一个标记
        val mark = pageBase + pageOffset + offset
        logMark(mark)
        return mark
    }
    fun logMark(value: Long) {
        Log.i("IGUANA", "PAGEMark=$value")
    }
}
