/*
 * Routes a banner tap by its fields: a non-empty linkUrl either opens as a URL or enters a room;
 * otherwise a non-empty linkText enters a room or launches PalertviewdelegateActivity. After every
 * branch, including none, a tracking message is sent.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.net.Uri
import android.view.View

import selraren.greater.safely.inroom.category.PalertviewdelegateActivity

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.EventParams
import unnamed.RoomController
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.UiHelpers
import unnamed.VideoInfo

class ItemClickAction(private val item: FloatingBannerView.BannerItem, private val view: View) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!StringUtils.isEmpty(item.linkUrl)) {
            val linkUri = Uri.parse(item.linkUrl)
            val linkPath = StringUtils.format(StringDecoder.decode("VhJOXQ==="), linkUri.authority, linkUri.path)
            var cleanPath = linkPath
            // While the joined path starts with the decoded prefix, one character is dropped per
            // pass.
            while (cleanPath.startsWith(StringDecoder.decode("XA==="))) {
                cleanPath = cleanPath.substring(1)
            }
            // The match is case-insensitive and opens the full original linkUrl, not the cleaned
            // path.
            if (StringDecoder.decode("AQ4EQw===").equals(cleanPath, true)) {
                ActivityRouter.openUrl(view.context, item.linkUrl)
            } else {
                val roomId = RoomController.instance.roomId
                // A positive current room id takes priority over item.count; e.g. roomId 0 and
                // count 57 enters code 57, and if both are zero or less nothing happens.
                val videoCode = if (roomId > 0) roomId else item.count
                if (videoCode > 0) {
                    val videoInfo = VideoInfo().apply {
                        code = videoCode.toString()
                    }
                    RoomController.instance.enterRoom(videoInfo, 0, item.linkUrl, 0.0f)
                }
            }
        } else if (!StringUtils.isEmpty(item.linkText)) {
            // Reached only when linkUrl is empty; unlike the URL branch, this passes rewardValue
            // instead of 0.0f.
            if (item.count > 0) {
                val videoInfo = VideoInfo().apply {
                    code = item.count.toString()
                }
                RoomController.instance.enterRoom(videoInfo, 0, item.linkText, item.rewardValue)
            } else if (StringUtils.isValid(item.linkText)) {
                PalertviewdelegateActivity.launchWithRatio(view.context, item.linkText, item.rewardValue)
            }
        }
        // Runs after the branches, so taps that open nothing are still tracked.
        UiHelpers.sendMessage("lenUx/7EhIrkndrrhNqh=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU==")), StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="))
    }
}
