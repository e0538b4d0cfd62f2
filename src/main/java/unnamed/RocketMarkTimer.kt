/*
 * Picks rocket animation assets and makes timing decisions. bindRocketView maps a ResultCodes
 * level to a small animation file, sets looping from its progress, and registers a
 * RocketAnimationCallback so playback is settled once loading completes. computeMark adds a
 * caller's delay to two fixed instance delays and logs the sum through logMark. checkValidity
 * weighs seconds spent waiting against a service duration and reports the outcome through a
 * two-flag callback, while the three large-rocket getters turn a grade into a video path.
 */
package unnamed

import android.util.Log
import selraren.greater.presponse.documents.rotating.finders.RocketProgressView
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView
import selsavex.SelsaVex

class RocketMarkTimer {

    // 基础延迟时间
    private var baseDelay: Long = 300L

    // 附加延迟时间
    private var extraDelay: Long = 400L

    companion object {

        /**
         * Levels 1 to 4 pick their own file, and any other level, including 0 or negative values,
         * falls to level 5. The progress threshold chosen here must match the one in
         * RocketAnimationCallback.
         */
        fun bindRocketView(
            view: RocketProgressView,
            rocketStatus: ResultCodes
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val svgaView = view.getAvatarView()
            val url = when (rocketStatus.level) {
                1 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_small_level_1.svga"
                2 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_small_level_2.svga"
                3 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_small_level_3.svga"
                4 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_small_level_4.svga"
                else -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_small_level_5.svga"
            }
            // Below 90 plays once with autoplay off; 90 and above loops without end with
            // autoplay on.
            if (rocketStatus.progress < 90) {
                svgaView.setLoops(1)
                svgaView.setAutoPlay(false)
                svgaView.setClearsAfterStop(false)
            } else {
                svgaView.setLoops(Int.MAX_VALUE)
                svgaView.setAutoPlay(true)
            }
            svgaView.loadAsset(url)
            svgaView.setLoadListener(
                RocketAnimationCallback(rocketStatus, svgaView)
            )
        }

        /**
         * Uses the same threshold of 90 as bindRocketView: below it, the callback steps to frame 1
         * because autoplay was turned off; at 90 or above, it starts the looping animation.
         */
        private class RocketAnimationCallback(
            private val rocketStatus: ResultCodes,
            private val svgaView: PlatformbasesourcedatainfoView
        ) : PlatformbasesourcedatainfoView.LoadListener {

            override fun onComplete() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (rocketStatus.progress < 90) {
                    svgaView.stepToFrame(1, false)
                } else {
                    svgaView.startAnimation()
                }
            }
        }
    }

    // 计算并返回有效延迟时间
    fun computeMark(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the defaults, an input of 100 gives 100 + 300 + 400 = 800, which is logged before
        // it is returned.
        val totalDelay = delay + baseDelay + extraDelay
        logMark(totalDelay)
        return totalDelay
    }

    // 日志输出
    fun logMark(totalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i("IGUANA", "PAGEMark=${totalDelay}")
    }

    // 检查服务是否有效
    fun checkValidity(
        requestTime: Long,
        serviceValidDuration: Long,
        pollingInterval: Long,
        callback: Function2<in Boolean, in Boolean, Unit>
    ) {
        // Invokes the callback exactly once. Its first flag is false only when the wait has
        // expired, and its second flag is true only when at least 7 seconds remain.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // requestTime must be in epoch milliseconds to match currentTimeMillis. Integer division
        // truncates, so a wait of 6999 ms counts as 6 seconds.
        val waitingTimeMs = System.currentTimeMillis() - requestTime
        val waitingTimeSeconds = waitingTimeMs / 1000

        // pollingInterval appears only in this log text and has no effect on which callback branch
        // runs.
        LogUtils.log {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            "Panvppanelviewcontroller\n" +
                    "队列等待时间：${waitingTimeSeconds}\n" +
                    "服务有效时间：${serviceValidDuration}\n" +
                    "倒计有效时间：${pollingInterval}\n" +
                    "有效展示：${serviceValidDuration > waitingTimeSeconds } , 发射展示：${serviceValidDuration - waitingTimeSeconds >= 7}"
        }

        when {
            waitingTimeSeconds > serviceValidDuration -> {
                callback.invoke(false, false) // 过期
            }

            // With a duration of 30, a wait of 23 leaves 7 and gives (true, true). A wait of 24
            // leaves 6 and goes to the else branch, and a wait of 31 has already expired above.
            serviceValidDuration - waitingTimeSeconds >= 7 -> {
                callback.invoke(true, true) // 有效且发射展示
            }

            else -> {
                callback.invoke(true, false) // 有效但不发射展示
            }
        }
    }

    /**
     * Grades 1 to 4 map to their own launch video, and every other grade gets level 5. The luck
     * and giff getters below use the same mapping.
     */
    fun getLargeRocketLaunchPath(rocketGrade: Int): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return when (rocketGrade) {
            1 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_1_launch.mp4"
            2 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_2_launch.mp4"
            3 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_3_launch.mp4"
            4 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_4_launch.mp4"
            else -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_5_launch.mp4"
        }
    }

    fun getLargeRocketLuckPath(rocketGrade: Int): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return when (rocketGrade) {
            1 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_1_luck.mp4"
            2 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_2_luck.mp4"
            3 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_3_luck.mp4"
            4 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_4_luck.mp4"
            else -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_5_luck.mp4"
        }
    }

    fun getLargeRocketGiffPath(rocketGrade: Int): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return when (rocketGrade) {
            1 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_1_giff.mp4"
            2 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_2_giff.mp4"
            3 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_3_giff.mp4"
            4 -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_4_giff.mp4"
            else -> "iguana_svga/iguana_kroom/iguana_rocket/iguana_rocket_large_level_5_giff.mp4"
        }
    }
}
