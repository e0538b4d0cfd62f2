/*
 * Turns a list of BookInfo items into five kinds of row. getItemViewType picks a type code from
 * item fields, onCreateDefViewHolder builds the matching holder, and bindItem sends each holder to
 * its own binder. Ordinary feed rows are bound by bindDynamicItem, which wires user, topic,
 * picture, like, gift and comment actions and reports like toggles and more-menu taps through
 * OnDynamicActionListener. Birthday party rows read a party id and position from the item's JSON
 * content and bind the header at once. They then either bind SourceInfo already cached on the
 * item, or fetch it over HTTP, cache it and bind it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.presponse.pennyweight.apache.PfilehandlelifecycledelegateView;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.AttachmentsourceActivity;
import selraren.greater.safely.inroom.category.HomecleanhistorymodelActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.AfstreamingmultipartformdataLayout;
import selraren.greater.safely.keypath.CampcriclemodelView;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.SafeGridLayoutManager;
import selraren.greater.safely.keypath.Uadjustdetailvalue;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 动态列表 Adapter，包含普通动态、征歌、占位、发布首条动态和生日派对等条目。
 * mode 为 MODE_DYNAMIC 时普通动态显示发布时间，否则显示性别和地区。
 */
public final class DynamicListAdapter extends QuickAdapter<BookInfo, BindableViewHolder> {

    // ── 参数常量 ──────────────────────────────────────────
    private static final int MODE_DYNAMIC = 222;

    /**
     * shortDelay and longDelay are read only by sumDelays, so with the defaults every total is 700
     * plus the extra argument.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    /**
     * Compared only with MODE_DYNAMIC (222) in bindDynamicItem; any other value makes ordinary
     * rows show gender and area instead of publish time.
     */
    public final int mode;

    // ── 内部数据 ──────────────────────────────────────────
    public final ImageConfig imageOptions = new ImageConfig.Builder()
        .setFadeIn(StringFormatter.isRtl())
        .setCircleCrop(true)
        .build();

    /**
     * May be null; every call through it is guarded by a null check, so a null listener makes like
     * and more taps update only the local views.
     */
    public final OnDynamicActionListener listener;

