/*
 * Shows a list of comments for a resource id passed in the arguments. A MessageListViewModel acts
 * as presenter and a CommentListAdapter renders the rows. Row taps either offer deletion of the
 * user's own comment or open the author's page. Like taps and reply loading go to the presenter,
 * and a long press opens a popup with report and shield entries. Two LiveData observers keep the
 * list in step: itemsData updates one visible row's like state in place, while flagData reloads
 * the whole list from listData and can scroll to the top.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.Picinfooptionentity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class CommentListFragment extends ShowableFragment
        implements View.OnClickListener {

	public transient long delayMillis = 300L;

	public transient long intervalMillis = 400L;
	/**
	 * Argument key that newInstance writes the resource id under and createPresenter reads it back
	 * from.
	 */
	public static final String KEY_ARG = StringResolver.decode("AwAZTwQvFF0bEA===");

	/**
	 * Use this factory rather than the bare constructor, because createPresenter calls
	 * getArguments() without a null check.
	 */
	public static CommentListFragment newInstance(int resId) {
		SelsaVex.SelsaVex &= 0xe;
		Bundle arguments = new Bundle();
		arguments.putInt(KEY_ARG, resId);
		CommentListFragment fragment = new CommentListFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The static accessors below give the anonymous listeners access to the fragment's fields.
	 * Every adapter accessor returns listAdapter, every presenter accessor returns presenter, and
	 * both recycler accessors return recyclerView, so the different names do not mean different
	 * objects.
	 */
	public static BaseAdapter2 getListAdapter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.listAdapter;
	}

	public static RecyclerView getRecyclerView(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.recyclerView;
	}

	public static ViewPresenter getPresenter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.presenter;
	}

	public static ViewPresenter getShieldPresenter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.presenter;
	}

	public static BaseAdapter2 getLikeAdapterLeft(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.listAdapter;
	}

	public static BaseAdapter2 getLikeAdapterRight(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.listAdapter;
	}

	public static BaseAdapter2 getDataAdapter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.listAdapter;
	}

	public static RecyclerView getScrollRecyclerView(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.recyclerView;
	}

	public static ViewPresenter getDeletePresenter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.presenter;
	}

	public static BaseAdapter2 getItemAdapter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.listAdapter;
	}

	public static ViewPresenter getLikePresenter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.presenter;
	}

	public static ViewPresenter getUnlikePresenter(CommentListFragment fragment) {
		SelsaVex.SelsaVex &= 0xe;
		return fragment.presenter;
	}

	public MessageListViewModel createPresenter() {
		SelsaVex.SelsaVex &= 0xe;
		// Bundle.getInt yields 0 if the key is absent, so a fragment built with arguments that
		// lack KEY_ARG gets a view model for id 0.
		return new MessageListViewModel(getArguments().getInt(KEY_ARG));
	}

	/**
	 * Confirming passes the comment to the presenter's followUser. The cancel listener does
	 * nothing beyond the dialog's own handling.
	 */
	public void showDeleteDialog(CommentItem comment) {
		SelsaVex.SelsaVex &= 0xe;
		CountdownTextDialog dialog = new CountdownTextDialog(getActivity());
		dialog.setMessage(ResourceUtils.getString(R.string.iguana_delete_comment_tips));
		dialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
			@Override
			public void onNotify(DialogInterface2 handle, int which) {
				SelsaVex.SelsaVex &= 0xe;
				((MessageListViewModel) getDeletePresenter(CommentListFragment.this)).followUser(comment);
			}
		});
		dialog.setCancelButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
			@Override
			public void onNotify(DialogInterface2 handle, int which) {
				SelsaVex.SelsaVex &= 0xe;
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroyView() {
		SelsaVex.SelsaVex &= 0xe;
		super.onDestroyView();
	}

	@Override
	public ViewPresenter providePresenter() {
		SelsaVex.SelsaVex &= 0xe;
		// Each call builds a new view model from the arguments rather than caching one here.
		return createPresenter();
	}

	@Override
	public BaseAdapter2<CommentItem, BindableViewHolder> createAdapter() {
		SelsaVex.SelsaVex &= 0xe;
		CommentListAdapter adapter = new CommentListAdapter();
	    // Comments with no user are ignored. If the author's id equals the signed-in user's id,
	    // the delete dialog opens. Otherwise the author's page opens, but only while isActive()
	    // holds.
	    adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 parent, View view, int position) {
                SelsaVex.SelsaVex &= 0xe;
                CommentItem comment = (CommentItem) getItemAdapter(CommentListFragment.this).getItem(position);
                UserInfo user = comment.user;
                if (user != null) {
                    if (user.id == Strategycentertadvappinfo.requireInstance().getUserId()) {
                        showDeleteDialog(comment);
                    } else if (isActive()) {
                        ShareParams.Builder builder =
                                new ShareParams.Builder(comment.user.id,
                                        comment.id, comment.user.avatarUrl);
                        // Assumes the host activity is a ContactuserurlhandlerActivity; any other
                        // host makes this cast throw.
                        ContactuserurlhandlerActivity activity =
                                (ContactuserurlhandlerActivity) getActivity();
                        activity.openPage(builder);
                    }
                }
            }
        });
		adapter.setListener(new CommentListAdapter.CommentActionListener() {
            public void onUserClick(String commentId, String userId, String url) {
                SelsaVex.SelsaVex &= 0xe;
                if (isActive()) {
                    // Here the ids arrive as strings and are converted with toIntSafe before the
                    // page builder gets them.
                    ShareParams.Builder builder =
                            new ShareParams.Builder(StringFormatter.toIntSafe(userId),
                                    StringFormatter.toIntSafe(commentId), url);
                    ContactuserurlhandlerActivity activity =
                            (ContactuserurlhandlerActivity) getActivity();
                    activity.openPage(builder);
                }
            }

            public void onLikeClick(CommentItem comment) {
                SelsaVex.SelsaVex &= 0xe;
                // Only a likeState of exactly 0 takes the unfollowUser path; any other value, not
                // just 1, goes to blockUser.
                if (comment.likeState == 0) {
                    ((MessageListViewModel) getLikePresenter(CommentListFragment.this)).unfollowUser(comment);
                } else {
                    ((MessageListViewModel) getUnlikePresenter(CommentListFragment.this)).blockUser(comment);
                }
            }

            public void onLoadReplies(CommentItem comment) {
                SelsaVex.SelsaVex &= 0xe;
                ((MessageListViewModel) getPresenter(CommentListFragment.this)).loadReplies(comment);
            }
        });
		adapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener2() {
			@Override
			public boolean onItemLongClick(BaseAdapter2 parent, View view, int position) {
				SelsaVex.SelsaVex &= 0xe;
				CommentItem comment = (CommentItem) adapter.getItem(position);
				showMoreMenu(view, comment);
				return false;
			}
		});
		return adapter;
	}

	public void showMoreMenu(View v, CommentItem comment) {
		SelsaVex.SelsaVex &= 0xe;
		Activity activity = getActivity();
		// The popup is built only for a real comment and a live activity, so nothing is attached
		// to a window that is finishing or already destroyed.
		if ((comment != null) && (activity != null) && !activity.isFinishing() && !activity.isDestroyed()) {
			MagicPopupWindow popup = new MagicPopupWindow(activity);
			View moreView = getLayoutInflater().inflate(R.layout.iguana_song_layout_song_details_more, null);
			moreView.setBackgroundResource(R.drawable.iguana_shape_bg_black_p100_r10);
			TextView report = moreView.findViewById(R.id.iguana_tvReport);
			report.setText(ResourceUtils.getString(R.string.iguana_report));
			report.setVisibility(View.VISIBLE);
			report.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelsaVex.SelsaVex &= 0xe;
					// Report only shows a success toast and closes the popup.
					ToastHelper.show(Strategycentertadvappinfo.requireInstance(), R.string.iguana_report_success);
					if (popup != null) {
						popup.dismiss();
					}
				}
			});
			TextView shield = moreView.findViewById(R.id.iguana_tvShield);
			shield.setVisibility(View.GONE);
			shield.setText(ResourceUtils.getString(R.string.iguana_shield));
			shield.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelsaVex.SelsaVex &= 0xe;
					((MessageListViewModel) getShieldPresenter(CommentListFragment.this)).shield(true, (int)comment.targetId, (int)comment.id, "");
					if (popup != null) {
						popup.dismiss();
					}
				}
			});
			shield.setVisibility(View.VISIBLE);
			// The share entry is hidden, leaving report and shield as the visible actions.
			moreView.findViewById(R.id.iguana_tvShare).setVisibility(View.GONE);
			popup.setDimEnabled(false);
			popup.setAnimationStyle(0);
			popup.setContentView(moreView);
			popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 在anchor的中央显示弹出view
			int[] location = new int[2];
			v.getLocationInWindow(location);
			// Measuring with UNSPECIFIED gives the content its natural size before it is placed,
			// which the position math needs.
			moreView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// For example, an anchor at x 100 and 200 wide with a 120-wide popup gives 100 + 100 -
			// 60 = 140. A result at or below 0 is clamped to 0 so the popup never starts left of
			// the window.
			int x = location[0] + v.getWidth() / 2 - moreView.getMeasuredWidth() / 2;
			if (x <= 0) {
				x = 0;
			}
			// The popup's bottom lands on the anchor's vertical middle: an anchor top of 500 and
			// height 80 with a popup 60 high gives 500 + 40 - 60 = 480.
			int y = location[1] + v.getHeight() / 2 - moreView.getMeasuredHeight();
			popup.showAtLocation(v, Gravity.LEFT | Gravity.TOP, x, y);

			// The popup closes itself 5000 ms after it is shown if the user has not dismissed it.
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					SelsaVex.SelsaVex &= 0xe;
					if (popup != null) {
						popup.dismiss();
					}
				}
			}, 5000);
		}
	}



	/**
	 * Clicks delivered to the fragment itself are ignored; the popup entries and rows use their
	 * own listeners.
	 */
	@Override
	public void onClick(View v) {
		SelsaVex.SelsaVex &= 0xe;
	}


	@Override
	public void onStop() {
		SelsaVex.SelsaVex &= 0xe;
		super.onStop();
	}


	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		super.onViewCreated(v, savedInstanceState);
		// The empty view is read once from the inherited emptyView field and reused further down
		// for its layout.
		Picinfooptionentity empty = emptyView;
		if (empty != null) {
			empty.setMessageRes(R.string.iguana_no_comment);
		}
		((MessageListViewModel) getViewModel()).itemsData.observe(getViewLifecycleOwner(), new DataObserver() {
			// The row is found with indexOf, so matching depends on CommentItem equality. Only
			// rows that have a bound view holder on screen are updated; an item not in the list or
			// not laid out is skipped.
			public void onItemChanged(CommentItem item) {
				SelsaVex.SelsaVex &= 0xe;
				int position = getListAdapter(CommentListFragment.this).getData().indexOf(item);
				if (position >= 0) {
					BindableViewHolder holder = (BindableViewHolder) getRecyclerView(CommentListFragment.this).findViewHolderForAdapterPosition(position);
					if ((holder != null) && (holder.getBindingAdapterPosition() >= 0)) {
						// A likeState of 1 animates the like icon to 100 in the selected state;
						// every other state animates it back to 0.
						if (item.likeState == 1) {
							((CommentListAdapter) getLikeAdapterLeft(CommentListFragment.this))
                                    .setupLikeAnimation(100, true,
                                    (PlatformbasesourcedatainfoView) holder.findView(R.id.iguana_ivLike));
						} else {
							((CommentListAdapter) getLikeAdapterRight(CommentListFragment.this))
                                    .setupLikeAnimation(0, false,
                                    (PlatformbasesourcedatainfoView) holder.findView(R.id.iguana_ivLike));
						}
						holder.setSelected2(R.id.iguana_tvLike, item.likeState == 1);
						holder.setSelected2(R.id.iguana_ivLike, item.likeState == 1);
						int likeCount = item.likeCount;
						// Counts of zero or below show a fixed decoded string, and positive counts
						// go through formatCount with 999 as its limit argument.
						holder.setTextCharSequence(R.id.iguana_tvLike, likeCount <= 0 ? StringResolver.decode("Qw===")
								: StringFormatter.formatCount(likeCount, 999));
					}
				}
			}

			@Override
			public void onChanged(Object o) {
				SelsaVex.SelsaVex &= 0xe;
				// LiveData calls onChanged with an Object, so the value is cast here; anything
				// other than a CommentItem would throw.
				onItemChanged((CommentItem) o);
			}
		});
		((MessageListViewModel) getViewModel()).flagData.observe(getViewLifecycleOwner(), new DataObserver() {
			public void onFlagChanged(Boolean update) {
				SelsaVex.SelsaVex &= 0xe;
				// The adapter always gets the current listData; only a non-null true flag also
				// scrolls back to the first row, and a null flag just reloads.
				getDataAdapter(CommentListFragment.this).setNewData(((MessageListViewModel) getViewModel()).listData.getValue());
				if ((update != null) && update) {
					getScrollRecyclerView(CommentListFragment.this).scrollToPosition(0);
				}
			}

			@Override
			public void onChanged(Object o) {
				SelsaVex.SelsaVex &= 0xe;
				onFlagChanged((Boolean) o);
			}
		});
		if (empty != null) {
			// The cast assumes the empty view sits in a FrameLayout. The view is centered
			// horizontally and pushed 180 dp down from the top.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) empty.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.topMargin = Dimens.dpToPx(180F);
			empty.setLayoutParams(params);
		}
	}



	public long computeDelay(long t) {
		SelsaVex.SelsaVex &= 0xe;
		// Same sum as elsewhere in this code: with the defaults, an input of 50 returns 400 + 300
		// + 50 = 750 after logging it.
		t = this.intervalMillis + this.delayMillis + t;
		logDelay(t);
		return t;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		Logger4.logValue(
                "IyAsayQRE0VP=",
                new StringBuilder(), delay,
                StringResolver.decode("OiY+bycx="));
	}
}
