/*
 * Adapts many listener interfaces to static bridge methods. The constructor stores a target, an
 * argument and a kind. Each interface method casts target and argument to the types its chosen
 * bridge expects, then passes them on with its own parameters. Only onResult(boolean, ...),
 * onItemClick, resolveTask and execute read kind; the other methods always call one bridge. Casts
 * are unchecked at construction, so mismatched objects fail with ClassCastException only when the
 * event arrives.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;

import java.io.File;
import java.util.Date;
import java.util.Map;

import selraren.greater.presponse.wrap.transit.ampere.BjlrecordingvmActivity;
import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity;
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity;
import selraren.greater.safely.inroom.category.coalescing.postanswer.PopuplistviewActivity;
import selraren.greater.safely.inroom.reviewed.DiscoverguildrecommenddetailvmdelegateActivity;

// One callback object for several listener types; `kind` picks the target each method forwards to.
public final class SwitchingCallback implements
		BaseAdapter2.OnItemClickListener,
		CancellationToken2.OnCancelListener,
		ViewIndexingTrigger.OnShakeListener,
		FileDownloadTask.Callback,
		Publisher.ResultListener,
		SubscriberHost.Subscriber,
		Executable,
		KroomMessageAdapter.MessageActionListener,
		GoodNumPreviewDialog.GoodNumDismissListener,
		BottomItemSheet.SelectionListener,
		AccountStore.ResultCallback {
	/**
	 * Numbering is per method, so one value routes differently in each: 3 means a tab click in
	 * onItemClick but collectAll in execute.
	 */
	public final int kind;
	/**
	 * Passed as the first bridge argument, cast differently in each branch.
	 */
	public final Object target;
	/**
	 * Passed as the second bridge argument, so its required type depends on both the method called
	 * and kind.
	 */
	public final Object argument;

	public SwitchingCallback(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Kind 0 goes to the follow-status bridge; every other value, including negatives, goes to the
	 * chat push notifier.
	 */
	@Override
	public void onResult(boolean success, UserProfile user, Object data) {
		switch (this.kind) {
			case 0: {
				MusicRoomFragment.onFollowStatusBridge((UserInfo) this.target, (MusicRoomFragment) this.argument, success, user, data);
				return;
			}
			default: {
				ChatManager.notifyPushStatic((ChatMessage) this.target, (String) this.argument, success, user, data);
				return;
			}
		}
	}

	/**
	 * Kinds 0 to 6 each pick a bridge, and any other value, such as 7 or -1, reaches the
	 * product-adapter default. Every branch passes the adapter, view and position unchanged.
	 */
	@Override
	public void onItemClick(BaseAdapter2 adapter, View view, int position) {
		switch (this.kind) {
			case 0: {
				RingPresenter.handleRingClick((RingPresenter) this.target, (RingViewModel) this.argument, adapter, view, position);
				return;
			}
			case 1: {
				BottomItemSheet.onItemClick((BaseAdapter2) this.target, (BottomItemSheet) this.argument, adapter, view, position);
				return;
			}
			case 2: {
				ChatPresenter.handleItemClick((ChatView) this.target, (ChatPresenter) this.argument, adapter, view, position);
				return;
			}
			case 3: {
				BjlrecordingvmActivity.onTabSelected((TabController) this.target, (BjlrecordingvmActivity) this.argument, adapter, view, position);
				return;
			}
			case 4: {
				Ncalc15multibuttonviewActivity.onPageTabClickStatic((PageTabController) this.target, (Ncalc15multibuttonviewActivity) this.argument, adapter, view, position);
				return;
			}
			case 5: {
				PopuplistviewActivity.TabAdapterFactory.clickBridge((ClickDispatcher) this.target, (PopuplistviewActivity) this.argument, adapter, view, position);
				return;
			}
			case 6: {
				RoomListAdapter3.onItemClickHelper((RecyclerView.c0) this.target, (RoomListAdapter3) this.argument, adapter, view, position);
				return;
			}
			default: {
				DiscoverguildrecommenddetailvmdelegateActivity.handleItemClick((DiscoverguildrecommenddetailvmdelegateActivity.ProductAdapter) this.target, (DiscoverguildrecommenddetailvmdelegateActivity) this.argument, adapter, view, position);
				return;
			}
		}
	}

	/**
	 * Ignores kind; argument is passed without a cast, while selected must be an Account2.
	 */
	@Override
	public void onSelected(Object selected) {
		LcdvideodetailplayerviewActivity.callApplyLoginCallback((LcdvideodetailplayerviewActivity) this.target, this.argument, (Account2) selected);
	}

	/**
	 * Ignores kind; argument must be a RoomInfo, and the chosen roomInfo follows it as the third
	 * value.
	 */
	public void onSelection(RoomListResponse.RoomInfo roomInfo) {
		Ncalc15multibuttonviewActivity.confirmProductStatic((Ncalc15multibuttonviewActivity) this.target, (RoomListResponse.RoomInfo) this.argument, roomInfo);
	}

	/**
	 * Returns whatever the chosen bridge returns for the task, so the result type depends on kind.
	 */
	@Override
	public Object resolveTask(Task task) {
		// Cases here start at 6. Kinds below 6 or above 9 fall to the default branch, which casts
		// argument to Task.
		switch (this.kind) {
			case 6: {
				return IntentResolver.resolve((Context) this.target, (Intent) this.argument, task);
			}
			case 7: {
				return com.google.firebase.messaging.e.a((com.google.firebase.messaging.e) this.target, (String) this.argument, task);
			}
			case 8: {
				return com.google.firebase.remoteconfig.internal.c.d((com.google.firebase.remoteconfig.internal.c) this.target, (Date) this.argument, task);
			}
			case 9: {
				return com.google.firebase.remoteconfig.internal.c.e((com.google.firebase.remoteconfig.internal.c) this.target, (Map) this.argument, task);
			}
			default: {
				return com.google.firebase.remoteconfig.internal.e.a((com.google.firebase.remoteconfig.internal.e) this.target, (Task) this.argument, task);
			}
		}
	}

	/**
	 * Ignores kind; target must be a MessageListView and argument a ViewGroup.
	 */
	public void onItemBound(RecyclerView.h holder, View view, int position) {
		MessageListView.onItemActionClick((MessageListView) this.target, (ViewGroup) this.argument, holder, view, position);
	}

	/**
	 * Kind 3 expects an Iterable argument, and any other value expects a Map.
	 */
	@Override
	public Object execute() {
		switch (this.kind) {
			case 3: {
				return TaskOwner.collectAll((TaskOwner) this.target, (Iterable) this.argument);
			}
			default: {
				return TaskOwner.collectMap((TaskOwner) this.target, (Map) this.argument);
			}
		}
	}

	/**
	 * Ignores kind; both target and argument must be subscribers, passed to bindSubscribers
	 * together with the provider.
	 */
	@Override
	public void onResult(Provider2 provider) {
		SubscriberUtils.bindSubscribers((SubscriberHost.Subscriber) this.target, (SubscriberHost.Subscriber) this.argument, provider);
	}

	/**
	 * Ignores kind; target must be an Animator.
	 */
	@Override
	public void onCancel() {
		androidx.fragment.app.c.B((Animator) this.target, (androidx.fragment.app.s.c) this.argument);
	}

	@Override
	public void onComplete(File file) {
		((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.target, (Model) this.argument, file);
	}

	/**
	 * Ignores kind; target must be FetchedAppSettings and argument a String.
	 */
	@Override
	public void onShake() {
		CodelessManager.b((FetchedAppSettings) this.target, (String) this.argument);
	}
}