    /**
     * The mode cannot change after construction; a new adapter is needed to switch between the
     * time layout and the gender/area layout.
     */
    public DynamicListAdapter(OnDynamicActionListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    // ── RecyclerView 入口 ─────────────────────────────────

    @Override
    public void bindItem(BindableViewHolder bindableViewHolder, BookInfo item) {
        SelsaVex.SelsaVex &= 0xe;
        // Dispatch goes by holder class, not by view type. An EmptyViewHolder matches no branch,
        // so placeholder rows bind nothing.
        if (bindableViewHolder instanceof DynamicViewHolder) {
            bindDynamicItem((DynamicViewHolder) bindableViewHolder, item);
        } else if (bindableViewHolder instanceof RoseLoverViewHolder) {
            ((RoseLoverViewHolder) bindableViewHolder)
                .roseAdapter.setItems(item.getEntries());
        } else if (bindableViewHolder instanceof PublishFirstViewHolder) {
            ((PublishFirstViewHolder) bindableViewHolder).bindPublishItem(item);
        } else if (bindableViewHolder instanceof BirthdayPartyViewHolder) {
            BirthdayPartyViewHolder holder = (BirthdayPartyViewHolder) bindableViewHolder;
            try {
                // optInt returns 0 when the key is absent or not numeric, so a party without an id
                // parses to 0.
                int partyId = new JSONObject(item.getFormattedContent())
                    .optInt(StringResolver.decode("EgIfZw0=="));
                // The second value is written both to item.partyIndex and to the local position
                // that is later used for joining.
                int position = item.partyIndex = new JSONObject(item.getFormattedContent())
                    .optInt(StringResolver.decode("AQgP="));
                item.setHeight(partyId);
                // A fresh holder starts with partyId 0, so an item whose id parses to 0 is never
                // bound. A reused holder that already shows the same id is skipped completely,
                // header included, even when the BookInfo object is different.
                if (holder.partyId != partyId) {
                    // The id is stored before any request starts. A failed fetch resets it, so the
                    // next bind of this holder retries.
                    holder.partyId = partyId;
                    holder.itemPosition = position;
                    holder.item = item;
                    // The header depends only on the BookInfo and is drawn before any party data
                    // is available.
                    bindBirthdayHeader(holder);
                    // A sourceInfo cached by an earlier successful fetch lets the row bind without
                    // a second request.
                    if (holder.item.sourceInfo != null) {
                        bindBirthdayParty(holder);
                    } else {
                        fetchPartyDetail(holder);
                    }
                }
            } catch (Exception e) {
                // Content that is not a JSON object throws here. The holder then keeps whatever it
                // showed before, because partyId was not updated.
                e.printStackTrace();
            }

        }
    }

    @Override
    public BindableViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // The codes match getItemViewType: 1 rose lover row, 2 placeholder, 3 publish-first
        // prompt, 4 birthday party; any other value builds an ordinary DynamicViewHolder.
        if (viewType == 1) {
            return new RoseLoverViewHolder(
                LayoutInflater.from(context).inflate(R.layout.iguana_item_rose_loveer, parent, false)
            );
        } else if (viewType == 2) {
            // The placeholder is a bare View with no layout and nothing bound to it.
            return new EmptyViewHolder(new View(parent.getContext()));
        } else if (viewType == 3) {
            PublishFirstViewHolder holder = new PublishFirstViewHolder(parent, R.layout.iguana_dynamic_recy_item_publish_first);
            // Background and titles do not depend on the item, so they are set once here rather
            // than on every bind.
            ImageLoader.getInstance().displayOnView(R.drawable.iguana_dynamic_publish_first_bg,
                holder.findView(R.id.iguana_ctlContent), imageOptions);
            holder.setText2(R.id.iguana_tvTitle, R.string.iguana_post_the_first_news);
            holder.setText2(R.id.iguana_tvTitlesub, R.string.iguana_let_more_people_know_you);
            return holder;
        } else if (viewType == 4) {
            return new BirthdayPartyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.iguana_item_dynamic_birthday_party, parent, false)
            );
        } else {
            return new DynamicViewHolder(
                LayoutInflater.from(context).inflate(R.layout.iguana_item_dynamic, parent, false)
            );
        }
    }

    @Override
    public void onViewRecycled(BindableViewHolder bindableViewHolder) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewRecycled(bindableViewHolder);
    }

    // ── 核心数据绑定 ──────────────────────────────────────

    private void bindDynamicItem(DynamicViewHolder holder, BookInfo item) {
        SelsaVex.SelsaVex &= 0xe;
        // Storing the item lets the holder's touch action on the topic and picture lists open the
        // row that is bound now.
        holder.setItem(item);
        holder.avatarView.setAvatarUrl(item.getUuid());
        holder.avatarView.setSvga(item.getToken());
        // Both status icons are reset to GONE first because holders are reused. At most one of
        // them is then shown.
        holder.privateMsgIcon.setVisibility(View.GONE);
        holder.onlineIcon.setVisibility(View.GONE);
        // 自己不显示操作区
        holder.infoLayout.setVisibility(
            item.getPageSize() == Strategycentertadvappinfo
                .requireInstance().getUserId() ? View.GONE : View.VISIBLE);
        // A nonzero getReadingTime shows privateMsgIcon. Otherwise the online icon shows only when
        // getPageRanges has a first element equal to 0, and a null or empty array hides it.
        if (item.getReadingTime() != 0) {
            holder.privateMsgIcon.setVisibility(View.VISIBLE);
        } else {
            boolean showOnline = item.getPageRanges() != null
                && item.getPageRanges().length > 0
                && item.getPageRanges()[0] == 0;
            holder.onlineIcon.setVisibility(showOnline ? View.VISIBLE : View.GONE);
        }
        // Shared by the user-info block and the avatar. With a nonzero reading time it enters a
        // room using that value as the code, passes getPageSize as the second argument and sends a
        // tracking event. Otherwise it opens the profile-style activity with getPageSize and flag
        // 1.
        View.OnClickListener onClickListener = view -> {
            SelsaVex.SelsaVex &= 0xe;
            if (item != null && item.getReadingTime() != 0) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setCode(item.getReadingTime() + "");
                RoomController.getInstance().enterRoom(videoInfo, item.getPageSize());
                CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("lv3DyOHPhrrakvHEhM+ajPPu=")), "");
            } else if (item != null) {
                FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(context, item.getPageSize(), 1);
            }
        };
        holder.userInfoLayout.setOnClickListener(onClickListener);
        holder.avatarView.setOnClickListener(onClickListener);
        holder.nickLayout.setNickText(item.getFilePath());
        holder.nickLayout.setContainerLevel(item.revision);
        // Only the exact value 222 selects the publish-time layout; both branches set all three
        // views so a reused holder never shows a mix.
        if (mode == MODE_DYNAMIC) {
            // 显示发布时间
            holder.publicTimeView.setVisibility(View.VISIBLE);
            holder.sexView.setVisibility(View.GONE);
            holder.areaView.setVisibility(View.GONE);
            // getDuration is multiplied by 1000L, so the product is computed in long arithmetic: a
            // value in seconds becomes milliseconds without int overflow.
            holder.publicTimeView.setText(StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_publish_time),
                TimeFormatter.formatConversationTime(item.getDuration() * 1000L)));
            // The last-row check runs only at bind time. If rows are appended later, the former
            // last row keeps its divider hidden until it is bound again.
            if (holder.getBindingAdapterPosition() == holder.getBindingAdapter().getItemCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示性别和地区
            holder.publicTimeView.setVisibility(View.GONE);
            holder.sexView.setVisibility(View.VISIBLE);
            holder.areaView.setVisibility(View.VISIBLE);
            // The number from getCompletion is shown as text, and the view is marked selected when
            // getChapterIndex is 0.
            holder.sexView.setText(item.getCompletion() + "");
            holder.sexView.setSelected(item.getChapterIndex() == 0);
            holder.areaView.setText(item.getName());
            // TextUtils.isEmpty treats null and "" alike, so a missing name hides the area view.
            holder.areaView.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
        }

        // A new listener is set on every bind so the click reports the item now bound, not one
        // from an earlier bind of this holder.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (listener != null) {
                    listener.onAvatarClick(v, item);
                }
            }
        });
        // One listener opens the item's detail at position 0. It is used for both the text content
        // and the whole row.
        View.OnClickListener topicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.startAtPosition(context, item, 0);
            }
        };

        holder.textView.setContent(TextTruncator.convertText(context, item.getFormattedContent(), 15));
        // Empty or null content hides the text block.
        holder.textView.setVisibility(!TextUtils.isEmpty(item.getFormattedContent()) ? View.VISIBLE : View.GONE);
        holder.textView.setContentClickListener(topicClickListener);
        holder.itemView.setOnClickListener(topicClickListener);
        // Opens the chat activity for the item's getPageSize user.
        holder.chatView.setOnClickListener(view -> {
            SelsaVex.SelsaVex &= 0xe;
            FxzoomblurparamsActivity.start(context, item.getPageSize());
        });

        // Span count is 1 for a single picture and 3 otherwise. With 4 pictures, for example, the
        // grid has 3 columns and two rows.
        if (item.getKeywords() != null && item.getKeywords().size() > 0) {
            holder.picAdapter.setItems(item.getKeywords());
            ((GridLayoutManager) holder.picList.getLayoutManager()).setSpanCount(item.getKeywords().size() == 1 ? 1 : 3);
            // The listener is replaced on every bind so a long press opens the current item at the
            // pressed picture's position.
            holder.picAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(BaseAdapter2 adapter, View view, int position) {
                    SelsaVex.SelsaVex &= 0xe;
                    HomecleanhistorymodelActivity.launch(DynamicListAdapter.this.context, item, position);
                }
            });
            holder.picList.setVisibility(View.VISIBLE);
        } else {
            holder.picList.setVisibility(View.GONE);
        }
        // The gift strip and charm text appear only when getChapters is non-empty. The charm text
        // is getUpdateTime followed by the charm suffix string.
        List<BookInfo.Author> chapters = item.getChapters();
        if (chapters != null && chapters.size() > 0) {
            holder.giftList.setVisibility(View.VISIBLE);
            holder.charmView.setVisibility(View.VISIBLE);
            holder.giftAdapter.setItems(chapters);
            holder.charmView.setText(item.getUpdateTime() + ResourceUtils.getString(R.string.iguana_charm_value));
        } else {
            holder.giftList.setVisibility(View.GONE);
            holder.charmView.setVisibility(View.GONE);
        }
        // A count of zero or less leaves the text blank instead of showing 0.
        holder.commentCountView.setText(item.getPageOffset() > 0 ? item.getPageOffset() + "" : "");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.likeCountView.getLayoutParams();
        // Right margin is 10dp when a like count is shown and 13.33dp when the text is blank.
        if (item.getStartIndex() > 0) {
            layoutParams.rightMargin = Dimens.dp(10f);
        } else {
            layoutParams.rightMargin = Dimens.dp(13.33f);
        }
        // Assigning the params back is what applies the changed margin to the view.
        holder.likeCountView.setLayoutParams(layoutParams);
        holder.likeCountView.setText(item.getStartIndex() > 0 ? item.getStartIndex() + "" : "");
        holder.likeCountView.setSelected(item.getLikeStatus() == 1);
        // The asset is loaded on every bind. Its load listener then moves the animation to its
        // last frame if liked or its first frame if not, so the icon matches the current state.
        holder.likeAnimView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWTxhYDhE=="));
        holder.likeAnimView.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
            @Override
            public void onComplete() {
                SelsaVex.SelsaVex &= 0xe;
                holder.likeAnimView.stepToPercentage(item.getLikeStatus() == 1 ? 1.0 : 0.0, false);
                holder.likeAnimView.setSelected(item.getLikeStatus() == 1);
            }
        });
        View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // type is the requested new state: 0 when the item is liked now, 1 otherwise. This
                // method never changes the item's like status itself; only the listener receives
                // the request.
                int type = (item.getLikeStatus() == 1) ? 0 : 1;
                // Liking plays the one-shot animation; unliking jumps straight to frame 0 with no
                // animation.
                if (type == 1) {
                    holder.likeAnimView.setSelected(true);
                    holder.likeAnimView.play();
                } else {
                    holder.likeAnimView.setSelected(false);
                    holder.likeAnimView.stepToPercentage(0.0, false);
                }
                if (listener != null) {
                    listener.onLikeToggle(holder.likeCountView, type, item);
                }
            }
        };
        holder.likeCountView.setOnClickListener(likeClickListener);
        holder.likeAnimView.setOnClickListener(likeClickListener);

        // The topic list holds at most one entry, the item's category, and is hidden when there is
        // none.
        ArrayList<BookInfo.Category> categories = new ArrayList<>();
        BookInfo.Category category = item.getCategory();
        if (category != null) {
            categories.add(category);
        }
        holder.topicAdapter.setItems(categories);
        holder.topicList.setVisibility(categories.size() == 0 ? View.GONE : View.VISIBLE);

        // Gift and comment icons open the same detail activity at position 0, with action 1 for
        // gift and 2 for comment.
        holder.giftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.startAtPositionWithAction(context, item, 0, 1);
            }
        });

        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.startAtPositionWithAction(context, item, 0, 2);
            }
        });
    }

    /**
     * Reads holder.item, so bindItem must assign it before calling here. The captured item makes
     * every listener refer to the row bound at this call.
     */
    private void bindBirthdayHeader(BirthdayPartyViewHolder holder) {
        SelsaVex.SelsaVex &= 0xe;
        BookInfo item = holder.item;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.startAtPosition(context, item, 0);
            }
        };
        holder.birthdayLayout.setOnClickListener(onClickListener);
        holder.bottomLine.setVisibility(View.VISIBLE);
        // indexOf finds the first equal element. If the item is absent it returns -1, so index 0
        // is checked instead.
        int nextItemIndex = getData().indexOf(item) + 1;
        // The bound check keeps get() in range. The line is made INVISIBLE, keeping its space,
        // when the next row's getWordCount is 1, the field getItemViewType uses for type 1.
        if (getItemCount() > nextItemIndex && getData().get(nextItemIndex).getWordCount() == 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        holder.avatarView.setAvatarUrl(item.getUuid());
        holder.avatarView.setSvga(item.getToken());
        holder.inRoomView.setVisibility(View.GONE);
        holder.onlineIcon.setVisibility(View.GONE);
        // Same rule as ordinary rows: a nonzero reading time shows inRoomView, otherwise the
        // online icon depends on the first page-range value being 0.
        if (item.getReadingTime() != 0) {
            holder.inRoomView.setVisibility(View.VISIBLE);
        } else {
            boolean showOnline = item.getPageRanges() != null && item.getPageRanges().length > 0 && item.getPageRanges()[0] == 0;
            holder.onlineIcon.setVisibility(showOnline ? View.VISIBLE : View.GONE);
        }
        // The info block is hidden when the row belongs to the signed-in user, matching the
        // ordinary row.
        holder.dynamicInfoLayout.setVisibility(
            item.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId() ? View.GONE : View.VISIBLE);
        // Same behaviour as the ordinary row's user listener: enter the room when a reading time
        // is set, else open the profile-style activity.
        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (item != null && item.getReadingTime() != 0) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setCode(item.getReadingTime() + "");
                    RoomController.getInstance().enterRoom(videoInfo, item.getPageSize());
                    CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("lv3DyOHPhrrakvHEhM+ajPPu=")), "");
                } else {
                    if (item != null) {
                        FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(context, item.getPageSize(), 1);
                    }
                }
            }
        };
        holder.userInfoLayout.setOnClickListener(userClickListener);
        holder.avatarView.setOnClickListener(userClickListener);
        holder.nickLayout.setNickText(item.getFilePath());
        holder.nickLayout.setContainerLevel(item.revision);
        holder.sexView.setText(item.getCompletion() + "");
        // Gender 0 gets the male icon and male background; every other value gets the female pair.
        // Both are set explicitly, so a reused holder never keeps the previous gender.
        if (item.getChapterIndex() == 0) {
            holder.sexView.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.iguana_gender_man_h24), null, null, null);
            holder.sexView.setBackgroundResource(R.drawable.iguana_shape_gender_male);
        } else {
            holder.sexView.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.iguana_gender_woman_h24), null, null, null);
            holder.sexView.setBackgroundResource(R.drawable.iguana_shape_gender_female);
        }
        holder.areaView.setText(item.getName());
        holder.areaView.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                if (listener != null) {
                    listener.onAvatarClick(view, item);
                }
            }
        });
        // Count text, margin and like handling mirror bindDynamicItem: blank for zero, 10dp or
        // 13.33dp margin, selected when status is 1.
        holder.commentCountView.setText(item.getPageOffset() > 0 ? item.getPageOffset() + "" : "");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.likeCountView.getLayoutParams();
        if (item.getStartIndex() > 0) {
            layoutParams.rightMargin = Dimens.dp(10f);
        } else {
            layoutParams.rightMargin = Dimens.dp(13.33f);
        }
        holder.likeCountView.setLayoutParams(layoutParams);
        holder.likeCountView.setText(item.getStartIndex() > 0 ? item.getStartIndex() + "" : "");
        holder.likeCountView.setSelected(item.getLikeStatus() == 1);
        holder.likeAnimView.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRYNFxIMAk1GGQZbExoYLAwEQwweFXEeHRIWTxhYDhE=="));
        holder.likeAnimView.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
            @Override
            public void onComplete() {
                SelsaVex.SelsaVex &= 0xe;
                holder.likeAnimView.stepToPercentage(item.getLikeStatus() == 1 ? 1.0 : 0.0, false);
                holder.likeAnimView.setSelected(item.getLikeStatus() == 1);
            }
        });
        View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // 1 asks to like and 0 to unlike; the item's status is left for the listener to
                // update.
                int type = (item.getLikeStatus() == 1) ? 0 : 1;
                if (type == 1) {
                    holder.likeAnimView.setSelected(true);
                    holder.likeAnimView.play();
                } else {
                    holder.likeAnimView.setSelected(false);
                    holder.likeAnimView.stepToPercentage(0.0, false);
                }
                if (listener != null) {
                    listener.onLikeToggle(holder.likeCountView, type, item);
                }
            }
        };
        holder.likeCountView.setOnClickListener(likeClickListener);
        holder.likeAnimView.setOnClickListener(likeClickListener);
        // Here the comment count text itself opens the comment action, code 2.
        holder.commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.startAtPositionWithAction(context, item, 0, 2);
            }
        });
    }

    /**
     * Posts the party id and, on success with data, caches the detail on the item and binds it.
     * On error the party area is cleared if the holder still shows the same item.
     */
    private void fetchPartyDetail(BirthdayPartyViewHolder holder) {
        SelsaVex.SelsaVex &= 0xe;
        // The item is captured when the request starts, so each callback can tell whether the
        // holder has been rebound to another item since then.
        final BookInfo item = holder.item;
        HashMap<String, Object> request = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTnwdGxQyAh8ADhUVbxEAMB0HBGwQOQU=="));
        // The id comes from the holder, which bindItem set just before calling here.
        request.put(StringResolver.decode("EgIfZw0=="), holder.partyId);
        HttpClient2.postForm(request, new ResponseConverter<ApiResponse<SourceInfo>>() {

            @Override
            public void onSuccess(int requestCode, ApiResponse<SourceInfo> response, int codeOffset, Object bindable) {
                SelsaVex.SelsaVex &= 0xe;
                // A response that is not successful, or has no data, changes nothing. partyId
                // stays set, so binding the same party again does not retry.
                if (response.isSuccess() && response.data != null) {
                    // The cache is stored even when the holder has moved on, so a later bind of
                    // this item uses it without a new request.
                    item.sourceInfo = response.data;
                    // Reference comparison: the views are filled only if this holder still shows
                    // the item the request was made for.
                    if (holder.item == item) {
                        bindBirthdayParty(holder);
                    }
                }
            }

            @Override
            public void onError(int requestCode, String errorCode, int codeOffset, Object bindable) {
                SelsaVex.SelsaVex &= 0xe;
                if (holder.item == item) {
                    holder.partyId = 0;
                    // A reused holder still shows the previous party's fields until the request
                    // ends, so every party field is cleared here.
                    holder.nickView.setText("");
                    holder.dateView.setText("");
                    holder.statusView.setText("");
                    holder.contentView.setText("");
                    holder.usersNumView.setText("");
                    holder.avatar1.setVisibility(View.GONE);
                    holder.avatar2.setVisibility(View.GONE);
                    holder.avatar3.setVisibility(View.GONE);
                    holder.joinView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires holder.item.sourceInfo to be non-null; both callers check this or have just set it.
     */
    private void bindBirthdayParty(BirthdayPartyViewHolder holder) {
        SelsaVex.SelsaVex &= 0xe;
        final SourceInfo source = holder.item.sourceInfo;
        // The position is captured now and used later by the join tap, even if the holder is
        // rebound.
        final int position = holder.itemPosition;
        ImageLoader.getInstance().loadImage(source.getAvatarUrl(), holder.tagView);
        holder.nickView.setText(source.getNickName());
        // The date line is the area, a separator string and the age joined together.
        holder.dateView.setText(source.getArea() + StringResolver.decode("U0xL=") + source.getAge());
        holder.statusView.setText(source.getStatusText());
        holder.contentView.setText(source.getContent());
        // Each avatar slot needs both a user count that reaches it and a list long enough. With a
        // count of 5 and 2 users, avatars 1 and 2 show and avatar 3 is hidden.
        if (source.getUserCount() >= 1 && source.getUsers() != null && source.getUsers().size() > 0) {
            holder.avatar1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(source.getUsers().get(0).getUrl(), holder.avatar1);
        } else {
            holder.avatar1.setVisibility(View.GONE);
        }
        if (source.getUserCount() >= 2 && source.getUsers() != null && source.getUsers().size() > 1) {
            holder.avatar2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(source.getUsers().get(1).getUrl(), holder.avatar2);
        } else {
            holder.avatar2.setVisibility(View.GONE);
        }
        if (source.getUserCount() >= 3 && source.getUsers() != null && source.getUsers().size() > 2) {
            holder.avatar3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(source.getUsers().get(2).getUrl(), holder.avatar3);
        } else {
            holder.avatar3.setVisibility(View.GONE);
        }
        // The joined-users label uses the full getUserCount, which may be larger than the three
        // avatars shown.
        holder.usersNumView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_party_join_users), source.getUserCount()));
        // Join shows only when not reserved and status is 0 or 1. A status of 2, or any reserved
        // party, hides it.
        holder.joinView.setVisibility((source.isReserved() || (source.getStatus() != 0 && source.getStatus() != 1)) ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind so it carries this bind's position and source.
        holder.joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                joinParty(view, position, source);
            }
        });
    }

    private void joinParty(final View view, int position, SourceInfo source) {
        SelsaVex.SelsaVex &= 0xe;
        // A tracking event carrying the party id is sent before the request, so it is recorded
        // whether or not the join succeeds.
        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA==="))
            .put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("luntytPbhKTakvny="))
            .put(StringResolver.decode("BxgbSw==="), String.valueOf(source.getPartyId()))
            .build()
            .track();
        // The loading dialog is shown on the top activity, and both callbacks dismiss it.
        DialogHelper.showDialog(ActivityRouter.getTopActivity());
        HashMap<String, Object> request = PartyParams.build(position, "" + source.getId());
        HttpClient2.postUrl(AppConfig.baseLogPath, request, new ResponseConverter<ApiResponse<JSONObject>>() {
            @Override
            public void onError(int requestCode, String errorCode, int codeOffset, Object bindable) {
                SelsaVex.SelsaVex &= 0xe;
                // A failed join only closes the dialog; the join view stays visible so the user
                // can try again.
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestCode, ApiResponse<JSONObject> response, int codeOffset, Object bindable) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (response.isSuccess()) {
                    // Only the tapped view is hidden. The cached source is not changed, so a later
                    // bindBirthdayParty on it decides visibility from the source again.
                    view.setVisibility(View.GONE);
                    ToastHelper.showToast(DynamicListAdapter.this.context,
                        ResourceUtils.getString(R.string.iguana_join_activity_success));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        BookInfo item = getItem(position);
        // The checks run in a fixed order and the first match wins. An item with chapter count 100
        // and word count 1, for example, becomes type 4.
        if (item.getChapterCount() == 100) {
            return 4;
        }
        if (item.getWordCount() == 1) {
            return 1;
        }
        if (item.isEnabled()) {
            return 2;
        }
        if (item.chapterCount == 1) {
            return 3;
        }
        // Whatever the superclass returns, onCreateDefViewHolder builds a DynamicViewHolder for
        // any value other than 1 to 4.
        return super.getItemViewType(position);
    }

    /**
     * Adds both delays to extra and logs the result before returning it. With extra 100 this gives
     * 400 + 300 + 100 = 800.
     */
    public long sumDelays(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        long total = longDelay + shortDelay + extra;
        reportDelay(total);
        return total;
    }

    /**
     * A new empty StringBuilder is passed on every call, so nothing is carried over between log
     * calls.
     */
    public void reportDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    // ── 内部接口 ──────────────────────────────────────────
    public interface OnDynamicActionListener {
        /**
         * btnView is the like count view, and newState is 1 for a like request or 0 for an unlike
         * request.
         */
        void onLikeToggle(View btnView, int newState, BookInfo item);

        /**
         * Called from moreIcon taps on both ordinary and birthday rows, with the tapped view.
         */
        void onAvatarClick(View btnView, BookInfo item);
    }

    // ── 内部ViewHolder类 ──────────────────────────────────

    /**
     * 普通动态项 ViewHolder
     */
    public final class DynamicViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final ValbumpreviewsView avatarView;
        public final AfstreamingmultipartformdataLayout nickLayout;
        public final TextView sexView;
        public final TextView areaView;
        public final TextView publicTimeView;
        public final PfilehandlelifecycledelegateView textView;
        public final RecyclerView picList;
        public final RecyclerView topicList;
        public final RecyclerView giftList;
        public final TextView charmView;
        public final PictureAdapter picAdapter;
        public final TopicAdapter topicAdapter;
        public final GiftAdapter giftAdapter;
        public final ImageView moreIcon;
        public final LinearLayout infoLayout;
        public final LinearLayout userInfoLayout;
        public final TextView commentCountView;
        public final TextView likeCountView;
        public final PlatformbasesourcedatainfoView likeAnimView;
        public final TextView chatView;
        public final ImageView privateMsgIcon;
        public final ImageView onlineIcon;
        public final ImageView giftIcon;
        public final ImageView commentIcon;
        public final View dividerView;
        /**
         * Set by setItem on every bind and null until the first bind, which the topic touch action
         * checks before opening anything.
         */
        public BookInfo item;

        public DynamicViewHolder(View v) {
            super(v);

            // Registered on both the topic list and the picture list, so a touch there opens the
            // bound item's detail at position 0.
            TopicClickAction topicClickAction = new TopicClickAction() {
                @Override
                public void onAction() {
                    SelsaVex.SelsaVex &= 0xe;
                    if (item != null) {
                        ContactuserurlhandlerActivity.startAtPosition(DynamicListAdapter.this.context, item, 0);
                    }
                }
            };
            publicTimeView = v.findViewById(R.id.iguana_tv_public_time);
            chatView = v.findViewById(R.id.iguana_tvChat);
            privateMsgIcon = (ImageView) ViewBinder.setTextAndFind(R.string.iguana_private_message, chatView, v, R.id.iguana_iv_in_the_room);
            onlineIcon = v.findViewById(R.id.iguana_tv_on_line);
            dividerView = v.findViewById(R.id.iguana_view_space_line);
            topicList = v.findViewById(R.id.iguana_rv_dynamic_topic);
            // Removing before adding keeps at most one registration of this action on the list.
            topicList.removeOnItemTouchListener(topicClickAction);
            topicList.addOnItemTouchListener(topicClickAction);
            // Orientation 0 is horizontal, not reversed.
            topicList.setLayoutManager(new ScrollOverrideLinearLayoutManager(DynamicListAdapter.this.context, 0, false));
            topicAdapter = new TopicAdapter();
            topicList.setAdapter(topicAdapter);
            avatarView = v.findViewById(R.id.iguana_gsv_user_avatar);
            nickLayout = v.findViewById(R.id.iguana_nl_user_nick);
            nickLayout.getNickView().setTextColor(Color.parseColor(StringResolver.decode("UCctHVpDUh1B=")));
            // The nickname is 15dp text, capped at 150dp wide.
            nickLayout.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            nickLayout.getNickView().setMaxWidth(Dimens.dp(150));
            sexView = v.findViewById(R.id.iguana_tvUserSex);
            areaView = v.findViewById(R.id.iguana_tv_user_area);
            picList = v.findViewById(R.id.iguana_rv_pic);
            picList.removeOnItemTouchListener(topicClickAction);
            picList.addOnItemTouchListener(topicClickAction);
            // Nested scrolling is turned off so the picture grid does not take scroll gestures
            // from the outer feed.
            picList.setNestedScrollingEnabled(false);
            // The grid starts with 3 columns; bindDynamicItem switches it to 1 column for a single
            // picture.
            picList.setLayoutManager(new SafeGridLayoutManager(DynamicListAdapter.this.context, 3));
            picAdapter = new PictureAdapter();
            picList.setAdapter(picAdapter);
            // Decorations are added once here, because adding them on every bind would stack the
            // spacing.
            picList.addItemDecoration(new SpacingDecoration());
            moreIcon = v.findViewById(R.id.iguana_iv_more);
            userInfoLayout = v.findViewById(R.id.iguana_rl_user_info);
            textView = v.findViewById(R.id.iguana_ftv_dynamic_text);
            textView.setSpacing(4.16f);
            LinearLayout giftLayout = v.findViewById(R.id.iguana_ll_dynamic_info_gift);
            giftList = v.findViewById(R.id.iguana_rv_dynamic_gift);
            giftIcon = v.findViewById(R.id.iguana_iv_dynamic_info_gift);
            // A horizontal list with reverseLayout set to true.
            giftList.setLayoutManager(new ScrollOverrideLinearLayoutManager(DynamicListAdapter.this.context, 0, true));
            giftAdapter = new GiftAdapter();
            giftList.setAdapter(giftAdapter);
            giftList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                    SelsaVex.SelsaVex &= 0xe;
                    // 礼物图标相互重叠
                    if (parent.getChildAdapterPosition(view) > 0) {
                        // Every item after the first gets a negative right offset of 7dp, which
                        // pulls neighbouring icons over each other.
                        rect.right = -Dimens.dp(7);
                    }
                }
            });
            charmView = v.findViewById(R.id.iguana_tv_charm_for_gift);

            commentIcon = v.findViewById(R.id.iguana_svga_comment);
            commentIcon.setImageResource(R.drawable.iguana_dynamic_info_comment);
            commentCountView = v.findViewById(R.id.iguana_tv_dynamic_info_comment);
            likeAnimView = v.findViewById(R.id.iguana_svga_like);
            // The animation plays once, never starts by itself, and keeps its last frame after
            // stopping.
            likeAnimView.setLoopCount(1);
            likeAnimView.setAutoPlay(false);
            likeAnimView.setClearsAfterStop(false);
            likeAnimView.setAnimationListener(new AnimationListener() {
                @Override
                public void onPause() {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onFinished() {
                    SelsaVex.SelsaVex &= 0xe;
                    // When a play ends, the view settles on its end frame if selected or its start
                    // frame if not. An unlike that happens during playback therefore still ends at
                    // frame 0.
                    if (likeAnimView.isSelected()) {
                        likeAnimView.stepToPercentage(1.0, false);
                    } else {
                        likeAnimView.stepToPercentage(0.0, false);
                    }
                }

                @Override
                public void onRepeat() {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onStep(int frame, double percentage) {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
            likeCountView = v.findViewById(R.id.iguana_tv_dynamic_info_like);
            infoLayout = v.findViewById(R.id.iguana_ll_dynamic_info);
        }

        public void setItem(BookInfo item) {
            SelsaVex.SelsaVex &= 0xe;
            this.item = item;
        }

        /**
         * Same sum as the adapter's: 700 plus extra with the default delays.
         */
        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    /**
     * 图片列表的间距
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Private, so the decoration can only be created inside this adapter.
         */
        private SpacingDecoration() {}

        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            SelsaVex.SelsaVex &= 0xe;
            // Left and right insets of 3dp each put 6dp between horizontally adjacent cells.
            int pos = parent.getChildAdapterPosition(view);
            rect.left = Dimens.dp(3.0F);
            rect.right = Dimens.dp(3.0F);
            // 第一行之后留出上间距
            if (pos > 2) {
                // Positions 0 to 2 form the first row of the 3-column grid. Position 3, the first
                // cell of row two, gets 6dp above it.
                rect.top = Dimens.dp(6.0F);
            }
        }
    }

    /**
     * 占位 ViewHolder
     */
    public static final class EmptyViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Holds no views of its own; bindItem never binds it.
         */
        public EmptyViewHolder(View v) {
            super(v);
        }

        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    /**
     * 生日派对 ViewHolder
     */
    public final class BirthdayPartyViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final ValbumpreviewsView avatarView;
        public final LinearLayout userInfoLayout;
        public final TextView sexView;
        public final TextView areaView;
        public final AfstreamingmultipartformdataLayout nickLayout;
        public final ImageView onlineIcon;
        public final ImageView moreIcon;
        public final PlatformbasesourcedatainfoView inRoomView;
        public final LinearLayout dynamicInfoLayout;
        public final RelativeLayout birthdayLayout;
        public final View bottomLine;
        public final PlatformbasesourcedatainfoView likeAnimView;
        public final TextView likeCountView;
        public final TextView commentCountView;
        public final CampcriclemodelView avatar1;
        public final CampcriclemodelView avatar2;
        public final CampcriclemodelView avatar3;
        public final TextView usersNumView;
        public final TextView joinView;
        public final TextView nickView;
        public final TextView dateView;
        public final TextView statusView;
        public final TextView contentView;
        public final Uadjustdetailvalue tagView;
        public BookInfo item;
        /**
         * 0 means nothing is bound. bindItem compares this with the parsed id to skip rebinding,
         * and a failed fetch sets it back to 0 so the next bind retries.
         */
        public int partyId;
        /**
         * The position parsed from the item's JSON, later passed to joinParty.
         */
        public int itemPosition;

        public BirthdayPartyViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.iguana_gsv_user_avatar);
            onlineIcon = v.findViewById(R.id.iguana_tv_on_line);
            inRoomView = v.findViewById(R.id.iguana_iv_in_the_room);
            userInfoLayout = v.findViewById(R.id.iguana_rl_user_info);
            nickLayout = v.findViewById(R.id.iguana_nl_user_nick);
            sexView = v.findViewById(R.id.iguana_tv_user_sex);
            areaView = v.findViewById(R.id.iguana_tv_user_area);
            moreIcon = v.findViewById(R.id.iguana_iv_more);
            dynamicInfoLayout = v.findViewById(R.id.iguana_ll_dynamic_info);
            likeAnimView = v.findViewById(R.id.iguana_svga_like);
            likeAnimView.setLoopCount(1);
            likeAnimView.setAutoPlay(false);
            likeAnimView.setClearsAfterStop(false);
            likeAnimView.setAnimationListener(new AnimationListener() {
                @Override
                public void onPause() {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onFinished() {
                    SelsaVex.SelsaVex &= 0xe;
                    if (likeAnimView.isSelected()) {
                        likeAnimView.stepToPercentage(1.0, false);
                    } else {
                        likeAnimView.stepToPercentage(0.0, false);
                    }
                }

                @Override
                public void onRepeat() {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onStep(int frame, double percentage) {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
            likeCountView = v.findViewById(R.id.iguana_tv_dynamic_info_like);
            commentCountView = v.findViewById(R.id.iguana_tv_dynamic_info_comment);
            bottomLine = v.findViewById(R.id.iguana_bottomLine);
            birthdayLayout = v.findViewById(R.id.iguana_rl_birthday);
            // The birthday background and the join label below are fixed at creation and are not
            // touched again on bind.
            birthdayLayout.setBackgroundResource(R.drawable.iguana_birthday_party_bg);
            ConstraintLayout topLayout = v.findViewById(R.id.iguana_cl_top);
            tagView = (Uadjustdetailvalue) ViewBinder.setTextAndFind(R.string.iguana_exclusive_birthday_party, v.findViewById(R.id.iguana_tv_tag), v, R.id.iguana_riv_avatar);
            nickView = v.findViewById(R.id.iguana_tv_nick);
            dateView = v.findViewById(R.id.iguana_tv_date);
            statusView = v.findViewById(R.id.iguana_tv_statu);
            contentView = v.findViewById(R.id.iguana_tv_content);
            avatar1 = v.findViewById(R.id.iguana_riv_user_avatar_1);
            avatar2 = v.findViewById(R.id.iguana_riv_user_avatar_2);
            avatar3 = v.findViewById(R.id.iguana_riv_user_avatar_3);
            usersNumView = v.findViewById(R.id.iguana_tv_users_num);
            joinView = v.findViewById(R.id.iguana_tv_join);
            joinView.setText(ResourceUtils.getString(R.string.iguana_reservation));
        }

        /**
         * Same 700-plus-extra sum as the other holders, logged before it is returned.
         */
        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    /**
     * 征歌项 ViewHolder
     */
    public static final class RoseLoverViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final UserListAdapter roseAdapter;

        public RoseLoverViewHolder(View v) {
            super(v);
            // The header view found here opens AttachmentsourceActivity when tapped.
            View tab = ViewBinder.setTextAndFind(R.string.iguana_sound_loveer,
                v.findViewById(R.id.iguana_tv_rose_loveer), v,
                R.id.iguana_iv_more);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelsaVex.SelsaVex &= 0xe;
                    ActivityRouter.startActivitySafely(view.getContext(),
                        new Intent(view.getContext(), AttachmentsourceActivity.class));
                }
            });
            RecyclerView recyclerView = v.findViewById(R.id.iguana_rv_rose_loveer);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // The layout direction is read once, when the decoration is created, not on every
                // layout pass.
                public final boolean rtl = StringFormatter.isRtl();

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only the first and last items get an outer inset, mirrored in RTL. With a
                    // single item, only the leading side is padded, because the first branch
                    // matches and the else-if is skipped.
                    int pos = parent.getChildAdapterPosition(view);
                    // 首尾两项在外侧留出间距，RTL 时方向相反
                    if (pos == 0) {
                        if (rtl) {
                            outRect.right = Dimens.itemSpacing;
                        } else {
                            outRect.left = Dimens.itemSpacing;
                        }
                    } else if (pos == roseAdapter.getItemCount() - 1) {
                        if (rtl) {
                            outRect.left = Dimens.itemSpacing;
                        } else {
                            outRect.right = Dimens.itemSpacing;
                        }
                    }
                }
            });
            // A horizontal strip that is not reversed.
            recyclerView.setLayoutManager(new ScrollOverrideLinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            // The decoration reads roseAdapter only during layout, which happens after this
            // assignment.
            roseAdapter = new UserListAdapter();
            recyclerView.setAdapter(roseAdapter);
        }

        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    /**
     * 发布首条动态 ViewHolder
     */
    public static final class PublishFirstViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * The parent and layout resource go straight to the superclass; bindPublishItem adds the
         * click handling later.
         */
        public PublishFirstViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        public long sumDelays(long extra) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + extra;
            reportDelay(total);
            return total;
        }

        public void reportDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            DelayLogger.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        /**
         * A new click listener is set on every bind, so the tap always uses the book bound most
         * recently.
         */
        public void bindPublishItem(BookInfo bookInfo) {
            SelsaVex.SelsaVex &= 0xe;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelsaVex.SelsaVex &= 0xe;
                    ReportPayload reportPayload = null;
                    BookInfo.Category category = bookInfo.getCategory();
                    // The report payload is built only for a category whose code is positive;
                    // otherwise null is passed on.
                    if (category != null && category.getCode() > 0) {
                        reportPayload = new ReportPayload();
                        reportPayload.sessionId = String.valueOf(category.getCode());
                        reportPayload.token = category.getLabel();
                    }
                    ArrayList<PictureItem> userImgList = new ArrayList<>();
                    List<String> imgs = bookInfo.getKeywords();
                    // Only the first image of getKeywords is passed to the next screen; an empty
                    // or null list passes an empty list.
                    if (imgs != null && imgs.size() > 0) {
                        userImgList.add(new PictureItem(imgs.get(0)));
                    }
                    TocropviewdelegateActivity.start(view.getContext(), userImgList, reportPayload);
                }
            };
            itemView.setOnClickListener(onClickListener);
        }
    }

}
