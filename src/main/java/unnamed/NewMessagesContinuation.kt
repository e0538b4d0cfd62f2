package unnamed

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import selraren.greater.safely.Strategycentertadvappinfo
import org.json.JSONObject
import sak.ipa.rty.R
import unnamed.ResourceUtils.getString
import selsavex.SelsaVex
import java.nio.charset.StandardCharsets

internal class NewMessagesContinuation(
    private val messages: List<V2TIMMessage>,
    private val fragment: MessageListFragment
) {

    operator fun invoke() {
        // Keeps bits 1 to 3 and clears bit 0 and every higher bit, for example 0x1F becomes 0xE.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var lastMessageText: String?
        var msg : ChatMessage?
        var receiveFromUserId = 0

        for (messageResult in messages) {
            // Reset per message so a skipped or failed message cannot carry text into the next
            // one.
            lastMessageText = ""
            msg = null
            try {
                //非0时按会话类型匹配会话，而不是按用户
                var sessionType = 0
                //会话固定为10000
                var systemSession = false
                //仅在新建会话时把空文本替换为默认文案
                var fallbackOnCreate = false
                //非null时同时更新会话的CP字段
                var courtingFlag: Int? = null
                var courtingValue = 0
                var courtingText = ""
                if (messageResult.customElem is V2TIMCustomElem) {
                    val data = messageResult.customElem.description
                    val json = JSONObject(data)
                    val key = json.getInt(StringResolver.decode("BxgbSw==="))
                    if (key == 200) {//关注
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        // Only type 3 makes a follow session; every other type is dropped.
                        if (body.getInt(StringResolver.decode("HhIMehAABA===")) == 3) {
                            lastMessageText = body.getString(StringResolver.decode("HQgIRQ===")) +
                                    getString(if (MessageListFragment.getFansCount(fragment) > 1) R.string.iguana_chat_follows_you else R.string.iguana_chat_follow_you)
                            sessionType = 2456
                        } else {
                            continue
                        }
                    } else if (key == 201) {//礼物
                        val info = GsonUtils.fromJsonClass(JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8)).toString(),MessageInfo::class.java)
                        if (info != null) {
                            // When the current user sent the gift, the session belongs to the
                            // receiver; otherwise it belongs to the sender.
                            if (info.senderId == Strategycentertadvappinfo.getInstance().userId) {
                                receiveFromUserId = info.receiverId
                                lastMessageText = StringFormatter.format(
                                    getString(if (info.gender == 0) R.string.iguana_session_body_gift_boy else R.string.iguana_session_body_gift_girl),
                                    info.giftCount,
                                    info.giftName
                                )
                            } else {
                                receiveFromUserId = info.senderId
                                lastMessageText = StringFormatter.format(
                                    getString(R.string.iguana_session_body_gift),
                                    info.giftCount,
                                    info.giftName
                                )
                            }
                        } else {
                            continue
                        }
                    } else if (key == 500) {
                        val noticeText = json.getString(StringResolver.decode("BwQTWg==="))
                        // System notices always go to session 10000, whatever the sender is.
                        systemSession = true
                        lastMessageText = noticeText
                    } else if (key == 600) {//打卡提醒
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        val type = body.getInt(StringResolver.decode("BwgGSzYDDUEG="))
                        val pairState = body.getInt(StringResolver.decode("EAAZWjYDFU8GAQo=="))
                        val amount = body.getInt(StringResolver.decode("AAIEXAw=="))

                        // pairState 0 gives the single-person text; type 1 picks the morning text,
                        // any other type the night text.
                        lastMessageText = if (pairState == 0) {
                            val templateString = getString(if (type == 1) R.string.iguana_morn_one_check_in_tip_for_self else R.string.iguana_night_one_check_in_tip_for_self)
                            StringFormatter.format(templateString, amount)
                        } else {
                            val templateString = getString(if (type == 1) R.string.iguana_morn_two_check_in_tips else R.string.iguana_night_two_check_in_tips)
                            StringFormatter.format(templateString, amount)
                        }
                        receiveFromUserId = messageResult.sender.toInt()
                    } else if (key == 601) {//响铃
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        val ringName = body.getString(StringResolver.decode("AQgFSTYeAEMX="))

                        lastMessageText = StringFormatter.format(getString(R.string.iguana_send_ring_text), ringName)
                        receiveFromUserId = messageResult.sender.toInt()
                    } else if (key == 602) {//解除CP
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))

                        // has() is checked first because getInt would throw on a missing key and
                        // drop the message.
                        lastMessageText = if (body.has(StringResolver.decode("AQQf=")) && body.getInt(StringResolver.decode("AQQf=")) == 2) {//强制解除
                            getString(R.string.iguana_forced_disconnect_cp_for_receiveer)
                        } else {
                            getString(R.string.iguana_disconnect_cp_tip)
                        }

                        receiveFromUserId = messageResult.sender.toInt()
                    } else if (key == 603) {
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        courtingValue = body.getInt(StringResolver.decode("AQgFSSAU="))
                        courtingText = body.getString(StringResolver.decode("AQgFSTwCDQ==="))
                        courtingFlag = 1

                        lastMessageText = getString(R.string.iguana_courting_tip)
                        receiveFromUserId = messageResult.sender.toInt()
                    } else if (key == 606) {//CP状态变更
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        val statusChangeType = body.getInt(StringResolver.decode("AQQf="))
                        receiveFromUserId = body.getInt(StringResolver.decode("Bw40WwAU="))

                        lastMessageText = getString(if (statusChangeType == 1) R.string.iguana_congratulations_for_cp else R.string.iguana_courting_status_refuse_tip_for_sender)
                        // Flag 0 clears the courting value and text on the matched session.
                        courtingFlag = 0
                        courtingValue = 0
                        courtingText = ""
                    } else if (key == 607) {//变更解除CP状态
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        val statusChangeType = body.getInt(StringResolver.decode("AQQf="))
                        receiveFromUserId = body.getInt(StringResolver.decode("Bw40WwAU="))

                        val stringRes = when (statusChangeType) {
                            1 -> R.string.iguana_agree_disconnect_cp_for_sender
                            3 -> R.string.iguana_refuse_disconnect_cp_for_sender
                            else -> 0
                        }

                        lastMessageText = if (stringRes != 0) getString(stringRes) else ""
                    } else if (key == 608) {//CP升级
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        // optInt yields 0 when the key is missing instead of throwing.
                        val cpLevel = body.optInt(StringResolver.decode("HwQdSwU=="))

                        lastMessageText = StringFormatter.format(getString(R.string.iguana_cp_level_upgrade_text), cpLevel)
                        receiveFromUserId = body.optInt(StringResolver.decode("Bw4eRw0=="))
                    } else if (key == 609) {//CP纪念日邀请
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        receiveFromUserId = body.optInt(StringResolver.decode("FRMEQw==="))
                        lastMessageText = getString(R.string.iguana_cp_memorial_day_invite)
                    } else if (key == 700) {
                        lastMessageText = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8)).getString(StringResolver.decode("AAkKXAwkBFYG="))
                        receiveFromUserId = messageResult.sender.toInt()
                        // An empty share text falls back to the default moment text.
                        lastMessageText = if (TextUtils.isEmpty(lastMessageText)) getString(R.string.iguana_share_moment) else lastMessageText
                    } else if (key == 1200) {
                        val jsonObject = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        receiveFromUserId = jsonObject.optInt(StringResolver.decode("FRMEQzwZBQ==="))
                        val inviteText = jsonObject.optString(StringResolver.decode("HhIM="))
                        // Id 0 means the payload had no usable inviter, so the message is dropped.
                        if (receiveFromUserId != 0) {
                            lastMessageText = inviteText
                        } else {
                            continue
                        }
                    } else if (key == 1500) {
                        val body = GsonUtils.fromJsonType(String(messageResult.customElem.data, StandardCharsets.UTF_8), object : TypeToken<CpMessageBody>(){}.type) as CpMessageBody
                        // Takes the id from userID, not sender like the other branches.
                        receiveFromUserId = StringFormatter.parseInt(messageResult.userID)
                        lastMessageText = body.text
                    } else if (key == 1600) {
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        receiveFromUserId = body.getInt(StringResolver.decode("Bw4eRw0=="))
                        lastMessageText = body.getString(StringResolver.decode("BwQTWg==="))
                    } else if (key == 1700) {//生日派对邀请
                        val body = JSONObject(String(messageResult.customElem.data, StandardCharsets.UTF_8))
                        receiveFromUserId = body.optInt(StringResolver.decode("FRMEQw==="))
                        lastMessageText = getString(R.string.iguana_birthday_party_invite)
                    } else {
                        // Unknown custom keys produce no session update.
                        continue
                    }
                } else {
                    receiveFromUserId =
                        messageResult.sender.toInt()
                    // Messages from 10000 read only the text element and may use the default text
                    // if the session is new.
                    if (receiveFromUserId == 10000) {
                        lastMessageText = messageResult.textElem.text
                        fallbackOnCreate = true
                    } else {
                        // When there is no text, image or sound element, the last message stays
                        // empty.
                        if (messageResult.textElem != null) lastMessageText = messageResult.textElem.text else if (messageResult.imageElem != null)
                            lastMessageText =
                                getString(R.string.iguana_msg_pic) else if (messageResult.soundElem != null) lastMessageText =
                            getString(R.string.iguana_msg_voice)
                    }
                }

                //判断会话列表中是否含有该会话，若有，则更新最近消息，若无，则创建
                val sessionUserId = if (systemSession) 10000 else receiveFromUserId
                // The size is read once, before the scan.
                val sessionSize = MessageListFragment.getListAdapterStatic(fragment)!!.dataSize
                var flag = false
                for (i in 0 until sessionSize) {
                    val item = MessageListFragment.getListAdapterStatic(fragment)!!.items[i]
                    // sessionType is set only by key 200 (2456).
                    if (item != null && (if (sessionType != 0) item.type == sessionType else item.userId == sessionUserId)) {
                        item.timestamp = messageResult.timestamp
                        item.unreadCount++
                        item.lastMessage = lastMessageText
                        // Courting fields are written only by keys 603 and 606; other messages
                        // leave the stored values as they are.
                        if (courtingFlag != null) {
                            item.courtingValue = courtingValue
                            item.courtingText = courtingText
                            item.courtingFlag = courtingFlag
                        }
                        // Existing sessions are refreshed at position 0; break stops at the first
                        // matching item.
                        MessageListFragment.refreshItemStatic(fragment,0, item)
                        flag = true
                        break
                    }
                }

                // A new session is built only when no existing item matched.
                if (!flag) {
                    msg = ChatMessage()
                    msg.timestamp = messageResult.timestamp
                    if (sessionType != 0) msg.type = sessionType else msg.userId = sessionUserId
                    // unreadCount starts from the ChatMessage default and counts this message.
                    msg.unreadCount++
                    if (fallbackOnCreate && TextUtils.isEmpty(lastMessageText)) {
                        lastMessageText = getString(R.string.iguana_share_moment)
                    }
                    msg.lastMessage = lastMessageText
                    if (courtingFlag != null) {
                        msg.courtingValue = courtingValue
                        msg.courtingText = courtingText
                        msg.courtingFlag = courtingFlag
                    }
                }

                //同步保存CP状态
                if (courtingFlag == 1) {
                    ChatSessionStore.getInstance(fragment.activity).updateCourting(receiveFromUserId, 1, courtingValue, courtingText)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }

            //过滤item并保存
            if (msg != null && !MessageListFragment.filterItem(fragment, msg)) {
                MessageListFragment.refreshItemStatic(fragment ,0, msg)
            }

        }

        // One event is posted after the whole batch, not one per message; 0 means no message set a
        // user id.
        if (receiveFromUserId != 0) {
            EventBusHelper.post(ChatEvent(receiveFromUserId.toString()))
        }
    }
}
