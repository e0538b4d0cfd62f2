/*
 * Fragment for a notice list whose type is passed through its arguments. newInstance stores the
 * type, and createAdapter and createPresenter read it back. onViewCreated swaps the empty view for
 * a no-data layout whose text depends on the type, then registers with EventDispatcher and
 * ItemEventHub; onDestroy removes both. Replying goes through onNoticeAction, which opens a
 * ShareParams dialog; its submit records requestId and posts the comment through ItemEventHub, and
 * onCommentPosted shows a toast only for that id. Most other hub callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class NoDataFragment extends ShowableFragment implements EventDispatcher.Listener,
        NoticeMsgAdapter.NoticeActionListener, ItemEventHub.ItemListener {

    /**
     * Bundle key for the list type. newInstance writes it, and createAdapter and createPresenter
     * read it back.
     */
    public static final String argKey = StringDecoder.decode("ERQFSgUVPkMBEyYHGBtL=");

    /**
     * Target id of the last submitted reply, compared in onCommentPosted to pick which result
     * earns a toast.
     */
    public int requestId;
    /**
     * Filled from the arguments in createAdapter and createPresenter. onViewCreated reads it, and
     * also uses adapter, so createAdapter must run before it.
     */
    public int listType;

    public NoticeMsgAdapter adapter;

    public transient long delayBase = 300;
    public transient long delayStep = 400;
    public TextView noDataText;
    public TextView goToSeeText;
    public static NoDataFragment newInstance(int listType) {
        SelsaVex.SelsaVex &= 0xe;
        NoDataFragment fragment = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt(argKey, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVoteChanged(boolean success, int itemId, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onCommentPosted(boolean success, int itemId, EntryInfo data, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
        // Failures and results for other items are ignored; only a successful post for the current
        // requestId is announced.
        if (success && itemId == requestId) {
            ToastUtil.show(getActivity(), ResourceUtils.getString(R.string.iguana_recovery_success));
        }
    }

    public ShareParams dialog;

    @Override
    public void onNoticeAction(int type, final int itemId, final int commentId, String content) {
        SelsaVex.SelsaVex &= 0xe;
        // An open dialog is dismissed before a new one is created, so only one reply dialog is
        // shown at a time.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        ShareParams.CommentInfo params = new ShareParams.CommentInfo(
                type, // PBCommendCircleType
                itemId, // 父评论的id
                content    // 自己的评论内容
        );
        dialog = ShareParams.newInstance();
        dialog.setSubmitListener(new ShareParams.SubmitListener() {

            @Override
            public void onSubmit(ShareParams.CommentInfo params) {
                SelsaVex.SelsaVex &= 0xe;
                // The target id comes from the submitted params, while commentId is the one
                // captured from the onNoticeAction call.
                requestId = (int) params.targetId;
                ItemEventHub.getInstance().submitComment(
                        commentId,
                        (int) params.targetType, // PBCommendCircleType
                        params.content,       // 子评论内容
                        (int) params.targetId  // 被回复人id
                );
            }
        });

        dialog.setCommentInfo(params);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onDeleted(boolean success, int itemId, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onMuteChanged(boolean success, int itemId, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onReported(boolean success, int itemId, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onFavoriteChanged(boolean success, int itemId, int errCode, String errMsg) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Same arithmetic as the other delay helper; baseDelay 50 gives 50 + 300 + 400 = 750 and is
     * logged before returning.
     */
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + this.delayBase + this.delayStep;
        logDelay(delay);

        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringDecoder.decode("OiY+bycx="));
    }



    @Override
    public ViewPresenter providePresenter() {
        SelsaVex.SelsaVex &= 0xe;
        return createPresenter();
    }

    @Override
    public BaseAdapter2<StoredItem, BaseViewHolder> createAdapter() {
        SelsaVex.SelsaVex &= 0xe;
        // The fragment must have been built by newInstance, otherwise getArguments() returns null
        // and this call throws.
        listType = getArguments().getInt(argKey);
        adapter = new NoticeMsgAdapter(getActivity(), listType);
        adapter.setListener(this);

        return adapter;
    }

    public NoticeListPresenter createPresenter() {
        SelsaVex.SelsaVex &= 0xe;
        listType = getArguments().getInt(argKey);
        return new NoticeListPresenter(listType);
    }


    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // Undoes the two registrations made in onViewCreated so the hubs no longer call back into
        // a destroyed fragment.
        ItemEventHub.getInstance().removeListener(this);
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);


        //为RecycleView添加空布局
        View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.iguana_view_comment_msg_list_no_data, emptyView, false);
        noDataText = noDataView.findViewById(R.id.iguana_tv_no_data);
        goToSeeText = noDataView.findViewById(R.id.iguana_tv_go_to_see);
        // The "go to see" link is visible by default; types 2, 5 and 4 hide it and set their own
        // message, and all other types keep it with the comment message.
        goToSeeText.setVisibility(View.VISIBLE);

        switch (listType) {
            case 2:
                goToSeeText.setVisibility(View.GONE);
                noDataText.setText(ResourceUtils.getString(R.string.iguana_like_no_data));
                break;
            case 5:
                goToSeeText.setVisibility(View.GONE);
                noDataText.setText(ResourceUtils.getString(R.string.iguana_notice_gift_no_data));
                break;
            case 4:
                goToSeeText.setVisibility(View.GONE);
                noDataText.setText(ResourceUtils.getString(R.string.iguana_notice_nodata_interactive));
                break;
            default:
                noDataText.setText(ResourceUtils.getString(R.string.iguana_comment_no_data));
                break;
        }

        goToSeeText.setText(ResourceUtils.getString(R.string.iguana_go_to_see));
        // Clicking opens PanspaceinfocellActivity with two integer extras and then finishes the
        // current activity.
        goToSeeText.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 0xe;
            Intent intent = new Intent(getActivity(), PanspaceinfocellActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode("GRQGXg==="), 2);
            bundle.putInt(StringDecoder.decode("EAkCQg0vC1sfBA==="), 1);
            intent.putExtras(bundle);
            ActivityRouter.startActivitySafely(getActivity(), intent);
            getActivity().finish();
        });

        LinearLayout l = noDataView.findViewById(R.id.iguana_ll_no_data);
        // The layout was inflated with attachToRoot false, so it is added by hand after the old
        // empty-view children are removed.
        emptyView.removeAllViews();
        emptyView.addView(noDataView);

        adapter.setUseEmpty(false);
        // These subscriptions are paired with the removals in onDestroy.
        EventDispatcher.getInstance().subscribe(this, -210);
        ItemEventHub.getInstance().addListener(this);
    }
}
