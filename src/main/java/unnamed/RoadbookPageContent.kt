/*
 * Renders a room's roadbook page in Compose, with the layout chosen by the numeric status of the
 * room info held in RoomState. RoadbookPageContent draws a gradient header, then a VIP info block
 * whose callback either reloads data through RoadbookLoader on the given scope or opens a web
 * page. A status-specific level section follows, then a lazy list built by buildLazyColumn once
 * room info exists. That list shows a title, then either rewards from JoinRoomViewModel's VIP info
 * state or a join button driven by its join event flow.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import sak.ipa.rty.R

@Composable
fun RoadbookPageContent(
  roomState: RoomState,
  scope: CoroutineScope,
  loader: RoadbookLoader,
  joinViewModel: JoinRoomViewModel,
  onTitle: (String) -> Unit
) {
  // Gradient header behind the page content
  Box(
    modifier = Modifier
      .height(157.5.dp)
      .background(Brush.verticalGradient(listOf(roadbookHeaderColor, Color.Transparent)))
  )
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight(Alignment.Top)
      .padding(bottom = 25.dp)
  ) {
    // When room info is missing, the status falls back to 10, the same value for which
    // buildLazyColumn shows the join button instead of rewards.
    showVipInfo(
      roomState,
      roomState.getRoomInfo()?.getStatus() ?: 10,
      { success ->
        if (success) {
          // A successful result reloads the page on the caller's scope; a failed one opens the
          // page built from deviceDataPath with argument 1.
          scope.launch { loader.load() }
        } else {
          PalertviewdelegateActivity.launchWebPage(
            Strategycentertadvappinfo.appInsets(),
            format(deviceDataPath, 1)
          )
        }
      }
    )
    // Status 500 shows member level info and 200 or 100 show user level; any other status, or no
    // room info, adds nothing here.
    when (roomState.getRoomInfo()?.getStatus()) {
      500 -> showMemberLevel(roomState.getRoomVip()?.getLevelInfo())
      200, 100 -> showUserLevel(
        roomState.getRoomInfo(),
        roomState.getRoomVip()?.getUserLevel()
      )
      else -> {}
    }

    // buildLazyColumn reads room info again itself, so this check only decides whether the list
    // exists at all.
    if (roomState.getRoomInfo() != null) {
      LazyColumn(
        modifier = Modifier
          .wrapContentHeight()
          .padding(top = 10.dp)
      ) {
        buildLazyColumn(roomState, joinViewModel, onTitle)
      }
    }
  }

  // Every status except 500 shows this badge, including when room info is null, because null !=
  // 500 is true.
  if (roomState.getRoomInfo()?.getStatus() != 500) {
    Row(
      modifier = Modifier
        .wrapContentHeight(Alignment.Top)
        .wrapContentWidth(Alignment.End)
        .padding(top = 50.dp)
        .height(25.dp)
        .background(
          levelBadgeColor.copy(alpha = 0.6F),
          RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
        )
        .clickable {
          PalertviewdelegateActivity.launchWebPage(
            Strategycentertadvappinfo.appInsets(),
            format(levelPagePath, 3)
          )
        },
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(R.drawable.iguana_kroom_member_rank),
        contentDescription = "",
        modifier = Modifier
          .padding(start = 9.5.dp, end = 3.5.dp)
          .size(16.dp)
      )
      // A missing VIP or level info shows level 0 through the fallback in the Text below.
      val level = roomState.getRoomVip()?.getLevelInfo()
      Text(
        text = stringResource(R.string.iguana_lv_num, level?.getLevel() ?: 0),
        color = MaterialTheme.colorScheme.secondary,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium
      )
      Image(
        painter = painterResource(R.drawable.iguana_icon_go_to_black),
        contentDescription = "",
        modifier = Modifier
          .padding(end = 12.5.dp)
          .size(14.dp)
          .mirrorForRtl()
      )
    }
  }
}

/**
 * The title item is always added first, and it receives true only when room info exists with
 * status 500.
 */
private fun LazyListScope.buildLazyColumn(
  roomState: RoomState,
  joinViewModel: JoinRoomViewModel,
  onTitle: (String) -> Unit
) {
  item {
    val roomInfo = roomState.getRoomInfo()
    showRoadbookTitle(roomInfo != null && roomInfo.getStatus() == 500, roomState.getRoomData())
  }
  val roomInfo = roomState.getRoomInfo()
  // Null room info or status 10 gives a single join item; any other status gives a header plus one
  // row per reward.
  if (roomInfo != null && roomInfo.getStatus() != 10) {
    // The VIP info is read from the state's current value, and the row count and every row index
    // below use that same object.
    val vipInfo = joinViewModel.getVipInfoState().value
    item {
      showRoadbookHeader(vipInfo)
    }
    // The row count comes from the rewards size, and row i shows getRewards()[i]; for example,
    // three rewards give three rows after the header.
    items(vipInfo.getRewards().size) { index ->
      val item = vipInfo.getRewards()[index]
      showRoadbookItem(
        item,
        GiftUser.isMemberUser(vipInfo.getUser()),
        onTitle
      )
    }
  } else {
    item {
      showJoinItem(joinViewModel)
    }
  }
}

@Composable
private fun showJoinItem(joinViewModel: JoinRoomViewModel) {
  // The join type starts as JOIN until the flow emits, and a click passes the latest collected
  // value back to onJoinClick.
  val joinType by joinViewModel.getJoinEventFlow().collectAsState(JoinType.JOIN)
  showJoinButton(joinType) { joinViewModel.onJoinClick(joinType) }
}
