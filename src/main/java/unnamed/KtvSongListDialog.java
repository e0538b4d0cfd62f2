/*
 * Shows the KTV song queue as a bottom sheet and lets the user play, top or remove queued songs
 * and switch the mic control mode. onAttach subscribes to song-list changes from LyricRepository
 * and to event -609 from EventDispatcher, and onDetach drops both, so updates reach the dialog
 * only while attached. onViewCreated binds the views and adapter, then onStart loads the queue,
 * fetches profiles for singers missing from InfoCache in one request, and fills the list. Removal
 * and mode changes are sent as requests whose outcome arrives later through onSongListChanged and
 * onEvent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.scrollable.BackgroundLayout;
import selraren.greater.safely.UserSession;
import selraren.greater.safely.keypath.SongListHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class KtvSongListDialog extends BaseDialogFragment2 implements EventDispatcher.Listener, View.OnClickListener, LyricRepository.Listener, SongOptionAdapter.OnSongActionListener {
	/**
	 * Queue read from LyricRepository in onStart; the profile fetch callback puts this same list
	 * into the adapter.
	 */
	public List<Seat> songs;
	/**
	 * Own mic position, taken from the user info in onStart and sent with each mode request.
	 */
	public int micPosition;
	/**
	 * Seat position whose removal was confirmed; 0 means nothing is awaited, and onSongListChanged
	 * clears it once that position leaves the queue.
	 */
	public int pendingDeleteId;
	public SongOptionAdapter songListAdapter;
	/**
	 * Built on first use and reused for later removals.
	 */
	public CountdownTextDialog deleteMicDialog;
	public TextView controlMikeButton;
	public TextView controlMikeTip;
	public RecyclerView songListView;
	public TextView songCountText;
	public TextView goToFindSongOne;
	public TextView goToFindSongTwo;
	/**
	 * Summed with the caller's value in computeDelay.
	 */
	public transient long baseDelayMs = 300L;
	public transient long stepDelayMs = 400L;

	/**
	 * Mode 1 turns control on and 0 off, as chosen in onClick; the dialog shown here is dismissed
	 * when the -609 event answers the request.
	 */
	private void controlMike(int mode) {
		SelsaVex.SelsaVex &= 0xe;
		DialogHelper.showDialog(this.getActivity());
		RoomRequests.getInstance().requestRoomBlacklist(this.micPosition, mode);
	}

	/**
	 * uids is the comma-separated list built in onStart; the response carries a JSON array of
	 * profiles, each stored in InfoCache before the list, count and buttons are redrawn.
	 */
	private void fetchSongInfo(String uids) {
		SelsaVex.SelsaVex &= 0xe;
		HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("BhIOXEcSAFoRHD4WFT5dDAIIQBQbL0E=="));
		params.put(StringResolver.decode("Bw4eRw0=="), uids);
		HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("BhIOXEcSAFoRHD4WFT5dDAIIQBQbL0E=="), HttpClient2.RequestMethod.POST, params, new HttpClient2.ResponseCallback() {
			public void handleResponse(int code, String body, int requestId, Object tag) {
				SelsaVex.SelsaVex &= 0xe;
				// Any other status, or a body that is not a success, leaves the list as onStart
				// set it.
				if (code == 200) {
					try {
						JSONObject response = new JSONObject(body);
						if (!JsonResponseHelper.isSuccess(response)) {
							return;
						}

						JSONArray data = JsonResponseHelper.getDataArray(response);

						for (int index = 0; index < data.length(); ++index) {
							UserProfile profile = UserProfile.fromJson(data.getJSONObject(index));
							InfoCache.getInstance().storeInfo(profile);
						}

						// The adapter gets the full queue, not only the songs whose profiles were
						// fetched.
						KtvSongListDialog.getSongListAdapter(KtvSongListDialog.this).setNewData(KtvSongListDialog.getSongs(KtvSongListDialog.this));
						KtvSongListDialog.getSongCountText(KtvSongListDialog.this).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_ktv_song_count), KtvSongListDialog.getSongs(KtvSongListDialog.this).size()));
						// The first button shows only for an empty list, the second only for a
						// non-empty one.
						KtvSongListDialog.getGoToFindSongOne(KtvSongListDialog.this).setVisibility(KtvSongListDialog.getSongListAdapter(KtvSongListDialog.this).getItems().size() > 0 ? View.GONE : View.VISIBLE);
						KtvSongListDialog.getGoToFindSongTwo(KtvSongListDialog.this).setVisibility(KtvSongListDialog.getSongListAdapter(KtvSongListDialog.this).getItems().size() > 0 ? View.VISIBLE : View.GONE);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onResponse(int code, Object body, int requestId, Object tag) {
				SelsaVex.SelsaVex &= 0xe;
				handleResponse(code, (String) body, requestId, tag);
			}
		}, 0, (Object) null);
	}

	/**
	 * The cancel button is attached once when the dialog is built, but the confirm button is
	 * replaced on every call so that it acts on the seat passed this time.
	 */
	private void showDeleteMicConfirm(final Seat seat) {
		SelsaVex.SelsaVex &= 0xe;
		if (this.deleteMicDialog == null) {
			this.deleteMicDialog = new CountdownTextDialog(this.getContext());
			this.deleteMicDialog.setMessage(ResourceUtils.getString(R.string.iguana_del_mic_tip));
			this.deleteMicDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
				@Override
				public void onNotify(DialogInterface2 dialog, int which) {
					SelsaVex.SelsaVex &= 0xe;
					dialog.dismiss();
				}
			});
		}

		this.deleteMicDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
			@Override
			public void onNotify(DialogInterface2 dialog, int which) {
				SelsaVex.SelsaVex &= 0xe;
				// A seat in state 4 is removed without data; any other state sends its song's
				// lyric text as JSON when the repository has an entry for it.
				if (seat.state == 4) {
					RoomActions.removeSeat(seat.uid, seat.position, 1);
				} else {
					JSONObject extra = new JSONObject();
					try {
						LyricEntry lyricEntry = LyricRepository.getInstance().findLyric(seat.songId);
						if (lyricEntry != null) {
							extra.put(StringResolver.decode("AA4FSScRDEs=="), lyricEntry.text);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					RoomActions.removeSeatWithData(seat.uid, seat.position, extra.toString());
				}

				// Recorded after the request is sent; onSongListChanged shows the success toast
				// when this position no longer appears.
				KtvSongListDialog.setPendingDeleteId(KtvSongListDialog.this, seat.position);
			}
		});
		this.deleteMicDialog.show();
	}

	/**
	 * In a room of type 1, a user already seated only sees the rank dialog; otherwise singing
	 * starts when an empty seat exists and either getPages() is 0 or the user's own seat is on
	 * mic, else a toast asks to apply for a seat. Any other room type, or no user info, goes
	 * straight to the rank dialog.
	 */
	public void startSinging() {
		SelsaVex.SelsaVex &= 0xe;
		UserInfo userInfo = RoomActions.getUserInfo();
		if (userInfo != null && userInfo.getStatus().getRoomType() == 1) {
			List<IndexedItem> micList = RoomController.getInstance().getMicList();
			boolean hasEmptySeat = false;
			int count = micList.size();

			for (int index = 0; index < count; ++index) {
				try {
					GiftUser seatUser = micList.get(index).getItem();
					if (seatUser != null && seatUser.getUid() == UserSession.requireInstance().getUserId()) {
						RoomDialogManager.getInstance().showRank();
						return;
					}

					if (seatUser != null) {
						continue;
					}
				} catch (Exception e) {
					// an unreadable seat counts as a free one
				}
				// Reached for a null seat too, since a seat held by another user skips this
				// through continue.
				hasEmptySeat = true;
			}

			VideoInfo roomInfo = RoomController.getInstance().getOrCreateRoomInfo();
			if (roomInfo == null) {
				return;
			}

			GiftUser selfSeat = RoomController.getInstance().getSelfSeat();
			// && binds before ||, so this reads (pages not 0 and not on mic) or no empty seat:
			// pages 0 with one free seat starts the song, while pages 2 with no own seat shows the
			// toast.
			if (roomInfo.getPages() != 0 && (selfSeat == null || !selfSeat.isOnMic()) || !hasEmptySeat) {
				ToastHelper.showToast(this.getContext(), R.string.iguana_apply_for_seats_before_sing);
			} else {
				RoomActions.startSong(UserSession.requireInstance().getUserId(), -1, 0, 0);
				RoomDialogManager.getInstance().showRank();
			}
		} else {
			RoomDialogManager.getInstance().showRank();
		}

	}

	@Override
	public void onSongPlay(Seat seat) {
		SelsaVex.SelsaVex &= 0xe;
		// Plays the seat's song with an empty extra string.
		RoomActions.playSong(seat.uid, seat.position, "");
	}

	@Override
	public void onSongTop(Seat seat) {
		SelsaVex.SelsaVex &= 0xe;
		try {
			JSONObject extra = new JSONObject();
			// The extra JSON holds a single key set to 1.
			extra.put(StringResolver.decode("EgUGRwc=="), 1);
			RoomActions.topSong(seat.uid, seat.position, extra.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onEvent(EventDispatcher.Event event) {
		SelsaVex.SelsaVex &= 0xe;
		// Answers controlMike: cancelable marks success, and data carries the mode now in force,
		// which drives the button state, tip and adapter mode.
		if (event.code == -609) {
			DialogHelper.dismissDialog();
			if (event.cancelable) {
				int mode = (Integer) event.data;
				this.controlMikeButton.setSelected(mode == 1);
				this.controlMikeTip.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
				this.songListAdapter.setMode(mode);
				this.songListAdapter.notifyDataChanged();
			} else {
				ToastHelper.showToastMessage(this.getContext(), ResourceUtils.getString(R.string.iguana_ktv_admin_mode_fail));
			}
		}

	}

	@Override
	public void onPositionChanged(int position) {
		SelsaVex.SelsaVex &= 0xe;
	}

	@Override
	public void onStateChanged(boolean state, int value) {
		SelsaVex.SelsaVex &= 0xe;
	}

	@Override
	public void onSongListChanged() {
		SelsaVex.SelsaVex &= 0xe;
		// Redraws from the repository's current queue, then, if a removal is pending, returns
		// while any item still has that position; only once it is gone is the id reset and the
		// success toast shown.
		this.songListAdapter.setNewData(LyricRepository.getInstance().getSongList());
		this.songCountText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_ktv_song_count), this.songListAdapter.getDataCount()));
		this.goToFindSongOne.setVisibility(this.songListAdapter.getItems().size() > 0 ? View.GONE : View.VISIBLE);
		this.goToFindSongTwo.setVisibility(this.songListAdapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
		if (this.pendingDeleteId != 0) {
			for (int index = 0; index < this.songListAdapter.getDataCount(); ++index) {
				if (((Seat) this.songListAdapter.getItem(index)).position == this.pendingDeleteId) {
					return;
				}
			}

			this.pendingDeleteId = 0;
			ToastHelper.showToastMessage(this.getContext(), ResourceUtils.getString(R.string.iguana_del_mic_success));
		}

	}

	public long computeDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		// With the defaults 400 + 300, a delay of 100 gives 800, which is logged and returned.
		long total = this.stepDelayMs + this.baseDelayMs + delay;
		this.logDelay(total);
		return total;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringResolver.decode("OiY+bycx=");
		Logger4.log("IyAsayQRE0VP=", (new StringBuilder()), delay, tag);
	}

	@Override
	public void onElapsed(long first, long second, long third) {
		SelsaVex.SelsaVex &= 0xe;
	}


	@Override
	public void onAttach(Context context) {
		SelsaVex.SelsaVex &= 0xe;
		super.onAttach(context);
		LyricRepository.getInstance().addListener(this);
		EventDispatcher.getInstance().subscribe(this, -609);
	}

	@Override
	public void onClick(View view) {
		SelsaVex.SelsaVex &= 0xe;
		switch (view.getId()) {
			case R.id.iguana_tv_go_to_find_song_one:
			case R.id.iguana_tv_go_to_find_song_two:
				// Closes this sheet before startSinging, which may open the rank dialog.
				this.dismiss();
				this.startSinging();
				break;
			case R.id.iguana_tv_control_mike:
				// A selected button means control is on, so a click asks for mode 0, and an
				// unselected one asks for mode 1.
				this.controlMike(!view.isSelected() ? 1 : 0);
				break;
			default:
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The sheet spans the screen width and is 4/3 as tall, e.g. 1080 wide gives 1440 high.
		attributes.gravity = Gravity.BOTTOM;
		attributes.width = Dimens.getScreenWidth();
		// The int cast truncates, so 1081 wide gives 1441 rather than 1441.33.
		attributes.height = (int) ((float) Dimens.getScreenWidth() * 1.3333334F);
		window.setAttributes(attributes);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		// attachToRoot is false because the fragment adds the returned view itself.
		return inflater.inflate(R.layout.iguana_dialog_fragment_ktv_song_list, container, false);
	}

	@Override
	public void onDetach() {
		SelsaVex.SelsaVex &= 0xe;
		super.onDetach();
		LyricRepository.getInstance().removeListener(this);
		EventDispatcher.getInstance().unsubscribe(this);
	}

	@Override
	public void onStart() {
		SelsaVex.SelsaVex &= 0xe;
		super.onStart();
		this.songs = LyricRepository.getInstance().getSongList();
		ArrayList<Integer> missingUids = new ArrayList<>();

		for (int index = 0; index < this.songs.size(); ++index) {
			Seat seat = this.songs.get(index);
			// The user's own entry is checked against the current profile and others against the
			// cache; any uid with no profile is queued for fetching.
			UserProfile profile = seat.uid != UserSession.requireInstance().getUserId() ? InfoCache.getInstance().getCached(seat.uid) : InfoCache.getInstance().getCurrentInfo();
			if (profile == null) {
				missingUids.add(seat.uid);
			}
		}

		String uids;
		if (missingUids.size() > 0) {
			uids = "";

			// Joins uids with commas and no trailing comma, e.g. 12 and 34 give "12,34".
			for (int index = 0; index < missingUids.size(); ++index) {
				if (uids.equals("")) {
					uids = (new StringBuilder()).append(uids).append(missingUids.get(index)).toString();
				} else {
					uids = (new StringBuilder()).append(uids).append(",").append(missingUids.get(index)).toString();
				}
			}

			this.fetchSongInfo(uids);
		} else {
			// Without a fetch the adapter is filled at once; with one it keeps its earlier data
			// until the response, so the buttons below reflect that earlier data.
			this.songListAdapter.setNewData(this.songs);
			this.songCountText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_ktv_song_count), this.songs.size()));
		}

		this.goToFindSongOne.setVisibility(this.songListAdapter.getItems().size() > 0 ? View.GONE : View.VISIBLE);
		this.goToFindSongTwo.setVisibility(this.songListAdapter.getItems().size() > 0 ? View.VISIBLE : View.GONE);
		// Mic controls start hidden and are shown only for a user on mic; mode 1 marks control as
		// on.
		this.controlMikeTip.setVisibility(View.GONE);
		this.controlMikeButton.setVisibility(View.GONE);
		if (RoomController.getInstance().isSelfOnMic()) {
			this.controlMikeButton.setVisibility(View.VISIBLE);
			this.controlMikeButton.setSelected(false);
			UserInfo userInfo = RoomActions.getUserInfo();
			if (userInfo != null) {
				this.micPosition = userInfo.getMicPosition();
				this.songListAdapter.setMode(userInfo.getStatus().getMode());
				if (userInfo.getStatus() != null && userInfo.getStatus().getMode() == 1) {
					this.controlMikeButton.setSelected(true);
					this.controlMikeTip.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		super.onViewCreated(view, savedInstanceState);
		this.songCountText = view.findViewById(R.id.iguana_tv_song_count);
		this.songCountText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_ktv_song_count), 0));
		this.controlMikeButton = view.findViewById(R.id.iguana_tv_control_mike);
		this.controlMikeButton.setOnClickListener(this);
		this.controlMikeButton.setText(R.string.iguana_control_mike);
		this.controlMikeTip = view.findViewById(R.id.iguana_tv_control_mike_tip);
		this.controlMikeTip.setText(R.string.iguana_control_mike_tip);
		this.songListView = view.findViewById(R.id.iguana_rv_song_list);
		this.goToFindSongOne = view.findViewById(R.id.iguana_tv_go_to_find_song_one);
		this.goToFindSongOne.setText(R.string.iguana_ktv_sing);
		this.goToFindSongTwo = view.findViewById(R.id.iguana_tv_go_to_find_song_two);
		this.goToFindSongTwo.setText(R.string.iguana_ktv_sing);
		RelativeLayout optionLayout = view.findViewById(R.id.iguana_rl_song_opt);
		BackgroundLayout background = view.findViewById(R.id.iguana_rl_bg);
		this.goToFindSongOne.setOnClickListener(this);
		this.goToFindSongTwo.setOnClickListener(this);
		this.songListView.setLayoutManager(new SongListHelper(this.getContext()));
		// Created only once, so a recreated view reuses the same adapter and its data.
		if (this.songListAdapter == null) {
			this.songListAdapter = new SongOptionAdapter();
			this.songListAdapter.setListener(this);
		}

		this.songListView.setAdapter(this.songListAdapter);
	}

	@Override
	public void onSongRemove(Seat seat) {
		SelsaVex.SelsaVex &= 0xe;
		this.showDeleteMicConfirm(seat);
	}

	/**
	 * Static accessors let the anonymous callbacks reach these fields; setPendingDeleteId also
	 * returns the value it stored.
	 */
	public static int setPendingDeleteId(KtvSongListDialog dialog, int position) {
		SelsaVex.SelsaVex &= 0xe;
		dialog.pendingDeleteId = position;
		return position;
	}

	public static List getSongs(KtvSongListDialog dialog) {
		SelsaVex.SelsaVex &= 0xe;
		return dialog.songs;
	}

	public static SongOptionAdapter getSongListAdapter(KtvSongListDialog dialog) {
		SelsaVex.SelsaVex &= 0xe;
		return dialog.songListAdapter;
	}

	public static TextView getSongCountText(KtvSongListDialog dialog) {
		SelsaVex.SelsaVex &= 0xe;
		return dialog.songCountText;
	}

	public static TextView getGoToFindSongOne(KtvSongListDialog dialog) {
		SelsaVex.SelsaVex &= 0xe;
		return dialog.goToFindSongOne;
	}

	public static TextView getGoToFindSongTwo(KtvSongListDialog dialog) {
		SelsaVex.SelsaVex &= 0xe;
		return dialog.goToFindSongTwo;
	}
}
