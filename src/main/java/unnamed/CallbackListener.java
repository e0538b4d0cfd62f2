/*
 * Declares the callbacks through which results reach a listener: an access token, many kinds of
 * JSON payloads with one method each, plain counts, flags and codes, text notices and errors, and
 * typed records such as GiftUser, GiftBean, SeatConfig, IndexedItem, MagicInfo, SessionInfo and
 * UserInfo. No method has a default body, so every implementation must supply all of them, even
 * the ones it does nothing with.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public interface CallbackListener {
	
	void onTokenReceived(String accessToken);
	
	void onStatusPayload(JSONObject payload);
	
	/**
	 * Unlike the single-argument payload callbacks, this one pairs the JSON response with an
	 * integer status code.
	 */
	void onResponseWithStatus(JSONObject response, int statusCode);
	
	void onDataPayload(JSONObject payload);
	
	void onConfigPayload(JSONObject payload);
	
	void onSyncPayload(JSONObject payload);
	
	void onSummaryPayload(JSONObject payload);
	
	void onDetailPayload(JSONObject payload);
	
	void onMetaPayload(JSONObject payload);
	
	void onBodyPayload(JSONObject payload);
	
	void onRequestPayload(JSONObject payload);
	
	void onExtraPayload(JSONObject payload);
	
	void onReplyPayload(JSONObject payload);
	
	void onResultPayload(JSONObject payload);
	
	void onFooterPayload(JSONObject payload);
	
	void onAckPayload(JSONObject payload);
	
	void onHeaderPayload(JSONObject payload);
	
	void onErrorMessage(String message);
	
	
	void onCountReceived(int count);
	
	void onFlagReceived(int flag);
	
	void onNumberedMessage(int value, int code, String message);
	
	void onTextNotice(String message);
	
	void onStringNotice(String message);
	
	
	void onNamedRecordUpdate(String key, GiftUser user1, String message);
	
	void onTextFlagged(int value, String text, boolean flag);
	
	void onRecordListWithMeta(List<GiftUser> records, JSONObject payload);
	
	void onPairedStatus(int length, int front);
	
	void onPairedCount(int top, int length);
	
	/**
	 * The JSON here arrives as a String rather than a JSONObject, next to the item list and a
	 * start row.
	 */
	void onItemListPaged(List<SeatConfig> items, int startRow, String jsonObject);
	
	void onKeyedPayload(int userId, JSONObject payload);
	
	void onRecordRanged(GiftUser user, int start, int end);
	
	void onTypedRecordPair(GiftBean gift, GiftUser sender, GiftUser receiver);
	
	void onBatchReceived(List<GiftUser> users, int count);
	
	/**
	 * This and onListUpdated take the same argument type, so an implementer tells them apart only
	 * by which method was called.
	 */
	void onListReceived(List<IndexedItem> items);
	
	void onListUpdated(List<IndexedItem> items);
	
	void onItemListLoaded(List<MagicInfo> items);
	
	void onRecordWithExtra(GiftUser user, RecordDetails details);
	
	/**
	 * Carries a sender string, two GiftUser records, an int and a JSONObject message in a single
	 * call.
	 */
	void onPairedRecordUpdate(String sender, GiftUser user, GiftUser recipient, int a, JSONObject message);
	
	void onLabelReceived(String label);
	
	void onIndexedPayload(int position, JSONObject item);
	
	void onRecordPositioned(int position, GiftUser userId, int type, int email);
	
	void onCodeReceived(int primary);
	
	void onRecordSlotted(int offset, GiftUser user, int viewType);
	
	void onRecordChanged(GiftUser user);
	
	void onCallStateChanged(SessionInfo call);
	
	void onCodedPayload(int scope, JSONObject payload);
	
	void onRecordIndexed(GiftUser user, int id, int url);
	
	void onCountedPayload(int position, JSONObject sender);
	

	void onStateChanged(UserInfo userInfo);

	void onGiftUserChanged(GiftUser user);

	void onShortMessagePayload(int type, JSONObject payload);

	void onAlertPayload(JSONObject payload);

	void onEventPayload(JSONObject payload);

	void onActionPayload(int action, JSONObject payload);

	void onVolumeChanged(int volume);

	/**
	 * The fatal flag travels with the code and message, so a handler can branch on it without
	 * reading the message text.
	 */
	void onErrorReceived(int code, String message, boolean fatal);
}
