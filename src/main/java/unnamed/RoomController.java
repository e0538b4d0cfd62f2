package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The room the user is in, as the room screens read it: the room (roomInfo, roomId), its seats
 * (micList: the user on each seat and the seat's lock), the users on the anchor mics beside them
 * (queueUsers), the users' profiles and magic effects, and the room's switches (sound, speak mode, mute).
 */
public class RoomController implements CallbackListener {
    public static final RoomController instance = new RoomController();

    private int roomId;
    private VideoInfo roomInfo;
    private ChatPresenter roomInfoState = new ChatPresenter();
    private boolean joined;
    private final List<IndexedItem> micList = new ArrayList<>();
    private final List<GiftUser> queueUsers = new ArrayList<>();
    private final SparseArray<MagicInfo> magicInfos = new SparseArray<>();

    /** The room users' profiles by uid; the screens name the one map in several ways. */
    public final SparseArray<ParcelableProfile> profiles = new SparseArray<>();
    public final SparseArray<ParcelableProfile> userProfiles = profiles;
    public final SparseArray<ParcelableProfile> seatProfiles = profiles;
    public final SparseArray<ParcelableProfile> profilesBySeat = profiles;

    /** The uids whose seat is waiting in the seat queue. */
    public final Set<Integer> seatQueueState = new HashSet<>();
    public final List<MenuItemData> messages = new ArrayList<>();

    public boolean muted;
    public boolean soundEnabled = true;
    /** 0: everyone may speak; otherwise only admins. */
    public int speakMode;
    public int roomType;
    public String roomTag;
    public int micMode;
    public int seatMode;
    public int seatCount;
    public int talkState;
    /** Set while the room asks for a confirm before the user leaves it (a song playing in KTV). */
    public boolean notifiedMode;

    public static RoomController getInstance() {
        return instance;
    }

    public static RoomController get() {
        return instance;
    }

    public int getRoomId() {
        return roomId;
    }

    public int roomId() {
        return roomId;
    }

    public VideoInfo roomInfo() {
        return getOrCreateRoomInfo();
    }

    /** Takes the given room as the current one. */
    public void setRoomInfo(VideoInfo info) {
        roomInfo = info;
        roomId = info == null ? 0 : info.getRoomId();
    }

    public VideoInfo getOrCreateRoomInfo() {
        if (roomInfo == null) {
            roomInfo = new VideoInfo();
            roomInfo.setCodeNumber(roomId);
        }
        return roomInfo;
    }

    /** The room's play state. */
    public ChatPresenter getRoomInfoState() {
        return roomInfoState;
    }

    /**
     * The room's group attributes changed, and with them its play mode (its game attribute): the
     * room takes the seat mode, the seat count (the maximum seats) and the mic mode (the mic
     * count) from the attributes' settings. A new mode's presenter, of the type the seat screen
     * binds for that mode (8 heartbeat, 9 boss seats, 3 magic, a PK otherwise), becomes the room's
     * play state, and the room screens are told. The play's style is its mode (as the mode dialog
     * compares it), its sub-mode the attributes' game mode (guess), its room type the room's.
     */
    public void setPlayMode(int mode) {
        VideoInfo.Settings settings = getOrCreateRoomInfo().settings();
        seatMode = settings.getSeatMode();
        seatCount = settings.getMaxSeats();
        micMode = settings.getMicNum();
        ChatPresenter presenter = roomInfoState;
        if (presenter.getClass() == ChatPresenter.class || presenter.getModeType() != mode) {
            presenter = mode == 8 ? new ItemPresenter() : mode == 9 ? new SeatPresenter()
                    : mode == 3 ? new ChatMagicManager() : new PkGamePresenter();
            presenter.setType(mode);
            roomInfoState = presenter;
            for (ChatCallback listener : listeners) {
                listener.onPlayPresenterChanged(presenter);
            }
        }
        presenter.setStyle(mode);
        presenter.setSubType(settings.getGameMode());
        roomType = presenter.roomType = getOrCreateRoomInfo().getRoomType();
        onSeatsChanged();
    }

    public boolean isInRoom() {
        return roomId > 0;
    }

    public boolean isSelfInRoom(int roomId) {
        return isInRoom() && (roomId == 0 || roomId == this.roomId);
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isEntered() {
        return joined;
    }

    /** The room's manager (its IM group, messages and requests) while the user is in a room. */
    private ChatRoomManager chatRoom;

    public ChatRoomManager getChatRoom() {
        return chatRoom;
    }

    /** Leaves the room: the room, its seats, queue, profiles and effects are dropped. */
    public void exitRoom() {
        if (chatRoom != null) {
            chatRoom.destroy();
            chatRoom = null;
            EventDispatcher2.getInstance().removeListener(this);
        }
        if (voiceRoomId != 0) {
            voiceRoomId = 0;
            AudioServiceClient.getInstance().leaveChannel();
        }
        roomId = 0;
        roomInfo = null;
        joined = false;
        micList.clear();
        queueUsers.clear();
        magicInfos.clear();
        seatCounters.clear();
        profiles.clear();
        seatQueueState.clear();
        messages.clear();
        muted = false;
        roomInfoState = new ChatPresenter();
    }

    /** Leaves the room; the reason names what closed it. */
    public void exitRoom(String reason) {
        exitRoom();
    }

    public void destroyView() {
        exitRoom();
    }

    public void releaseAsync() {
        exitRoom();
    }

    public List<IndexedItem> getMicList() {
        return micList;
    }

    public List<GiftUser> getQueueUsers() {
        return queueUsers;
    }

    /** The users on the seats, in seat order. */
    public List<GiftUser> getMicUsers(int index) {
        List<GiftUser> users = new ArrayList<>();
        for (IndexedItem seat : micList) {
            GiftUser user = seat.getItem();
            if (user != null && user.getUid() > 0) {
                users.add(user);
            }
        }
        return users;
    }

    /** The user with uid on a seat below seatLimit (the seat's place in micList), or null. */
    public GiftUser findMicByUid(int seatLimit, int uid) {
        android.util.Pair<Integer, Integer> seat = findSeatIndex(seatLimit, uid);
        return seat == null ? null : micList.get(seat.second).getItem();
    }

    /** The user himself: on his seat, else in the queue, else null. */
    public GiftUser getSelfSeat() {
        int uid = Strategycentertadvappinfo.requireInstance().getUserId();
        GiftUser self = findMicByUid(Integer.MAX_VALUE, uid);
        if (self != null) {
            return self;
        }
        for (GiftUser user : queueUsers) {
            if (user != null && user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    public boolean isSelfOnMic() {
        int uid = Strategycentertadvappinfo.requireInstance().getUserId();
        return findMicByUid(Integer.MAX_VALUE, uid) != null;
    }

    /** Whether the user may send to the room chat; in admin-only mode only admins may. */
    public boolean canSpeak(boolean showTip) {
        if (speakMode == 0) {
            return true;
        }
        GiftUser self = getSelfSeat();
        return self != null && self.isAdmin();
    }

    public void setMicMuted(boolean muted) {
        this.muted = muted;
    }

    /** The live magic effect on the user with uid, or an empty one. */
    public MagicInfo getMagicInfo(int uid) {
        MagicInfo info = magicInfos.get(uid);
        return info != null ? info : new MagicInfo();
    }

    /** Whether the seat at index is locked: its entry's index in micList is its lock (as SeatAdapter shows it). */
    public boolean hasMicActive(int index, boolean lock) {
        return index >= 0 && index < micList.size() && micList.get(index).getIndex() != 0;
    }

    /** The party modes offered when the server sends none: the party mode (0) and the host mode (9). */
    public static final List<PartyModeItem> modeList = new ArrayList<>(java.util.Arrays.asList(
            new PartyModeItem(0), new PartyModeItem(9)));

    /**
     * Offers the share of a link with its title to the apps that send text, after delay ms, from
     * the screen the root view is in.
     */
    public void showInLayout(final android.view.View root, final String url, final String title, int delay) {
        if (root == null || url == null) {
            return;
        }
        root.postDelayed(() -> {
            android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            send.putExtra(android.content.Intent.EXTRA_TEXT, title == null ? url : title + " " + url);
            android.content.Intent chooser = android.content.Intent.createChooser(send, title);
            chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                root.getContext().startActivity(chooser);
            } catch (RuntimeException ignored) {
                // No app takes the share.
            }
        }, Math.max(0, delay));
    }

    /** The picture behind the current room, or null outside a room. */
    public String getRoomBackground() {
        return roomInfo == null ? null : roomInfo.getBackgroundUrl();
    }
    /** Adds a message to the room's message list; local marks one made on this device. */
    public void postMessage(MenuItemData message, boolean local) {
        messages.add(message);
        for (ChatCallback listener : listeners) {
            listener.onMenuItemChanged(message, local);
        }
    }

    public boolean isNotifiedMode() {
        return notifiedMode;
    }

    /** The text a room message carries for the device's language, "" when it has none. */
    public static String getLocalizedText(org.json.JSONObject json) {
        return json == null ? "" : json.optString(java.util.Locale.getDefault().getLanguage());
    }
    /** Fetches the room's cover ahead, for the room notification once notifications are allowed. */
    public void loadRoomIcon() {
        if (roomInfo != null && roomInfo.getSignature() != null) {
            ImageLoader.getInstance().preloadImage(roomInfo.getSignature(), new NoOpListener<>());
        }
    }
    /**
     * The user ids, as text, that the white lists of floating banners are matched against: the
     * signed-in user's, from loadFans until clearFans.
     */
    public final List<String> mUserWhites = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void loadFans() {
        mUserWhites.clear();
        int uid = selraren.greater.safely.Strategycentertadvappinfo.requireInstance().getUserId();
        if (uid > 0) {
            mUserWhites.add(String.valueOf(uid));
        }
    }

    public void clearFans() {
        mUserWhites.clear();
    }
    /** The state of the event running in the room (none until the room reports one). */
    public final ActivityStatus activityStatus = new ActivityStatus();

    public ActivityStatus getMessageQueue() {
        return activityStatus;
    }

    // What the voice engine's service tells the app (AudioServiceClient's PartyAudioApi side).

    /** The service (re)connected: it is given the microphone state the room holds. */
    public void refreshUsers() {
        AudioServiceClient.getInstance().muteSelf(!muted);
        if (isInRoom()) {
            joinVoiceChannel();
        }
    }

    /** The engine joined (or rejoined) channel session: a channel other than this room's leaves the room. */
    public void checkRoomChanged(String session, int uid, boolean rejoin, boolean firstJoin) {
        if (session == null || !session.equals(String.valueOf(roomId))) {
            exitRoom();
        }
    }

    /** The engine lost its channel: false while it rejoins, true once it gave up, which leaves the room. */
    public void onRecoverState(boolean gaveUp) {
        if (gaveUp) {
            exitRoom();
        }
    }

    /** The engine's token is invalid or expired (its onDisconnected); the engine rejoins by itself and gives up through onRecoverState. */
    public void refreshAudioConfig() {
    }

    /** The engine's speaker report: the JSON list of the users speaking (volume 28 or more), each handed to the room's presenter. */
    public void handleMicUpdate(String command) {
        RoomInfo3[] speakers = GsonUtils.getGson().fromJson(command, RoomInfo3[].class);
        for (int i = 0; speakers != null && i < speakers.length; i++) {
            roomInfoState.onRoomInfo(speakers[i]);
        }
    }
    /** Sends the text to the room's chat group as an ordinary message. */
    public void sendPlainMessage(String text) {
        sendMessageInternal(0, text, MessageTypes.CHAT, null, false, false);
    }

    /**
     * Sends a chat message to the room: text of the given type (MessageTypes), for seat (0: none),
     * mentioning aits. The room's manager sends it to the room's IM group (SendTextRequest makes
     * its JSON); with local set it also joins this room's message list at once, from the current user.
     */
    public void sendMessageInternal(int seat, String text, String type, ArrayList<AitInfo> aits, boolean extra, boolean local) {
        if (chatRoom != null) {
            chatRoom.sendTextMessage(0, text, type, aits);
        }
        if (local) {
            MenuItemData item = new MenuItemData(AudioSession.getUser(Strategycentertadvappinfo.requireInstance().getUserId()), null, text, seat);
            item.payload = aits;
            postMessage(item, true);
        }
    }

    /** The users on the anchor mics of a room mode that has its own mics, beside the seats (queueUsers). */
    public final List<GiftUser> anchorMics = queueUsers;

    /** Where uid sits: (0, its row in micList) on a seat below seatLimit, else null. */
    public android.util.Pair<Integer, Integer> findSeatIndex(int seatLimit, int uid) {
        for (int i = 0; i < micList.size(); i++) {
            GiftUser user = micList.get(i).getItem();
            if (i < seatLimit && user != null && user.getUid() == uid) {
                return new android.util.Pair<>(0, i);
            }
        }
        return null;
    }
    /** The room's event, whose notice the room screen shows at its top while it runs. */
    public ActivityStatus getConfig() {
        return activityStatus;
    }

    /** The gifts whose effect the room has played, the last one at the end. */
    public final List<TimeSource2> giftEffects = new ArrayList<>();

    public void showGiftEffect(TimeSource2 gift) {
        giftEffects.add(gift);
    }

    /** The players and recorders whose sound plays over the room's, until each hands itself back. */
    public final Set<Object> localSounds = new HashSet<>();

    /** Hands back a local player or recorder whose sound has ended. */
    public void sendWorkerMessage(Object owner) {
        localSounds.remove(owner);
    }

    /** Enters the room: it becomes the current room; source tells where the entry came from, extra and offset what the entry carries. */
    public void enterRoom(VideoInfo info, int source, String extra, float offset) {
        setRoomInfo(info);
        joined = info != null;
        if (joined) {
            // The room's IM group is named by the room id, as its voice channel is (guess).
            if (chatRoom == null || chatRoom.getRoomId() != roomId) {
                if (chatRoom != null) {
                    chatRoom.destroy();
                }
                chatRoom = new ChatRoomManager(roomId);
                chatRoom.join(String.valueOf(roomId));
                // The room's IM messages (CustomMessageHandler, through EventDispatcher2) come here.
                EventDispatcher2.getInstance().promoteListener(this);
            }
            joinVoiceChannel();
            openRoomScreen(extra, offset);
        }
    }

    public void enterRoom(VideoInfo info, int source) {
        enterRoom(info, source, null, 0f);
    }

    public void enterRoom(VideoInfo info) {
        enterRoom(info, 0, null, 0f);
    }
    /** Opens the room a list row names: it becomes the current room; the row's source is not kept. */
    public void openVideoInfo(VideoInfo info, int source) {
        setRoomInfo(info);
    }

    /** A room message that came as JSON: its text for the device's language joins the room's messages. */
    static void handleJson(RoomController controller, org.json.JSONObject json) {
        MenuItemData message = new MenuItemData(controller.messages.size());
        message.title = getLocalizedText(json);
        controller.postMessage(message, false);
    }

    /**
     * Whether the seat at index holds a user of the given mic mode (his RoomMemberExtra.micMode);
     * with lock set, a locked seat counts as held too.
     */
    public boolean hasMicWithType(int index, boolean lock, int type) {
        if (lock && hasMicActive(index, true)) {
            return true;
        }
        GiftUser user = index >= 0 && index < micList.size() ? micList.get(index).getItem() : null;
        return user != null && user.getExtra() != null && user.getExtra().micMode == type;
    }

    /** The picture shown for the room's default theme, which has no cover of its own. */
    public int getDefaultCoverRes() {
        return sak.ipa.rty.R.drawable.iguana_default_diagram;
    }

    /** A room message that came from elsewhere joins the room's messages. */
    static void handleMenuItem(RoomController controller, MenuItemData message) {
        controller.postMessage(message, false);
    }

    /** The room's turntable and lucky 777 activities, as the room's game panels show them; null when none runs. */
    public COMTurntableInfo turntableInfo;
    public LuckyPanelInfo luckyInfo;

    /** The room whose voice channel was joined; 0 while none. */
    private int voiceRoomId;

    /**
     * Joins the room's voice channel once: with the voice service not bound yet, it is bound, and
     * its connection (refreshUsers) comes back here. The engine is set up for the room's type and
     * joins the channel named by the room id (the name checkRoomChanged holds the engine's reports
     * against), as a listener until the user takes a seat.
     */
    public void joinVoiceChannel() {
        AudioServiceClient client = AudioServiceClient.getInstance();
        if (!client.isBound()) {
            client.rebindService(false);
            return;
        }
        if (voiceRoomId == roomId) {
            return;
        }
        voiceRoomId = roomId;
        String type = getOrCreateRoomInfo().getType();
        client.initRadioType(type == null ? "" : type);
        client.joinChannel(String.valueOf(roomId), null, false);
    }

    /** Starts the room screen; the link the entry carries (extra) opens there once the room is entered, offset its panel's ratio. */
    public void openRoomScreen(String extra, float offset) {
        android.content.Context context = Strategycentertadvappinfo.getContext();
        android.content.Intent intent = new android.content.Intent(context,
                selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) {
            intent.putExtra(selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity.KEY_ID, extra)
                    .putExtra(selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity.KEY_OFFSET, offset);
        }
        context.startActivity(intent);
    }

    /** The lucky bags waiting in the room (RoomSeatController.showLuckyBag); null when none. */
    public RoomLuckyBag luckyBag;

    /** Sends text as a barrage: a room message of its own type, shown over the room at once. */
    public void sendBarrage(String text) {
        sendMessageInternal(0, text, MessageTypes.BARRAGE, null, false, true);
    }

    /** The game running in the room, and the gathering for one (RoomSeatController.updateGameState). */
    public final RoomGameInfo gameInfo = new RoomGameInfo();
    public GatherInfo gatherInfo;

    /** Whether the room has a game, running or gathering. */
    public boolean hasGame() {
        return gameInfo.status != 0 || gatherInfo != null;
    }

    public RoomGameInfo getGameInfo() {
        return gameInfo;
    }

    public GatherInfo getGatherInfo() {
        return gatherInfo;
    }

    /** Whether the room's play has started and stands at stage (its status). */
    public boolean isStageOpen(int stage) {
        ChatPresenter state = getRoomInfoState();
        return state != null && state.isStarted() && state.getStatus() == stage;
    }

    /** The room screens told of the room's changes (ChatCallback), in the order they registered. */
    private final List<ChatCallback> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addListener(ChatCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatCallback listener) {
        listeners.remove(listener);
    }

    /** A room screen bound its seat view: the listeners are handed the room's info and seats again. */
    public void onRoomViewAttached() {
        for (ChatCallback listener : listeners) {
            listener.onRoomInfoChanged(roomInfo);
        }
        onSeatsChanged();
    }

    /** The counters of the seats in the room's counter mode (seat mode 1), by seat index. */
    public final SparseArray<SeatConfig> seatCounters = new SparseArray<>();

    /** The room screens are told that the seats changed (the mic list, its locks, the seats' users, counters or mode). */
    private void onSeatsChanged() {
        for (ChatCallback listener : listeners) {
            listener.onSeatsChanged();
        }
    }

    // The room's IM messages, as CustomMessageHandler hands them to EventDispatcher2 on the room
    // manager's thread: a message for the room's list is made here and joins the list on the main
    // thread (handleMenuItem), which tells the room screens (onMenuItemChanged).

    /** A room text message (handleRoomMsg) joins the list from its sender; a face's effect (GIFT_EFFECT) is no row of it. */
    @Override
    public void onPairedRecordUpdate(String text, GiftUser user, GiftUser recipient, int a, org.json.JSONObject message) {
        if (MessageTypes.GIFT_EFFECT.equals(message.optString(StringDecoder.decode("HhIMehAABA===")))) {
            return;
        }
        MainThread.postToMainThread(new DispatchRunnable5(this, new MenuItemData(user, recipient, text, 0), 11));
    }

    /** A message sent to the room (dispatchSendMessage: its sender and its content) joins the list. */
    @Override
    public void onNamedRecordUpdate(String key, GiftUser sender, String content) {
        MainThread.postToMainThread(new DispatchRunnable5(this, new MenuItemData(sender, null, content, 0), 11));
    }

    // The room's other IM events: those whose data the room keeps or its screens show pass it on;
    // the README ("The room") names the rest, with what is missing.
    @Override public void onTokenReceived(String accessToken) { }
    @Override public void onStatusPayload(org.json.JSONObject payload) { }
    @Override public void onResponseWithStatus(org.json.JSONObject response, int statusCode) { }
    @Override public void onDataPayload(org.json.JSONObject payload) { }
    @Override public void onConfigPayload(org.json.JSONObject payload) { }
    @Override public void onSyncPayload(org.json.JSONObject payload) { }
    @Override public void onSummaryPayload(org.json.JSONObject payload) { }
    @Override public void onDetailPayload(org.json.JSONObject payload) { }
    @Override public void onMetaPayload(org.json.JSONObject payload) { }
    @Override public void onBodyPayload(org.json.JSONObject payload) { }
    /**
     * A seat's lock (dispatchMicLock): the seat at its position (pos, as the lock request names it)
     * takes the lock flag its mic list entry carries (guess: the message names them as the lock
     * request and the mic list do).
     */
    @Override
    public void onRequestPayload(org.json.JSONObject payload) {
        int seat = payload.optInt(StringDecoder.decode("Aw4Y="), -1);
        int lock = payload.optInt(StringDecoder.decode("Hw4IRQ==="));
        MainThread.postToMainThread(() -> {
            if (seat >= 0 && seat < micList.size()) {
                micList.get(seat).setIndex(lock);
                onSeatsChanged();
            }
        });
    }
    @Override public void onExtraPayload(org.json.JSONObject payload) { }
    @Override public void onReplyPayload(org.json.JSONObject payload) { }
    @Override public void onResultPayload(org.json.JSONObject payload) { }
    @Override public void onFooterPayload(org.json.JSONObject payload) { }
    @Override public void onAckPayload(org.json.JSONObject payload) { }
    @Override public void onHeaderPayload(org.json.JSONObject payload) { }
    @Override public void onErrorMessage(String message) { }
    @Override public void onCountReceived(int count) { }
    @Override public void onFlagReceived(int flag) { }
    /**
     * The room's manager ended the user's stay (code 510: he was put out, MemberKickedTask; 501:
     * the room's group was dismissed or recycled): the room screen leaves (onKicked), and the
     * room is left even with no screen shown.
     */
    @Override
    public void onNumberedMessage(int value, int code, String message) {
        MainThread.postToMainThread(() -> {
            RoomDialogManager.getInstance().kickUser();
            exitRoom();
        });
    }
    @Override public void onTextNotice(String message) { }
    @Override public void onStringNotice(String message) { }
    @Override public void onTextFlagged(int value, String text, boolean flag) { }
    /** The users of the mic list message (dispatchMicList) are the ones waiting for the mic, as the seat screen's queue shows them (guess). */
    @Override
    public void onRecordListWithMeta(List<GiftUser> records, org.json.JSONObject payload) {
        MainThread.postToMainThread(() -> {
            for (ChatCallback listener : listeners) {
                listener.updateWaitingQueue(records, records.size());
            }
        });
    }
    @Override public void onPairedStatus(int length, int front) { }
    @Override public void onPairedCount(int top, int length) { }
    /** The seats' counters (dispatchTaskResult) replace the room's, and the seat screen shows them. */
    @Override
    public void onItemListPaged(List<SeatConfig> items, int startRow, String jsonObject) {
        MainThread.postToMainThread(() -> {
            seatCounters.clear();
            for (SeatConfig counter : items) {
                seatCounters.put(counter.index, counter);
            }
            for (ChatCallback listener : listeners) {
                listener.onVolumeChanged(seatMode, seatCounters, true);
            }
        });
    }
    @Override public void onKeyedPayload(int userId, org.json.JSONObject payload) { }
    @Override public void onRecordRanged(GiftUser user, int start, int end) { }
    /** A gift sent in the room (handleTimedGift): the room screen plays it, as many as it counts. */
    @Override
    public void onTypedRecordPair(GiftBean gift, GiftUser sender, GiftUser receiver) {
        MainThread.postToMainThread(() -> {
            for (ChatCallback listener : listeners) {
                if (listener instanceof MusicRoomFragment) {
                    ((MusicRoomFragment) listener).playGift(sender, receiver, (TimeSource2) gift, gift.count);
                }
            }
        });
    }
    /** The room's rank list (dispatchRoomData): its top senders and their total, which the seat screen's rank shows. */
    @Override
    public void onBatchReceived(List<GiftUser> users, int count) {
        MainThread.postToMainThread(() -> {
            for (ChatCallback listener : listeners) {
                listener.onRankChanged(roomInfo, users, count);
            }
        });
    }

    /** The seats (fetchMicListForward): each entry the user on that seat (or none) and the seat's lock. */
    @Override
    public void onListReceived(List<IndexedItem> items) {
        MainThread.postToMainThread(() -> {
            micList.clear();
            micList.addAll(items);
            onSeatsChanged();
        });
    }

    /** The other mic list (fetchMicListReverse): its users are the anchor mics beside the seats (queueUsers; guess). */
    @Override
    public void onListUpdated(List<IndexedItem> items) {
        MainThread.postToMainThread(() -> {
            queueUsers.clear();
            for (IndexedItem item : items) {
                if (item.getItem() != null) {
                    queueUsers.add(item.getItem());
                }
            }
            onSeatsChanged();
        });
    }

    /** The magic gifts alive on the room's users (refreshMagicGifts), by receiver. */
    @Override
    public void onItemListLoaded(List<MagicInfo> items) {
        MainThread.postToMainThread(() -> {
            magicInfos.clear();
            for (MagicInfo info : items) {
                magicInfos.put(info.receiver.getUid(), info);
            }
            onSeatsChanged();
        });
    }
    @Override public void onRecordWithExtra(GiftUser user, RecordDetails details) { }
    @Override public void onLabelReceived(String label) { }
    @Override public void onIndexedPayload(int position, org.json.JSONObject item) { }
    @Override public void onRecordPositioned(int position, GiftUser userId, int type, int email) { }
    @Override public void onCodeReceived(int primary) { }
    @Override public void onRecordSlotted(int offset, GiftUser user, int viewType) { }
    @Override public void onRecordChanged(GiftUser user) { }
    @Override public void onCallStateChanged(SessionInfo call) { }
    @Override public void onCodedPayload(int scope, org.json.JSONObject payload) { }
    @Override public void onRecordIndexed(GiftUser user, int id, int url) { }
    @Override public void onCountedPayload(int position, org.json.JSONObject sender) { }
    @Override public void onStateChanged(UserInfo userInfo) { }
    /** A room user's profile came (handleCallback), merged into the user the seats hold: the seats show it. */
    @Override
    public void onGiftUserChanged(GiftUser user) {
        MainThread.postToMainThread(this::onSeatsChanged);
    }
    @Override public void onShortMessagePayload(int type, org.json.JSONObject payload) { }
    @Override public void onAlertPayload(org.json.JSONObject payload) { }
    @Override public void onEventPayload(org.json.JSONObject payload) { }
    @Override public void onActionPayload(int action, org.json.JSONObject payload) { }
    @Override public void onVolumeChanged(int volume) { }
    @Override public void onErrorReceived(int code, String message, boolean fatal) { }
}
