/*
 * Builds the Compose parts of a room membership page: a header with avatar, name, member count and
 * a "more" button, a task heading that opens a web page, level cards with gradient progress bars,
 * a reward strip, task rows and a join button. showRoadbookPage is the entry point. It gets a
 * RoadbookViewModel, reads its roomState and passes it to showVipInfo. The "more" callback from
 * showVipInfo slides up a modal bottom sheet with three options. The quit option hides the sheet
 * and raises a confirm dialog, and only confirming that dialog calls quitMembership on the view
 * model. Every other composable here takes plain data and callbacks and remembers no state of its
 * own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.launch
import selraren.greater.safely.App
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import sak.ipa.rty.R

/**
 * Header row for the room. The avatar and text column come first, and the column's weight takes
 * all leftover width, so the more icon stays at the far end. memberType decides whether the icon
 * is live; its default of 10 leaves it dimmed unless a caller passes another value.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showVipInfo(
    roomVipInfo: RoomState,
    memberType: Int = 10,
    onMoreClick: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 60dp avatar is clipped to the theme's large shape and uses the shared page margin so
        // it lines up with the other sections.
        GlideImage(
            model = roomVipInfo.vipRoom?.avatar,
            contentDescription = "",
            modifier = Modifier
                .padding(start = pageHorizontalPadding, top = 20.dp)
                .size(60.dp)
                .clip(MaterialTheme.shapes.large)
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp, top = 20.dp)
                .wrapContentHeight()
                .weight(1f, true)
        ) {
            // A missing vipRoom or name fills the membership title with an empty string, so only
            // the template text renders.
            Text(
                stringResource(R.string.iguana_num_membership, roomVipInfo.vipRoom?.name ?: ""),
                color = PrimaryTextColor,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            Row(
                modifier = Modifier.padding(top = 2.dp).clickable { },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The member count falls back to 0 when vipRoom or its count is null.
                Text(
                    stringResource(R.string.iguana_member_num, roomVipInfo.vipRoom?.memberCount ?: 0),
                    color = SecondaryTextColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.smallTitle
                )
                Image(
                    painterResource(R.drawable.iguana_to_more),
                    "",
                    modifier = Modifier.padding(top = 2.dp).size(14.dp)
                )
            }
        }
        // Types 500 and 10 cannot open the more menu, so the button is dimmed
        val canMore = memberType != 500 && memberType != 10
        // Only the icon and its alpha depend on canMore; the click handler is attached in both
        // cases and passes canMore along, so the caller also gets calls with false and must ignore
        // them itself. Example: memberType 500 gives canMore false, the desc icon at 50% alpha,
        // and onMoreClick(false) on tap.
        Image(
            painterResource(
                if (canMore) R.drawable.iguana_action_more_point else R.drawable.iguana_action_desc_black_70
            ),
            "",
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 10.5.dp, end = pageHorizontalPadding)
                .size(24.dp)
                .alpha(if (canMore) 1f else 0.5f)
                .clickable { onMoreClick(canMore) }
        )
    }
}

/**
 * Heading row for the task section, with a link on the right that shows today's points.
 */
