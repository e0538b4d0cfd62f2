/*
 * Applies a map of group attributes to the room's info and settings, then reports through the
 * callback whether anything counted as a change. Each of four recognised keys holds a JSON string
 * that is parsed and copied into setters. Other keys, including null, are skipped. A parse failure
 * or a value that is not a String is logged and drops only that entry, and the loop goes on. The
 * callback runs once at the end, and only while the given scope is active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.json.JSONObject

/*
 * Applies changed group attributes to the room and reports whether the room info changed
 */
class GroupAttributesCoroutine(
    private val attributes: Map<String?, Any?>,
    private val callback: Function1<Boolean?, Unit?>,
    private val room: ChatRoomManager,
) {

    suspend fun run(scope: CoroutineScope) {
        // It starts false, so an empty map, or one with no recognised keys, reports false.
        var changed = false

        for (entry in attributes.entries) {
            val key = entry.key

            when {
                key == iguanaStr("AQ4EQyAeB0E==") -> {
                    try {
                        // The cast and the parse happen before any setter, so a bad value leaves
                        // all of this entry's fields as they were.
                        val json = JSONObject(entry.value as String)

                        // optString returns an empty string for a missing field, so an absent
                        // field overwrites the stored value with empty text instead of keeping it.
                        room.roomInfo().setTitle(
                            json.optString(iguanaStr("AQ8KQww=="))
                        )

                        room.roomInfo().settings().setIntro(
                            json.optString(iguanaStr("ERQHQgwECEA=="))
                        )

                        room.roomInfo().settings().setTagText(
                            json.optString(iguanaStr("BwAHRTYEDl4bFw==="))
                        )

                        room.roomInfo().settings().setCategory(
                            json.optString(iguanaStr("AwgIcRwCDQ==="))
                        )

                        room.roomInfo().settings().setNotice(
                            json.optString(iguanaStr("BwkOQwwlE0I=="))
                        )

                        room.roomInfo().settings().setNoticeDetail(
                            json.optString(iguanaStr("BwkOQww0CFc4BxYd="))
                        )

                        changed = true
                    } catch (e: Exception) {
                        Logger2.warn(ChatRoomManager.tag, e)
                    }
                }

                // Only adds a missing member; does not count as a change
                key == iguanaStr("HBYFSxs5D0gd=") -> {
                    try {
                        val json = JSONObject(entry.value as String)

                        // The host status is set even when the host is already a room member.
                        room.roomInfo().setHostStatus(
                            json.optInt(iguanaStr("BggP="))
                        )

                        if (
                            room.findUser(
                                room.roomInfo().hostId()
                            ) == null
                        ) {
                            // A preset member is built from the JSON only when the room has no
                            // user with the host id. An existing user is left unchanged.
                            val user = GiftUser().apply {
                                setExtra(
                                    GiftUser.RoomMemberExtra()
                                )

                                setUserId(
                                    room.roomInfo().hostId()
                                )

                                setRole(
                                    json.optInt(iguanaStr("AQ4HSw==="))
                                )

                                setAvatar(
                                    json.optString(iguanaStr("HQgIRQ==="))
                                )

                                // This copies the avatar that was just set, so it must stay after
                                // setAvatar.
                                setOriginalAvatar(
                                    avatar()
                                )

                                extra.setName(
                                    json.optString(iguanaStr("EhcKWggC="))
                                )

                                extra.extraInfo = json.optString(iguanaStr("EgIfegAEDUsB="))

                                extra.setSign(
                                    json.optString(iguanaStr("HgQPTwU=="))
                                )

                                isPreset = true
                            }

                            room.addUser(user)
                        }
                    } catch (e: Exception) {
                        Logger2.warn(ChatRoomManager.tag, e)
                    }
                }

                key == iguanaStr("AQ4EQzoEAFoHBw===") -> {
                    try {
                        val json = JSONObject(entry.value as String)

                        room.roomInfo().settings().setSeatMode(
                            json.optInt(iguanaStr("HggIcQQfBUs=="))
                        )

                        room.roomInfo().settings().setSeatList(
                            json.optString(iguanaStr("AwAYXR4U="))
                        )

                        // For example, if the stored id already equals the parsed one, the mode
                        // and list are still updated but changed stays false.
                        val seatId = json.optString(iguanaStr("HwQdSwUvDEsWFRU=="))

                        if (
                            seatId !=
                            room.roomInfo().settings().currentSeatId()
                        ) {
                            room.roomInfo().settings().setCurrentSeatId(
                                seatId
                            )

                            changed = true
                        }

                        if (
                            json.has(iguanaStr("BwQTWjYTDkAUHR4=="))
                        ) {
                            // This runs only when the JSON has that key, after the seat settings
                            // above are already applied.
                            room.launchInScope {
                                GroupAttributesTask(json).run()
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.warn(ChatRoomManager.tag, e)
                    }
                }

                key == iguanaStr("FAAGSyAeB0E==") -> {
                    try {
                        val json = JSONObject(entry.value as String)

                        room.roomInfo().settings().setGameMode(
                            json.optInt(iguanaStr("FAAGSzYEGF4X="))
                        )

                        room.roomInfo().settings().setGameOption(
                            json.optInt(iguanaStr("HwgfWgUVPkkTGRwsFRJeDA==="))
                        )

                        // A missing field gives 0 here and 8 in the next setter, while the two
                        // fields above fall back to 0 through optInt.
                        room.roomInfo().settings().setMicNum(
                            json.optInt(
                                iguanaStr("Gw4YWjYdCE0tGgwe="),
                                0,
                            )
                        )

                        room.roomInfo().settings().setMaxSeats(
                            json.optInt(
                                iguanaStr("HQ4ZQwgcPkMbFyYdFAY=="),
                                8,
                            )
                        )

                        // Once this entry is parsed, it always counts as a change, even when the
                        // values equal the stored ones.
                        changed = true
                    } catch (e: Exception) {
                        Logger2.warn(ChatRoomManager.tag, e)
                    }
                }
            }
        }

        // isActive checks the scope passed in, not the room's, so cancelling that scope means the
        // callback is never called.
        if (scope.isActive) {
            callback.invoke(changed)
        }
    }
}
