/*
 * Drives a room's VIP-membership screen. It loads the room's VIP info into roomState, works out a
 * JoinType from it, and publishes that type as a Flow for the UI to collect. The constructor
 * starts the first load, and each successful load calls refreshJoinType. That method either
 * fetches task info into vipInfoState or picks one of JOIN, APPLYING, FULL, APPLY or BLOCK. Every
 * request builds its parameter map from RoomApi and chooses one of two call paths on isDefaultEnv;
 * the other path runs JsonBodies.prepare on the map first.
 */
package unnamed

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class JoinRoomViewModel(val roomId: Int) : BaseViewModel2() {

    /**
     * Starts at JOIN, so collectors have a value before the first room response arrives; only this
     * class writes it.
     */
    private val joinTypeFlow by lazy {
        MutableLiveData(JoinType.JOIN)
    }

    /**
     * The identity map only turns the mutable LiveData into a read-only view, and asFlow then
     * exposes it to coroutine collectors.
     */
    val joinEventFlow by lazy {
        joinTypeFlow.map { it }.asFlow()
    }

    /**
     * Holds the last successful room VIP response; refreshJoinType reads roomInfo and roomVip from
     * it.
     */
    val roomState = mutableStateOf(RoomState())

    /**
     * Written only by loadTask, which runs only when roomInfo holds a valid userInfo.
     */
    val vipInfoState = mutableStateOf(VipInfo())

    /**
     * Loading here means the join type reflects the server without the UI having to ask.
     */
    init {
        loadRoomVipInfo()
    }

    /**
     * Acts on the type the UI currently shows. JOIN joins and then reloads. APPLY sends the same
     * join request, but on success it only switches the type to APPLYING without a reload.
     * APPLYING withdraws the application. FULL, BLOCK and any other type do nothing.
     */
    fun joinMember(joinType: JoinType) {
        when (joinType) {
            JoinType.JOIN -> {
                viewModelScope.launch {
                    val map = RoomApi.joinRoomVip(roomId)
                    // Both branches send the same map, but only the second one runs it through
                    // JsonBodies.prepare before its launcher.
                    val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                        JoinMemberLauncher(true, map)()
                    } else {
                        JsonBodies.prepare(map)
                        JoinMemberEncodedLauncher(false, false, map)()
                    }
                    if(response is ApiResult.ApiSuccess) {
                        // The reload lets refreshJoinType see the new membership state.
                        loadRoomVipInfo()
                    }
                }
            }

            JoinType.APPLY -> {
                viewModelScope.launch {
                    val map = RoomApi.joinRoomVip(roomId)
                    val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                        joinMember(true, map)
                    } else {
                        JsonBodies.prepare(map)
                        joinMemberRetry(false, false, map)
                    }
                    if(response is ApiResult.ApiSuccess) {
                        joinTypeFlow.setValue(JoinType.APPLYING)
                    }
                }
            }

            JoinType.APPLYING -> {
                viewModelScope.launch {
                    val map = RoomApi.quitApplyRoomVip(roomId)
                    val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                        joinRoomDispatcher(true, map)
                    } else {
                        JsonBodies.prepare(map)
                        joinRoomPostDispatcher(false, false, map)
                    }
                    if(response is ApiResult.ApiSuccess) {
                        // Clears the cached applyStatus so that refreshJoinType stops choosing
                        // APPLYING, without making another request.
                        roomState.value.roomInfo?.applyStatus = 0
                        refreshJoinType()
                    }
                }
            }
            else -> {}
        }
    }

    fun loadRoomVipInfo() {
        viewModelScope.launch {
            val map = RoomApi.getRoomVipInfo(roomId)
            val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                RoomVipInfoLoader(true, map).load()
            } else {
                JsonBodies.prepare(map)
                RoomVipInfoFlagLoader(false, false, map).load()
            }
            if(response is ApiResult.ApiSuccess) {
                // This must be assigned before refreshJoinType, because that method reads
                // roomState.value.
                roomState.value = response.value
                refreshJoinType()
            } else if(response is ApiResult.ApiError) {
            }
        }
    }

    fun quitRoomVip() {
        viewModelScope.launch {
            val map = RoomApi.quitRoomVip(roomId)
            val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                quitRoomVipOuterCoroutine(true, map)
            } else {
                JsonBodies.prepare(map)
                quitRoomVipRetryCoroutine(false, false, map)
            }
            if(response is ApiResult.ApiSuccess) {
                // The reload recomputes the join type once membership has ended.
                loadRoomVipInfo()
                ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), R.string.iguana_has_quit)
            } else if(response is ApiResult.ApiError) {
            }
        }
    }

    /**
     * Priority order: a valid userInfo loads task info and leaves the type unchanged. Otherwise
     * applyStatus 1 gives APPLYING, fullFlag 1 gives FULL, and vipLevel 2 or 3 gives APPLY or
     * BLOCK. A missing roomVip counts as level 1 and keeps JOIN. Example: applyStatus 0, fullFlag
     * 1, vipLevel 3 gives FULL. Nothing happens when roomInfo is null.
     */
    fun refreshJoinType() {
        roomState.value.roomInfo?.let { roomInfo ->
            if(roomInfo.userInfo.isValid()) {
                loadTask()
                return
            }
            var joinType = JoinType.JOIN
            if (roomInfo.applyStatus == 1) {
                joinType = JoinType.APPLYING
            }else if (roomState.value.roomVip?.fullFlag == 1) {
                joinType = JoinType.FULL
            } else {
                when (roomState.value.roomVip?.vipLevel ?: 1) {
                    1 -> {
                    }

                    2 -> {
                        joinType = JoinType.APPLY
                    }

                    3 -> {
                        joinType = JoinType.BLOCK
                    }
                }
            }
            // setValue must run on the main thread, which viewModelScope coroutines use by
            // default.
            joinTypeFlow.setValue(joinType)
        }
    }

    private fun loadTask() {
        viewModelScope.launch {
            val map = RoomApi.getVipTaskInfo(roomId)
            val response = if(Strategycentertadvappinfo.isDefaultEnv) {
                LoadTaskContinuation(true, map)
            } else {
                JsonBodies.prepare(map)
                LoadTaskWrapperContinuationOuter(false, false, map)
            }
            if(response is ApiResult.ApiSuccess) {
                vipInfoState.value = response.value
            } else if(response is ApiResult.ApiError) {
            }
        }
    }

    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds both fields to the caller's delay, so computeDelay(100) returns 300 + 400 + 100 = 800
     * and logs it.
     */
    fun computeDelay(delay: Long): Long {
        val computedDelay = baseDelay + extraDelay + delay
        logDelay(computedDelay)
        return computedDelay
    }

    /**
     * Writes the delay to the info log.
     */
    fun logDelay(time: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", time))
    }
}