@Composable
fun showIntegralTask(taskList: VipInfo) {
    Row(
        modifier = Modifier
            .padding(start = pageHorizontalPadding, top = 17.5.dp, end = pageHorizontalPadding)
            .height(40.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is picked by comparing type with 500 directly, while the link below is picked
        // through MemberTypeUtils.isIntegralType, so the two choices come from separate tests.
        Text(
            stringResource(
                if (taskList.type == 500) {R.string.iguana_integral_method
                } else {R.string.iguana_upgrade_task
                }
            ),
            modifier = Modifier.weight(1f, true),
            color = SecondaryTextColor,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
        Row(modifier = Modifier.wrapContentHeight().wrapContentWidth().clickable {
            // Tapping the right-hand row opens a page through PalertviewdelegateActivity, using
            // the application instance as context; the URL comes from Formatter.buildUrl with the
            // chosen endpoint and the argument 1.
            PalertviewdelegateActivity.launchWithUrl(App.getInstance(), Formatter.buildUrl(if (MemberTypeUtils.isIntegralType(taskList.type)) {
                ApiEndpoints.INTEGRAL_TASK_URL
            } else {
                ApiEndpoints.UPGRADE_TASK_URL
            }, 1))
        }, verticalAlignment = Alignment.CenterVertically) {
            // todayPoints is formatted into the resource string as it is.
            Text(
                stringResource(R.string.iguana_points_today, taskList.todayPoints),
                color = SecondaryTextColor,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
            Image(painterResource(R.drawable.iguana_to_more), "", modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Level card for the room: icon on the left, current level above a progress bar, next level at the
 * right, and the exp count drawn over the bar.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showMemberLevel(levelInfo: IguanaLevelInfo?) {
    ConstraintLayout(
        modifier = Modifier
            .padding(pageHorizontalPadding, 10.dp, pageHorizontalPadding, 7.5.dp)
            .wrapContentHeight(Alignment.Top)
            .fillMaxWidth()
            .background(Color(0xFFE6CCFD), MaterialTheme.shapes.medium)
            .padding(10.dp, 5.dp, 10.dp, 5.dp)
            .clickable { }
    ) {
        // progressText is not part of the chain; it is centred on the bar, so it floats over the
        // bar instead of taking its own row.
        val (icon, levelText, nextLevelText, progressText, progressBar) = createRefs()
        // The packed chain keeps the level label and the bar together as one block centred
        // vertically in the card, with the icon centred beside them.
        createVerticalChain(levelText, progressBar, chainStyle = ChainStyle.Packed)
        GlideImage(
            model = levelInfo?.icon,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(40.dp, 37.44.dp)
        )
        Text(
            stringResource(R.string.iguana_lv_num, levelInfo?.level ?: 0),
            modifier = Modifier.constrainAs(levelText) {
                start.linkTo(icon.end)
                // Anchoring the label's bottom to the bar's top is the link that joins it into the
                // chain with progressBar.
                bottom.linkTo(progressBar.top)
            },
            color = Color(0xFFE56B00),
            style = MaterialTheme.typography.levelLabel
        )
        // The next level is only shown below the top level
        if (levelInfo == null || levelInfo.level < 30) {
            // With levelInfo null the label reads level 0+1, which is 1. Level 29 shows 30, and
            // from level 30 up this label is left out.
            Text(
                stringResource(R.string.iguana_lv_num, (levelInfo?.level ?: 0) + 1),
                modifier = Modifier.constrainAs(nextLevelText) {
                    top.linkTo(levelText.top)
                    end.linkTo(parent.end)
                },
                color = Color(0xFFE56B00),
                style = MaterialTheme.typography.levelLabel
            )
        }
        // Progress is exp divided by nextLevelExp; for example, exp 150 of 600 gives 0.25. A null
        // or non-positive nextLevelExp gives 0 and avoids dividing by zero. The 1L fallback in the
        // divisor only satisfies nullability, since this branch already requires a positive value.
        // The ratio is not clamped, so exp above nextLevelExp yields more than 1.
        val progress = if ((levelInfo?.nextLevelExp ?: 0L) > 0L) { ((levelInfo?.exp ?: 0L).toFloat() / (levelInfo?.nextLevelExp ?: 1L)) } else {0f}
        GradientProgressBar(
            progress,
            Modifier
                .constrainAs(progressBar) {
                    // The bar starts under the level label, not under the icon, and stretches to
                    // the card's end through fillToConstraints.
                    start.linkTo(levelText.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(8.dp),
            backgroundColor = Color(0xFFFF8C61).copy(alpha = 0.3f),
            brush = Brush.horizontalGradient(listOf(Color(0xFFFF4C3E), Color(0xFFFFA200)))
        )
        // With no levelInfo the text reads 0 over 1, matching the fallbacks, while the bar itself
        // shows 0.
        Text(
            stringResource(
                R.string.iguana_kroom_act_level,
                levelInfo?.exp ?: 0L,
                levelInfo?.nextLevelExp ?: 1L
            ),
            modifier = Modifier.constrainAs(progressText) {
                // centerTo places the text over the middle of the bar in both directions, which is
                // why it is white and only 8sp.
                centerTo(progressBar)
            },
            color = Color.White,
            fontSize = 8.sp
        )
    }
}

/**
 * Join button whose colour and two lines of text depend on joinType. The caller supplies the click
 * action for every state, including the two that read "cannot join".
 */
@Composable
private fun drawJoinButton(
    joinType: JoinType,
    onClick: () -> Unit
) {
    var bgColor: Color
    var buttonText: Int
    var subText: Int
    // Each branch sets all three values, which Kotlin needs before they are read below. FULL and
    // BLOCK share the dimmed scrim background and title and differ only in the subtitle. APPLYING
    // switches the title to cancelling the application, and the else branch gives any other value
    // the plain join look.
    when (joinType) {
        JoinType.FULL -> {
            bgColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f)
            buttonText = R.string.iguana_cannot_join
            subText = R.string.iguana_kroom_membership_full
        }

        JoinType.BLOCK -> {
            bgColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f)
            buttonText = R.string.iguana_cannot_join
            subText = R.string.iguana_kroom_membership_owner_banned_application
        }

        JoinType.APPLY -> {
            bgColor = JoinButtonColor
            buttonText = R.string.iguana_become_member
            subText = R.string.iguana_kroom_mewmber_join_admin
        }

        JoinType.APPLYING -> {
            bgColor = ApplyingButtonColor
            buttonText = R.string.iguana_cancel_apply
            subText = R.string.iguana_applied_waiting_for_approval
        }

        else -> {
            bgColor = JoinButtonColor
            buttonText = R.string.iguana_become_member
            subText = R.string.iguana_join_after_click
        }
    }
    // Padding comes before height and background, so the 57dp pill is drawn inside the 20dp side
    // margins, below a 41dp gap, instead of filling that space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 41.dp, end = 20.dp)
            .height(57.dp)
            .background(bgColor, CircleShape)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(buttonText),
            color = MaterialTheme.colorScheme.surfaceTint,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            stringResource(subText),
            color = SecondaryTextColor,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Reward section: a heading row with a see-more link, then a horizontally scrolling row of award
 * icons.
 */
@Composable
fun showRewards(isSelected: Boolean, awardIconDatas: List<AwardIconData>) {
    Column {
        Row(
            modifier = Modifier
                .padding(start = pageHorizontalPadding, end = pageHorizontalPadding)
                .height(40.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.iguana_bonus_points),
                modifier = Modifier.weight(1f, true),
                color = SecondaryTextColor,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            Row(modifier = Modifier.wrapContentHeight().wrapContentWidth().clickable {
                // The second argument to buildUrl is 2 when isSelected is true and 3 otherwise;
                // the endpoint is always REWARD_URL.
                PalertviewdelegateActivity.launchWithUrl(App.getInstance(), Formatter.buildUrl(ApiEndpoints.REWARD_URL, if (isSelected) 2 else 3))
            }, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.iguana_see_more),
                    color = SecondaryTextColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
                Image(painterResource(R.drawable.iguana_to_more), "", modifier = Modifier.size(16.dp))
            }
        }
        // Items are produced by index over the list size, so an empty list leaves only the
        // heading. The row has start padding only, so items can scroll out to the far edge.
        LazyRow(modifier = Modifier.padding(start = pageHorizontalPadding)) {
            items(awardIconDatas.size) { index ->
                showRewardItem(awardIconDatas[index])
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showRewardItem(awardIconData: AwardIconData) {
    // Fixed 80dp tile: a 60dp icon at the top and the name at the bottom, cut to one line with an
    // ellipsis; a null name shows as empty text.
    Box(modifier = Modifier.size(80.dp)) {
        GlideImage(
            model = awardIconData.icon,
            contentDescription = "",
            modifier = Modifier.size(60.dp).align(Alignment.TopCenter)
        )
        Text(
            awardIconData.name.orEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter),
            color = SecondaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Entry screen: a bottom panel with the room header sits over a full-screen area whose tap calls
 * onCloseClick, plus a modal sheet of membership options.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showRoadbookPage(width: Int, onTaskClick: (String) -> Unit, onCloseClick: () -> Unit) {
    // viewModel() runs the factory only when its store has no instance yet, so width is read on
    // first creation and later values are not passed in.
    val viewModel: RoadbookViewModel = viewModel(factory = simpleViewModelFactory { RoadbookViewModel(width) })
    val uiState = viewModel.roomState.value
    // The sheet starts hidden. show and hide are suspend calls, which is why they run in the
    // coroutine scope below.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetContent = {
            var showQuitDialog by remember { mutableStateOf(false) }
            if (showQuitDialog) {
                // Confirm calls quitMembership and then closes the dialog; dismissing or
                // cancelling only closes it.
                ConfirmDialog(
                    content = stringResource(R.string.iguana_quit_membership_desc),
                    title = stringResource(R.string.iguana_quit_membership),
                    confirmText = stringResource(R.string.iguana_do_exit),
                    onDismiss = { showQuitDialog = false },
                    onConfirm = {
                        viewModel.quitMembership()
                        showQuitDialog = false
                    },
                    onCancel = { showQuitDialog = false }
                )
            }
            Column {
                // The rules row only hides the sheet; no other action is attached to it.
                Box(
                    modifier = Modifier.height(57.dp).fillMaxWidth().clickable {
                        scope.launch { sheetState.hide() }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.iguana_view_rules),
                        color = PrimaryTextColor,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.BottomStart)
                            .background(DividerColor)
                    )
                }
                Box(
                    modifier = Modifier.height(57.dp).fillMaxWidth().clickable {
                        // The hide is launched in a coroutine and the flag is set right after it,
                        // so the dialog is requested while the sheet is still sliding away.
                        scope.launch { sheetState.hide() }
                        showQuitDialog = true
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.iguana_quit_membership),
                        color = PrimaryTextColor,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.BottomStart)
                            .background(DividerColor)
                    )
                }
                // The cancel row only hides the sheet, and it has no divider because it is the
                // last row.
                Box(
                    modifier = Modifier.height(57.dp).fillMaxWidth().clickable {
                        scope.launch { sheetState.hide() }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.iguana_cancel),
                        color = SecondaryTextColor,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        },
        modifier = Modifier.clickable { onCloseClick() },
        sheetState = sheetState
    ) {
        // A full-size box anchored at BottomStart pins the panel to the bottom. Taps outside the
        // panel reach the layout's clickable and call onCloseClick.
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(), contentAlignment = Alignment.BottomStart) {
            // The empty clickable consumes taps on the panel so they do not reach the outer
            // handler and close the page. The height stays between 150 and 441dp, and only the top
            // corners are rounded.
            Surface(
                modifier = Modifier
                    .heightIn(150.dp, 441.dp)
                    .wrapContentHeight(Alignment.Bottom)
                    .fillMaxWidth()
                    .clickable { },
                shape = MaterialTheme.shapes.large.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                // A missing roomInfo or status falls back to 10, which disables the more button,
                // so the sheet cannot open while roomInfo is null.
                Column {
                    // The caller's standing in the room is the memberType: owners (500) and
                    // non-members (10) get no sheet, so this lambda calls show for the others.
                    showVipInfo(uiState, uiState.roomInfo?.status ?: 10, onMoreClick = { canMore ->
                        if (canMore) {
                            // Only a true canMore reaches show; a false value from a dimmed button
                            // is dropped here.
                            scope.launch { sheetState.show() }
                        }
                    })
                }
            }
        }
    }
}

/**
 * One 60dp task row. When expanded is true, the right side switches from an action button to a
 * points count, and a description may appear next to the title.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showTaskItem(
    task: TaskInfo,
    expanded: Boolean,
    onTaskClick: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(start = pageHorizontalPadding, end = pageHorizontalPadding)
    ) {
        val (icon, title, reward, action, desc) = createRefs()
        // Title and reward are packed as a vertical pair centred in the row, while the icon and
        // the action are each centred on their own.
        createVerticalChain(title, reward, chainStyle = ChainStyle.Packed)
        GlideImage(
            model = task.icon,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .size(40.dp)
        )
        Text(
            task.title.orEmpty(),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end)
                bottom.linkTo(reward.top)
            },
            color = MaterialTheme.colorScheme.secondary,
            maxLines = 1,
            style = MaterialTheme.typography.smallTitle
        )
        if (expanded && !task.desc.isNullOrEmpty()) {
            // The condition rules out null and empty text, so the !! cannot throw. The description
            // sits after the title and is bounded on the right by the action.
            Text(
                text = task.desc!!,
                modifier = Modifier.constrainAs(desc) {
                    start.linkTo(title.end)
                    top.linkTo(title.top)
                    end.linkTo(action.start)
                },
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
        // fillToConstraints gives the reward text exactly the width between the title's start and
        // the action, so long text ends in an ellipsis instead of running under the button.
        Text(
            task.reward.orEmpty(),
            modifier = Modifier.constrainAs(reward) {
                start.linkTo(title.start)
                end.linkTo(action.start)
                width = Dimension.fillToConstraints
            },
            color = SecondaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
        Row(
            modifier = Modifier
                .constrainAs(action) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
                .wrapContentHeight()
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Expanded rows show the points with a small icon and no button, so onTaskClick cannot
            // be triggered from them.
            if (expanded) {
                Image(
                    painterResource(R.drawable.iguana_kroom_vip_task_icon),
                    "",
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    task.points.toString(),
                    modifier = Modifier.padding(start = 1.dp),
                    color = Color(0xFFFF8022),
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            } else {
                // Status 1 picks the completed label and a 40% alpha background; any other status
                // shows the to-finish label at full colour. The click is attached either way and
                // passes jumpUrl, or an empty string when it is null.
                TaskButton(
                    text = if (task.status == 1) stringResource(R.string.iguana_completed) else stringResource(R.string.iguana_to_finish),
                    modifier = Modifier.height(24.dp).widthIn(min = 60.dp).wrapContentWidth(),
                    textStyle = MaterialTheme.typography.caption,
                    backgroundColor = if (task.status == 1) {
                        MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.4f)
                    } else {
                        MaterialTheme.colorScheme.errorContainer
                    },
                    onClick = { onTaskClick(task.jumpUrl.orEmpty()) }
                )
            }
        }
    }
}

/**
 * User level card: avatar, a name drawn by an inflated view layout, and a purple progress bar with
 * the exp count laid over it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showUserLevel(userInfo: RoomInfo2?, nickname: String?) {
    Row(
        modifier = Modifier
            .padding(pageHorizontalPadding, 10.dp, pageHorizontalPadding, 7.5.dp)
            .wrapContentHeight(Alignment.Top)
            .fillMaxWidth()
            .background(Color(0xFFE6CCFD).copy(alpha = 0.3f), MaterialTheme.shapes.medium)
            .clickable { }
            .padding(10.dp, 5.dp, 10.dp, 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideImage(
            model = userInfo?.avatar,
            contentDescription = "",
            modifier = Modifier.size(40.dp).clip(CircleShape)
        )
        Column(
            modifier = Modifier.padding(start = 10.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            // The update block sets the name and its colour from nickname and nickColor.
            // AndroidViewBinding runs it after inflation and again whenever the composable
            // recomposes with new values.
            AndroidViewBinding(
                LayoutUserNameBinding::inflate,
                modifier = Modifier.height(15.dp).wrapContentWidth()
            ) {
                tvName.text = nickname
                Formatter.setNameColor(userInfo?.nickColor, tvName)
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // Same ratio as the room level card: exp 50 of 200 gives 0.25, and a missing or
                // non-positive nextLevelExp gives 0.
                val progress = if ((userInfo?.levelInfo?.nextLevelExp ?: 0L) > 0L) {
                    (userInfo?.levelInfo?.exp ?: 0L).toFloat() / (userInfo?.levelInfo?.nextLevelExp ?: 1L)
                } else {
                    0f
                }
                GradientProgressBar(
                    progress,
                    Modifier.height(8.dp).fillMaxWidth(),
                    backgroundColor = Color(0xFFEBCEFF),
                    brush = Brush.horizontalGradient(listOf(Color(0xFF7B5BFF), Color(0xFFB16DFF)))
                )
                // The Box centres this text, so it is drawn over the middle of the bar; missing
                // level data reads 0 over 1.
                Text(
                    stringResource(
                        R.string.iguana_kroom_act_level,
                        userInfo?.levelInfo?.exp ?: 0L,
                        userInfo?.levelInfo?.nextLevelExp ?: 1L
                    ),
                    color = Color.White,
                    fontSize = 8.sp
                )
            }
        }
    }
}
