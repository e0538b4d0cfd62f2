/*
 * Provides a user search screen. The search field in the title bar sends paged requests through
 * ApiClient2.requestStatus, and the replies come back through onResponse and are appended to a
 * UserListAdapter shown in a RecyclerView. When the adapter asks for more rows it calls
 * onLoadMore, which repeats the search from the adapter's current item offset without clearing. A
 * subscribe action is reported back as event 3103, which updates the matching row. The event
 * subscription runs from onCreate to onDestroy, and the loading dialog is shared by the request
 * and response paths.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.Picinfooptionentity;

import org.json.JSONException;
import org.json.JSONObject;

import selsavex.SelsaVex;

import unnamed.BlacklistManager;
import unnamed.ApiClient2;
import unnamed.BaseListAdapter;
import unnamed.ConfigStore;
import unnamed.FocusHintDialog;
import unnamed.EventDispatcher;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.ItemClickListener;
import unnamed.JsonResponseHelper;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.Logger4;
import unnamed.NetworkUtils;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserListAdapter;
import unnamed.UserProfile;

public class LightapppresenttransitionanimationActivity extends EmojiviewmodelActivity implements HttpClient2.ResponseCallback, View.OnClickListener
		, InviteUsersListener, ItemClickListener, EventDispatcher.Listener {
	public EditText searchInput;
	public RecyclerView resultList;
	public UserListAdapter userAdapter;
	public ActionMenuView actionMenu;
	/**
	 * Both delays are only read by accumulateDelay, which adds them to the caller's extra value.
	 */
	public transient long shortDelay = 300L;
	public transient long longDelay = 400L;
	/**
	 * Created on the first search that sends a request and reused after that; it is dismissed on
	 * every response and in onDestroy.
	 */
	public LoadingDialog loadingDialog = null;

	/**
	 * Static helpers let the anonymous editor listener reach the private field and the private
	 * doSearch.
	 */
	public static EditText getSearchInput(LightapppresenttransitionanimationActivity activity) {
		SelsaVex.SelsaVex &= 0xe;
		return activity.searchInput;
	}

	public static void startSearch(LightapppresenttransitionanimationActivity activity, boolean clearOld, String keyword) {
		SelsaVex.SelsaVex &= 0xe;
		activity.doSearch(clearOld, keyword);
	}

	private void initSearchInput() {
		SelsaVex.SelsaVex &= 0xe;
		this.searchInput = ToolbarHelper.addSearchUserLayout(getTitleBar(), this);
		this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				SelsaVex.SelsaVex &= 0xe;
				// Only the keyboard's search action starts a fresh search with clearOld true.
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					final LightapppresenttransitionanimationActivity activity =
						LightapppresenttransitionanimationActivity.this;
					startSearch(activity, true, getSearchInput(activity).getText().toString().trim());
				}
				return false;
			}
		});
		this.searchInput.setHint(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_search_input_user_tip));
		this.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
		KeyboardUtils.showKeyboardLater(this.searchInput);
	}
	
	private void initResultList() {
		SelsaVex.SelsaVex &= 0xe;
		this.resultList = findViewById(sak.ipa.rty.R.id.iguana_search_rv);
		this.userAdapter = new UserListAdapter(this);
		// The adapter calls back into onLoadMore on this activity when it wants the next page.
		this.userAdapter.setOnLoadMoreListener(this);
		// The adapter shows this view while it holds no results.
		final Picinfooptionentity emptyView =
			new Picinfooptionentity(this.resultList.getContext());
		emptyView.setMessageRes(sak.ipa.rty.R.string.iguana_no_data_search_user);
		emptyView.showNoData();
		this.userAdapter.setEmptyView(emptyView);
		this.resultList.setAdapter(this.userAdapter);
		this.resultList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
	}
	
	/**
	 * Sends one page request. Focus is cleared before any check. Nothing is sent while the
	 * activity is finishing, or when there is no network, in which case a toast is shown. An empty
	 * keyword falls back to the field's trimmed text, and if that is still empty a tip is shown
	 * instead.
	 */
	private void doSearch(boolean clearOld, String keyword) {
		SelsaVex.SelsaVex &= 0xe;
		if (this.searchInput != null) {
			((View)this.searchInput).clearFocus();
		}
		if (isFinishing()) {
			return;
		}
		if (!NetworkUtils.isConnected()) {
			ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), sak.ipa.rty.R.string.iguana_net_is_invalid_tip);
			return;
		}
		if (keyword.isEmpty()) {
			keyword = this.searchInput.getText().toString().trim();
		}
		if (keyword != null && !keyword.equals("")) {
			// clearOld true empties the adapter first, so getItemOffset restarts from the
			// beginning. With false, used by load-more, the old rows stay and the offset continues
			// after them.
			if (clearOld) {
				this.userAdapter.clearData();
			}
			hideKeyboard(this.searchInput);
			if (this.loadingDialog == null) {
				this.loadingDialog = new LoadingDialog(this);
			}
			this.loadingDialog.show();
			// This activity is the callback, so the reply reaches onResponse and then
			// handleSearchResponse.
			ApiClient2.requestStatus(this.userAdapter.getItemOffset(), keyword, this);
			return;
		}
		ToastHelper.showTip(this, null, null, sak.ipa.rty.R.string.iguana_search_input_user_tip);
	}
	
	private void showConfirmDialog(String nick) {
		SelsaVex.SelsaVex &= 0xe;
		// The ConfigStore flag is switched off before the dialog is shown, so the dialog appears
		// at most once while the flag stays false.
		if (ConfigStore.getInstance().isEnabled() && isActive()) {
			ConfigStore.getInstance().setEnabled(false);
			new FocusHintDialog().show(nick, getSupportFragmentManager());
		}
	}
	
	@Override
	public void onEvent(EventDispatcher.Event event) {
		SelsaVex.SelsaVex &= 0xe;
		// Event 3103 carries the user's uid in extra. A uid of 0, an event whose handleError
		// returns true, and a non-cancelable event are all ignored.
		if (event.code == 3103) {
			final int intValue = (Integer) event.extra;
			if (intValue == 0) {
				return;
			}
			if (event.handleError()) {
				return;
			}
			final List<UserProfile> items = this.userAdapter.getItems();
			if (items != null && !items.isEmpty() && event.cancelable) {
				final int size = items.size();
				for (int i = 0; i < size; i++) {
					final UserProfile userProfile = items.get(i);
					// Only the first row with a matching uid is updated, and only that row is
					// redrawn.
					if (userProfile.getUidValue() == intValue) {
						userProfile.setIssub(StringResolver.decode("Qg==="));
						this.userAdapter.notifyItemChanged(i);
						// The confirm dialog is skipped when the friend count is exactly 3.
						if (userProfile.getFriendCount() != 3) {
							showConfirmDialog(userProfile.nick);
						}
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Example: extra 100 gives 400 + 300 + 100 = 800, which is logged and then returned.
	 */
	public long accumulateDelay(long extra) {
		SelsaVex.SelsaVex &= 0xe;
		long delay = this.longDelay +
				this.shortDelay +
				extra;
		logDelay(delay);
		return delay;
	}
	
	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		final String format = StringResolver.decode("OiY+bycx=");
		Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, format);
	}
	
	@Override
	public void onLoadStateChanged(int state) {
		SelsaVex.SelsaVex &= 0xe;
	}
	
	@Override
	public void onLoadMore() {
		SelsaVex.SelsaVex &= 0xe;
		// clearOld is false here, so the next page is appended at the adapter's current offset.
		this.doSearch(false, this.searchInput.getText().toString().trim());
	}
	
	@Override
	public void finish() {
		SelsaVex.SelsaVex &= 0xe;
		super.finish();
		// Applied after super.finish, so the closing screen fades instead of using the default
		// exit animation.
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public void openUserDetail(UserProfile userProfile) {
		SelsaVex.SelsaVex &= 0xe;
		Intent intent = new Intent(this, FxzoomblurparamsActivity.class);
		// The detail screen receives only the user's uid.
		intent.putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID, userProfile.getUidValue());
		this.startActivity(intent);
	}
	
	public void hideKeyboard(EditText editText) {
		SelsaVex.SelsaVex &= 0xe;
		if (editText == null) {
			return;
		}
		((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	public void handleSearchResponse(int code, String body, int requestType, Object tag) {
		SelsaVex.SelsaVex &= 0xe;
		// The dialog is closed for every reply, including failures and other request types, before
		// the body is looked at.
		LoadingDialog dialog = this.loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		// Only request type 6 with HTTP 200 is parsed. Any other reply, or malformed JSON, leaves
		// the list unchanged.
		if (requestType == 6 && code == 200) {
			try {
				final JSONObject info = new JSONObject(body);
				if (JsonResponseHelper.isSuccess(info)) {
					final List<UserProfile> list = UserProfile.parseList(
							JsonResponseHelper.getData(info).getJSONArray(StringResolver.decode("BhIOXBo==")));
					// An empty page turns off further loading. Example: a page of 0 users stops
					// paging, while a page of 20 keeps it on.
					this.userAdapter.setLoadMoreEnabled(list.size() != 0);
					this.userAdapter.addItems(list);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		SelsaVex.SelsaVex &= 0xe;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		SelsaVex.SelsaVex &= 0xe;
		super.onCreate(bundle);
		this.setContentView(sak.ipa.rty.R.layout.iguana_activity_user_search);
		this.actionMenu = this.findViewById(sak.ipa.rty.R.id.iguana_action);
		this.initSearchInput();
		this.initResultList();
		EventDispatcher.getInstance().subscribe(this, 3103);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SelsaVex.SelsaVex &= 0xe;
		// The menu is inflated into actionMenu rather than the menu that was passed in. The cancel
		// item's action view is given its text, its color and a click that finishes the activity.
		getMenuInflater().inflate(sak.ipa.rty.R.menu.iguana_menu_search_song, this.actionMenu.getMenu());
		((TextView) this.actionMenu.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_search_cancel).getActionView())
				.setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_cancel));
		((TextView) this.actionMenu.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_search_cancel).getActionView())
				.setTextColor(getResources().getColor(sak.ipa.rty.R.color.iguana_color_8c8995));
		this.actionMenu.getMenu().findItem(sak.ipa.rty.R.id.iguana_menu_search_cancel).getActionView()
				.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SelsaVex.SelsaVex &= 0xe;
				LightapppresenttransitionanimationActivity.this.finish();
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		SelsaVex.SelsaVex &= 0xe;
		LoadingDialog dialog = this.loadingDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		final BaseListAdapter adapter = this.userAdapter;
		if (adapter != null) {
			adapter.onEmpty();
		}
		// Removing the listener stops event 3103 from reaching this destroyed activity.
		EventDispatcher.getInstance().unsubscribe(this);
		super.onDestroy();
	}
	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		SelsaVex.SelsaVex &= 0xe;
	}
	
	@Override
	public void onResponse(int code, Object response, int requestType, Object tag) {
		SelsaVex.SelsaVex &= 0xe;
		this.handleSearchResponse(code, (String) response, requestType, tag);
	}
	
	@Override
	public void onItemChildClick(int viewId, int position) {
		SelsaVex.SelsaVex &= 0xe;
		final UserProfile userProfile = (UserProfile) this.userAdapter.getItem(position);
		// On the action button, a user already subscribed opens the detail screen, and any other
		// user gets BlacklistManager's default action with code 3103, the code this activity
		// subscribed to in onCreate. A tap on the row layout launches the avatar screen with the
		// uid.
		if (viewId != sak.ipa.rty.R.id.iguana_user_item_action_tv) {
			if (viewId == sak.ipa.rty.R.id.iguana_user_item_layout) {
				FullscreenflappyeggaiobasechatvcexActivity.launch(this, userProfile.getUidValue());
			}
		} else if (userProfile.isIssubscribed()) {
			this.openUserDetail(userProfile);
		} else {
			BlacklistManager.getInstance().postDefaultAction(userProfile.getUidValue(), 3103);
		}
	}
	
}
