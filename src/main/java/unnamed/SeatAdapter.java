/*
 * RecyclerView adapter for a room's seat grid. Each IndexedItem in seats becomes one row showing a
 * locked, occupied or empty seat, with counters added when mode is 1. bindViewHolder records each
 * bound holder in holders under its seat id, and the voice, counter and avatar updates later find
 * rows there to change their views without a rebind. The constructor registers a
 * ForwardingObserver as the real data observer, and the RecyclerView's own observer becomes its
 * delegate, so full changes either pass through or rebind the attached children directly. A static
 * pool of pre-inflated item views, filled off the main thread after startPrefetch, is drained by
 * createSeatHolder.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * T is reached only by unchecked casts, so every holder this adapter creates is a plain
 * SeatViewHolder whatever T is declared as.
 */
public class SeatAdapter<T extends SeatAdapter.SeatViewHolder> extends RecyclerView.Adapter {
    /**
     * Shared by all adapter instances and threads: the prefetch fill offers inflated item views
     * here and createSeatHolder polls them on the main thread, and the blocking deque keeps those
     * concurrent calls consistent.
     */
    public static final LinkedBlockingDeque<View> recycledViews = new LinkedBlockingDeque<>();
    /**
     * Volatile so the background fill loop sees reset() turning it off; prefillPool stops adding
     * views once it reads false.
     */
    public static volatile boolean prefetching = false;

    public final LayoutInflater inflater;
    public PlaybackControls adapterListener;
    /**
     * 列表模式，0为普通列表模式，1为兼容礼物计数的列表模式
     */
    public int mode = 0;
    /**
     * 按座位用户 id 保存的计数器数据
     */
    public SparseArray<SeatConfig> speakerStates;


    /**
     * Maps a seat item's id to the holder last bound for it. ForwardingObserver.onChanged empties
     * it and bindViewHolder refills it, so after a full change a lookup misses any row that has
     * not been rebound yet.
     */
    public final SparseArray<SeatViewHolder> holders = new SparseArray<>();
    /**
     * Registered through super in the constructor, so it receives every change notification this
     * adapter sends.
     */
    public final ForwardingObserver observer;
    public SeatClickListener clickListener;
    /**
     * Template for the counter's leading image; each row gets its own copy through
     * getConstantState().newDrawable() with these bounds.
     */
    public Drawable counterIcon = Strategycentertadvappinfo.requireInstance().getDrawable(R.drawable.iguana_kroom_counter_icon);
    public int emptyBgRes = R.drawable.iguana_shape_bg_white_a20_r20;
    public int activeBgRes = R.drawable.iguana_shape_s_18d0fd_e_1e65ff_f_white_r20;
    public int hostBgRes = R.drawable.iguana_kroom_counter_bg_top;
    public int defaultAvatarRes = R.drawable.iguana_radio_sofa;
    public int hostAvatarRes = R.drawable.iguana_room_host;
    public int lockedSeatRes = R.drawable.iguana_kroom_seat_lock;
    /**
     * Avatar border colors: dimColor for locked and empty seats, whiteColor for occupied ones.
     */
    public final int dimColor;
    public final int whiteColor;
    /**
     * Circle-crop options that AvatarLoadCallback passes when it loads the avatar bitmap.
     */
    public final ImageOptions avatarOptions;
    /**
     * Position in this list is the seat position used by bindSeat, and position 0 is treated as
     * the host seat.
     */
    public final ArrayList<IndexedItem> seats;
    /**
     * Built lazily by bindCounter the first time a badge is shown, then reused.
     */
    public ImageOptions imageOptions;
    /**
     * True until the first full change is forwarded to the delegate; after that ForwardingObserver
     * rebinds attached rows in place.
     */
    public boolean ready;

    public RecyclerView recyclerView;

    public static void prefill(LayoutInflater inflater) {
        // Adds nothing unless prefetching is already true, which startPrefetch sets.
        prefillPool(inflater);
    }

    public static void reset() {
        SelsaVex.SelsaVex &= 0xe;
        // The flag is turned off before the pool is emptied, so a running fill loop stops adding
        // views once it reads it.
        prefetching = false;
        recycledViews.clear();
    }

    public SeatAdapter(Context context) {
        observer = new ForwardingObserver();
        dimColor = ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_pure_white_30);
        whiteColor = ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_pure_white);
        avatarOptions = new ImageOptions.Builder()
                .setCircleCrop(true)
                .setCornerRadius(50)
                .build();
        inflater = LayoutInflater.from(context);
        ready = true;
        seats = new ArrayList<>();
        // counterIcon is a field initializer, so it is already loaded when its bounds are set
        // here.
        counterIcon.setBounds(0, 0, Dimens.iconSize, Dimens.iconSize);
        // Goes to super directly because the overridden registerAdapterDataObserver only swaps the
        // delegate and registers nothing.
        super.registerAdapterDataObserver(observer);
    }

    /**
     * 绑定指定位置的座位视图
     */
    protected void bindSeat(T holder, final int pos) {
        // Exactly one of three looks is chosen. hasSeatData is tested first, so a position whose
        // IndexedItem index is non-zero gets lockedSeatRes even when getSeat returns an occupant.
        // Otherwise a non-null seat gets the occupied look and null gets the empty look.
        SelsaVex.SelsaVex &= 0xe;
        final ItemHolder seatInfo = getSeat(pos);
        SpannableStringBuilder spBuilder = null;

        if (mode == 1) {
            //兼容礼物计数的列表模式
            holder.counterView.setVisibility(View.VISIBLE);

            //为计数器复制一份图标
            spBuilder = SpannableStringBuilder.valueOf(StringDecoder.decode("C0E=="));
            // The counter text starts with a decoded string whose first character gets an image
            // span. Copying the template gives each row its own drawable instance with the
            // template's bounds.
            Drawable d = counterIcon.getConstantState().newDrawable();
            d.setBounds(counterIcon.getBounds());

            spBuilder.setSpan(new CachedImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Outside mode 1 spBuilder stays null, and the later branches check for that before
            // writing counter text.
            holder.counterView.setVisibility(View.GONE);
            holder.counterBadge.setVisibility(View.GONE);
        }


        if (hasSeatData(pos)) {
            if (pos == 0) {
                //设置名字
                holder.nameView.setText(ResourceUtils.getString(R.string.iguana_host_seat));
            } else {
                // Positions after the host show a decoded prefix plus the 1-based number, so pos 3
                // shows 4.
                holder.nameView.setText(StringDecoder.decode("PQ5F=") + (pos + 1));
            }


            //设置背景
            holder.counterView.setBackgroundResource(R.drawable.iguana_shape_bg_white_a20_r20);
            //设置角色标示
            holder.identityView.setVisibility(View.GONE);
            //设置昵称颜色
            holder.setNameColor(0);

            //设置计数器数值
            if (spBuilder != null) {
                spBuilder.append(StringDecoder.decode("U1E=="));
                holder.counterView.setText(spBuilder);
            }
            //设置用户已有礼物
            holder.counterBadge.setVisibility(View.GONE);




            //设置麦克风状态
            holder.hostNameView.setVisibility(View.GONE);
            holder.micIcon.setVisibility(View.GONE);

            //设置默认头像
            CircleImageView mIv = holder.avatarView;
            // Loader state on the view is cleared and every avatar and wave animation is stopped
            // before lockedSeatRes is loaded.
            ImageLoader.getInstance().destroyView(mIv);
            holder.resetAvatarAnim();
            holder.resetAvatar();
            holder.resetWave();
            ImageLoader.getInstance().loadImage(lockedSeatRes, mIv);
            mIv.setBorderColor(dimColor);
        } else if (seatInfo != null) {
            if (mode == 1) {
                // Any exception, such as speakerStates still being null, is swallowed, and the
                // counter stays visible with its earlier text.
                try {
                    bindCounter(holder, spBuilder, speakerStates.get(seatInfo.getId()));
                } catch (Exception ignore) {
                }
            }

            holder.avatarView.setBorderColor(whiteColor);
            ImageLoader.getInstance().loadImage(seatInfo.getUser().getAvatarUrl(), holder.avatarView);
            holder.nameView.setText(seatInfo.getNickname(), TextView.BufferType.SPANNABLE);
            //设置角色标志
            {
                int roleRes;
                TextView mIdentity = holder.identityView;
                mIdentity.setVisibility(View.VISIBLE);
                // Roles 500 and 200 show only a badge drawable with empty text. Any other role
                // shows the 1-based seat number on a background chosen by gender, where gender 1
                // picks the female shape.
                if (seatInfo.getRole() == 500) {
                    mIdentity.setText("");
                    roleRes = R.drawable.iguana_houseowner;
                } else if (seatInfo.getRole() == 200) {
                    mIdentity.setText("");
                    roleRes = R.drawable.iguana_room_admin;
                } else {
                    mIdentity.setText("" + (pos + 1));
                    roleRes = seatInfo.getUser().getGender() == 1 ?
                            R.drawable.iguana_shape_room_identity_female
                            : R.drawable.iguana_shape_room_identity_male;
                }
                mIdentity.setBackgroundResource(roleRes);
            }
            holder.bindAvatarAnimation(seatInfo);
            //设置昵称颜色
            holder.setNameColor(seatInfo.getUser().getLevel());



            //设置麦克风状态
            ImageView micIconView = holder.micIcon;
            TextView hostNameView = holder.hostNameView;
            // The host seat reports its mic through hostNameView and hides micIcon, and other
            // seats do the reverse. In both cases a ban (micBanned 1) outranks a closed mic
            // (micState 1).
            if (pos == 0) {
                //设置麦克风状态
                micIconView.setVisibility(View.GONE);

                if (seatInfo.getUser().micBanned == 1) {
                    hostNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_mike_ban, 0, 0, 0);
                    hostNameView.setBackgroundResource(R.drawable.iguana_shape_bg_room_host);
                    holder.hostNameView.setVisibility(android.view.View.VISIBLE);
                } else if (seatInfo.getUser().getMicState() == 1) {
                    holder.hostNameView.setVisibility(android.view.View.VISIBLE);
                    hostNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_mike_close, 0, 0, 0);
                    hostNameView.setBackgroundResource(R.drawable.iguana_shape_bg_room_host_selected);
                } else {
                    hostNameView.setVisibility(android.view.View.INVISIBLE);
                }
                // Selection follows micState alone, so a banned host with micState 1 is still
                // marked selected.
                hostNameView.setSelected(seatInfo.getUser().getMicState() == 1);
            } else {
                hostNameView.setVisibility(android.view.View.GONE);

                int state = seatInfo.getUser().getMicState();

                if (seatInfo.getUser().micBanned == 1) {
                    micIconView.setVisibility(View.VISIBLE);
                    micIconView.setImageResource(R.drawable.iguana_mike_ban);
                } else if (state == 1) {
                    micIconView.setVisibility(View.VISIBLE);
                    micIconView.setImageResource(R.drawable.iguana_mike_close);
                } else {
                    micIconView.setVisibility(View.INVISIBLE);
                }
            }

            // Any non-zero mic state stops the wave animation.
            if (seatInfo.getUser().getMicState() != 0) {
                holder.resetWave();
            }

            // holder.seat still holds the previous binding here because setSeat runs at the end.
            // Comparing against it reloads the wave hint and clears the avatar effect only when
            // another user took the seat, and reloads only the wave when just the gender differs.
            if (holder.seat != null) {
                if (holder.seat.getId() != seatInfo.getId()) {
                    PlatformbasesourcedatainfoView mWv = holder.waveView;
                    holder.resetWave();
                    showWaveHint(mWv, seatInfo.getUser().getGender());
                    holder.resetAvatar();
                } else if (holder.seat.getUser().getGender() != seatInfo.getUser().getGender()) {
                    PlatformbasesourcedatainfoView mWv = holder.waveView;
                    holder.resetWave();
                    showWaveHint(mWv, seatInfo.getUser().getGender());
                }
            } else {
                // A holder bound for the first time, or last bound with a null seat, always gets a
                // fresh wave hint and a cleared avatar effect.
                PlatformbasesourcedatainfoView mWv = holder.waveView;
                holder.resetWave();
                holder.resetAvatar();
                showWaveHint(mWv, seatInfo.getUser().getGender());
            }
        } else {
            holder.hostNameView.setVisibility(View.GONE);

            holder.micIcon.setVisibility(View.GONE);
            holder.identityView.setVisibility(View.GONE);

            if (pos == 0) {
                holder.nameView.setText(ResourceUtils.getString(R.string.iguana_host_seat));
            } else {
                holder.nameView.setText(StringDecoder.decode("PQ5F=") + (pos + 1));
            }

            //设置默认背景
            holder.counterView.setBackgroundResource(emptyBgRes);

            //设置计数器数值
            if (spBuilder != null) {
                spBuilder.append(StringDecoder.decode("U1E=="));
                holder.counterView.setText(spBuilder);
            }

            //设置默认昵称颜色
            holder.setNameColor(0);

            //隐藏计数器徽章
            holder.counterBadge.setVisibility(View.GONE);

            CircleImageView mIv = holder.avatarView;

            //设置默认头像
            ImageLoader.getInstance().destroyView(mIv);
            // The host position shows hostAvatarRes, and every other empty seat shows
            // defaultAvatarRes.
            ImageLoader.getInstance().loadImage(pos == 0 ? hostAvatarRes : defaultAvatarRes, mIv);
            mIv.setBorderColor(dimColor);

            holder.resetAvatar();
            holder.resetWave();
            holder.resetAvatarAnim();
        }

        // Runs after all three branches, storing null for empty seats, and the comparison above
        // reads this value on the next bind.
        holder.setSeat(seatInfo);
    }

    static void prefillPool(LayoutInflater inflater) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Stops at 20 pooled views or once prefetching turns false. The second check after
            // inflating keeps a view inflated during reset() out of the pool, and any inflate
            // exception ends the fill silently.
            while (recycledViews.size() < 20 && prefetching) {
                View itemView = inflater.inflate(R.layout.iguana_item_kroom_radio_seats, null);
                if (prefetching) recycledViews.offer(itemView);
            }
        } catch (Exception ignore) {
        }
    }

    public static void startPrefetch(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        LayoutInflater inflat = LayoutInflater.from(context);
        // The flag is set before the task is submitted because prefillPool exits as soon as it
        // reads false.
        prefetching = true;
        ExecutorUtils.executeOnCachedExecutor(new FoldRunnable(inflat, 0x11));
    }

    private void setVoiceVisible(SeatViewHolder holder, boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Hiding skips resetWave when the wave is already INVISIBLE, the state resetWave
            // leaves it in.
            if (!visible) {
                int visibility = holder.waveView.getVisibility();
                if (visibility != android.view.View.INVISIBLE) {
                    holder.resetWave();
                }
            } else {
                PlatformbasesourcedatainfoView mWv = holder.waveView;
                int visibility = holder.waveView.getVisibility();
                // Playback restarts only when the wave is hidden or stopped, so repeated volume
                // reports do not restart a running animation.
                if (visibility != android.view.View.VISIBLE || !mWv.isPlaying()) {
                    mWv.setVisibility(android.view.View.VISIBLE);
                    mWv.play();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver
                          observer) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds no second observer: the given one replaces ForwardingObserver's delegate, so only
        // the latest registration receives forwarded onChanged calls.
        this.observer.setDelegate(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver
                          observer) {
        SelsaVex.SelsaVex &= 0xe;
        // Clears the delegate whichever observer is passed in.
        this.observer.setDelegate(null);
    }


    /**
     * 设置适配器监听
     *
     * @param listener 适配器监听
     */
    public void setAdapterListener(PlaybackControls listener) {
        SelsaVex.SelsaVex &= 0xe;
        adapterListener = listener;
        // The full change rebinds rows, so the new listener's unbindItem and bindItem run for
        // them.
        notifyDataSetChanged();
    }

    public boolean hasSeatData(int pos) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // A non-zero index is what bindSeat shows with lockedSeatRes; an out-of-range pos
            // yields false through the caught exception.
            return seats.get(pos).getIndex() != 0;
        } catch (Exception e) {
            return false;
        }
    }


    public void setCounterIcon(int width, int height, int resId) {
        // A non-positive width or height falls back to a square of Dimens.iconSize, and a null
        // drawable is stored as it is. Only rows bound or updated afterwards copy the new icon.
        SelsaVex.SelsaVex &= 0xe;
        Drawable drawable = Strategycentertadvappinfo.requireInstance().getDrawable(resId);
        if (drawable != null) {
            if (width > 0 && height > 0) {
                drawable.setBounds(0, 0, width, height);
            } else {
                drawable.setBounds(0, 0, Dimens.iconSize, Dimens.iconSize);
            }
        }
        counterIcon = drawable;
    }

    /**
     * 返回指定下标的座位信息
     *
     * @param pos 下标
     * @return 指定下标的座位信息，下标越界异常将为空
     */
    public ItemHolder getSeat(int pos) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            return seats.get(pos).getItem();
        } catch (Exception e) {
            return null;
        }
    }

    public View findAvatarView(int index) {
        SelsaVex.SelsaVex &= 0xe;
        if (recyclerView == null) return null;
        // index is a child index among the attached views, not an adapter position. The result is
        // null when the adapter is detached or no child exists at that index.
        View ct = recyclerView.getChildAt(index);
        if (ct == null) return null;
        return ct.findViewById(R.id.iguana_briv_user_avater);
    }

    public void updateSpeakers(int mode, SparseArray<SeatConfig> speakerStates, boolean every) {
        // In mode 1 counters change in place. Each non-null SeatConfig's index is the holders key,
        // and the matching row gets a fresh builder with an image span over the whole decoded
        // prefix before bindCounter appends the value. Rows with no holder entry pick up the state
        // at their next bind.
        SelsaVex.SelsaVex &= 0xe;
        try {
            this.mode = mode;
            this.speakerStates = speakerStates;

            if (mode == 1) {
                int size = speakerStates.size();
                for (int i = 0; i < size; i++) {
                    SeatConfig speaker = speakerStates.valueAt(i);

                    if (speaker != null) {
                        SeatViewHolder holder = holders.get(speaker.index);

                        if (holder != null) {
                            SpannableStringBuilder spBuilder = SpannableStringBuilder.valueOf(StringDecoder.decode("Cw==="));
                            Drawable d = counterIcon.getConstantState().newDrawable();
                            d.setBounds(counterIcon.getBounds());

                            spBuilder.setSpan(new CachedImageSpan(d), 0, spBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            bindCounter(holder, spBuilder, speaker);
                        }
                    }
                }
            } else if (every) {
                // Reached only when mode is not 1, so every attached counter is hidden. Any
                // exception, such as no child at index i or recyclerView being null, ends the
                // whole update silently.
                for (int i = 0; i < getItemCount(); i++) {
                    SeatViewHolder holder = (SeatViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (holder != null && holder.getAdapterPosition() >= 0) {
                        holder.counterView.setVisibility(this.mode == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void setSeatList(List<IndexedItem> list, int mode, SparseArray<SeatConfig> speakerStates, int speakers) {
        SelsaVex.SelsaVex &= 0xe;
        // The entries are copied into seats, so later changes to list are not seen;
        // notifyDataSetChanged then goes through ForwardingObserver.onChanged.
        seats.clear();
        seats.addAll(list);
        this.mode = mode;
        this.speakerStates = speakerStates;
        this.notifyDataSetChanged();
    }

    public void bindViewHolder(T holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        ItemHolder seat = getSeat(position);

        // The holder is indexed under the seat id before binding so id-based updates can reach it;
        // an empty seat adds no entry.
        if (seat != null) {
            try {
                holders.put(seat.getId(), holder);
            } catch (Exception ignore) {

            }
        }

        // With a listener, unbindItem runs before the row is rebound and bindItem after bindSeat
        // finishes. Without one, a leftover effect handle is released and dropped here.
        if (adapterListener != null) {
            adapterListener.unbindItem(holder, position);
        } else if (holder.effectHandle != null) {
            holder.effectHandle.release();
            holder.effectHandle = null;
        }

        bindSeat(holder, position);
        if (adapterListener != null) {
            adapterListener.bindItem(holder, position);
        }
    }

    public T createSeatHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        LinkedBlockingDeque<View> items = recycledViews;
        // Pooled views are used first, and polling removes each view so no two holders share one.
        // Only the fallback inflates against the parent.
        if (items.size() > 0) {
            return (T) new SeatViewHolder(items.poll());
        }
        return (T) new SeatViewHolder(inflater.inflate(R.layout.iguana_item_kroom_radio_seats, parent, false));
    }

    public T createHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // Lets item children draw beyond the parent's bounds; the holder constructor does the same
        // on the item view.
        parent.setClipChildren(false);
        T holder = createSeatHolder(parent, viewType);
        //处理点击事件
        holder.rootView.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 0xe;
            if (clickListener != null && holder.getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        //增加头像点击事件
        holder.avatarView.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 0xe;
            if (clickListener != null && holder.getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.counterView.setOnClickListener(v -> {
            SelsaVex.SelsaVex &= 0xe;
            if (clickListener != null && holder.getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * 公用的加载头像函数
     */
    public void loadAvatar(int position, final ConfigData avatarResult, final int identityImageSource) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // position is used as a holders key, and holders is keyed by seat id. The instanceof
            // test also rejects a missing holder.
            final SeatViewHolder holder = this.holders.get(position);
            if (holder instanceof SeatViewHolder) {
                // The running avatar effect is cleared first, so a null result, missing tags or an
                // empty URL leave it hidden.
                holder.resetAvatar();

                if (avatarResult == null) {
                    return;
                }

                final MediaProxyView view = holder.avatarImage;
                try {
                    //选取URL
                    if (avatarResult.tags == null || avatarResult.tags.isEmpty()) {
                        return;
                    }

                    // tags[0] is the default, and identityImageSource picks another entry when it
                    // is below the list size. With two tags, 1 picks tags[1] and 5 falls back to
                    // tags[0]; a negative value throws and is logged.
                    String avatarUrl = avatarResult.tags.get(0);
                    String meUrl = identityImageSource < avatarResult.tags.size()
                            ? avatarResult.tags.get(identityImageSource)
                            : avatarUrl;
                    if (TextUtils.isEmpty(meUrl)) {
                        return;
                    }

                    view.setVisibility(View.VISIBLE);
                    // The listener is attached before the URL is applied so completion and error
                    // events reach AvatarLoadCallback, which may reload the avatar.
                    view.setListener(new AvatarLoadCallback(this, holder, avatarResult, identityImageSource, holder, position));

                    ImageUrlBuilder.applyUrl(view, avatarResult, meUrl);
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode("OgYeTwcRKlwdGxQgBApaGjEFTwIAHAE=="), e);
                }
            }
        } catch (Exception e2) {
            Logger2.error(StringDecoder.decode("OgYeTwcRKlwdGxQgBApaGjEFTwIAHAE=="), e2);
        }
    }

    public void setClickListener(SeatClickListener clickListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.clickListener = clickListener;
    }

    public void refreshVoice(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            // Only the current user's row is touched, found by using the app's user id as the
            // holders key. A missing row does nothing.
            SeatViewHolder mVoiceHolder = holders.get(Strategycentertadvappinfo.requireInstance().getUserId());

            if (mVoiceHolder != null) {
                setVoiceVisible(mVoiceHolder, visible);
            }
        } catch (Exception e) {
        }
    }

    public void updateVoiceState(RoomInfo3 seatInfo) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            SparseArray<SeatViewHolder> holders = this.holders;
            // A null info hides the wave on every indexed row; otherwise only the row keyed by the
            // uid changes.
            if (seatInfo == null) {
                int N = holders.size();
                for (int i = 0; i < N; i++) {
                    try {
                        SeatViewHolder holder = holders.valueAt(i);

                        if (holder == null) {
                            continue;
                        }
                        setVoiceVisible(holder, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                SeatViewHolder holder = holders.get(seatInfo.getUid());


                if (holder == null) {
                    return;
                }

                // Volume 28 or above shows the wave, so 30 shows it and 27 hides it.
                setVoiceVisible(holder, seatInfo.getVolume() >= 28);
            }
        } catch (Exception e) {
        }
    }

    public void showWaveHint(PlatformbasesourcedatainfoView waveView, int gender) {
        SelsaVex.SelsaVex &= 0xe;
        // Gender 1 selects one decoded asset path and any other value selects the second.
        waveView.loadAsset(StringDecoder.decode(gender == 1
                ? "GgYeTwcRPlcbGhscTgJJHBEPTy0cFh0GEkcHEg4AAQIeEg==="
                : "GgYeTwcRPlcbGhscTgJJHBEPTy0WGBoYAkALH09dBBMY="));
    }

    public void removeListener(PlaybackControls listener) {
        SelsaVex.SelsaVex &= 0xe;
        // Removes only the installed listener, compared by identity; any other argument does
        // nothing.
        if (listener == adapterListener) {
            adapterListener = null;
            notifyDataSetChanged();
        }
    }

    public void bindCounter(SeatViewHolder holder, SpannableStringBuilder builder, SeatConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        // A space and the value are appended after the builder's icon prefix. A null config shows
        // 0 on the default background and hides the badge.
        holder.counterView.setVisibility(View.VISIBLE);


        ImageView ivCounter = holder.counterBadge;
        TextView tvCounterCount = holder.counterView;

        if (config == null) {
            builder.append(" ").append(String.valueOf(0));
            tvCounterCount.setText(builder);
            tvCounterCount.setBackgroundResource(emptyBgRes);
            ivCounter.setVisibility(View.GONE);
            return;
        }

        builder.append(" ").append(config.description);
        tvCounterCount.setText(builder);
        // kind picks the background: 2 uses activeBgRes, 3 uses hostBgRes with decoded text
        // wrapped around the whole builder, and anything else uses emptyBgRes.
        if (config.kind == 2) {
            tvCounterCount.setBackgroundResource(activeBgRes);
        } else if (config.kind == 3) {
            builder.insert(0, StringDecoder.decode("U0FL=")).append(StringDecoder.decode("U0FLDg==="));
            tvCounterCount.setText(builder);
            tvCounterCount.setBackgroundResource(hostBgRes);
        } else {
            tvCounterCount.setBackgroundResource(emptyBgRes);
        }

        MagicInfo boxInfo = ActionRouter.getInstance().getMagicInfo(config.index);
        // The badge image is loaded from config.name. It shows only when status is 1, name is
        // non-empty and no valid magic info exists for config.index.
        if (config.status == 1 && !TextUtils.isEmpty(config.name) && !MagicInfo.isValid(boxInfo)) {

            if (imageOptions == null) {
                // Built once; fade-in is off when Formatter.isLowEnd() reports true.
                imageOptions = new ImageOptions.Builder()
                        .setFadeIn(!Formatter.isLowEnd()).build();
            }


            ivCounter.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(config.name, ivCounter, imageOptions);
        } else {
            ivCounter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        SelsaVex.SelsaVex &= 0xe;
        return seats.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView
                          recyclerView) {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so findAvatarView, updateSpeakers and the observer can reach attached children;
        // cleared again on detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Unchecked cast; every holder comes from createSeatHolder, which builds SeatViewHolder.
        bindViewHolder((T) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView
                          recyclerView) {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    /**
     * Holds one seat row's views and the seat last bound to it, plus two postable tasks that reset
     * the avatar effect and the wave.
     */
    public static class SeatViewHolder extends RecyclerView.ViewHolder {

        public final MediaProxyView avatarImage;
        /**
         * 头像动画
         */
        public final MediaProxyView animatedAvatar;
        /**
         * 用户头像
         */
        public final CircleImageView avatarView;
        /**
         * 主持位麦克风状态
         */
        public final TextView hostNameView;
        /**
         * 声波光圈：声波波纹+光圈
         */
        public final PlatformbasesourcedatainfoView waveView;
        /**
         * 姓名
         */
        public final TextView nameView;
        /**
         * 麦克风状态图标
         */
        public final ImageView micIcon;
        /**
         * 座位计数器（只在列表模式为1时显示）
         */
        public final TextView counterView;
        /**
         * 角色浮层
         */
        public final TextView identityView;
        /**
         * 计数器徽章（只在列表模式为1时显示）
         */
        public final ImageView counterBadge;
        public final View rootView;
        /**
         * 用户昵称背景布
         */
        public final CommentmiddlenextsectionbeanLayout shimmerLayout;
        /**
         * Last item bound, set at the end of bindSeat. It is null for empty seats and is read on
         * the next bind to detect a change of occupant.
         */
        public ItemHolder seat;
        /**
         * Released by bindViewHolder when no adapter listener is set.
         */
        public Effects.EffectHandle effectHandle;
        /**
         * Created on the first random-position load and reused for every later load.
         */
        public AnimPlayer.PlayDynamicInfo effectConfig = null;

        /**
         * Posted by scheduleBlink with a 1500 ms delay and cancelled by resetAvatar. When it fires
         * it clears the avatar effect and, if the seat holds the app's current user, stops the
         * room banner.
         */
        public final Runnable blinkTask = new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                SeatViewHolder.this.resetAvatar();
                // 座位上是当前用户时
                if (seat != null && seat.getId() == Strategycentertadvappinfo.requireInstance().getUserId()) {
                    RoomDialogManager.getInstance().stopBanner();
                }
            }
        };
        /**
         * resetWave removes pending posts of this task, so a wave reset also cancels a scheduled
         * one.
         */
        public final Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                resetWave();
            }
        };

        public SeatViewHolder(View itemView) {
            super(itemView);

            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).setClipChildren(false);
            }

            rootView = itemView.findViewById(R.id.iguana_rlContent);
            avatarImage = itemView.findViewById(R.id.iguana_svgaFace);
            waveView = itemView.findViewById(R.id.iguana_lav_yinbo);
            // Starts INVISIBLE, the hidden state that setVoiceVisible and resetWave use.
            waveView.setVisibility(View.INVISIBLE);
            avatarView = itemView.findViewById(R.id.iguana_briv_user_avater);
            hostNameView = itemView.findViewById(R.id.iguana_tv_room_host);
            micIcon = (ImageView) ViewFinder.setTextAndFind(R.string.iguana_room_host, hostNameView, itemView, R.id.iguana_iv_mike_statu);
            identityView = itemView.findViewById(R.id.iguana_tv_room_identity);
            nameView = itemView.findViewById(R.id.iguana_tv_my_name);
            animatedAvatar = itemView.findViewById(R.id.iguana_aminUserAvater);
            counterView = itemView.findViewById(R.id.iguana_tvCounterCount);
            counterBadge = itemView.findViewById(R.id.iguana_ivCounter);
            shimmerLayout = itemView.findViewById(R.id.iguana_shimmerViewContainer);
        }

        public void scheduleBlink() {
            SelsaVex.SelsaVex &= 0xe;
            MediaProxyView avatar = avatarImage;
            // Posted on avatarImage, the view that resetAvatar removes it from.
            avatar.postDelayed(blinkTask, 1500);
        }

        public void resetAvatarAnim() {
            SelsaVex.SelsaVex &= 0xe;
            MediaProxyView avatar = animatedAvatar;
            avatar.setListener(null);
            avatar.release();
            avatar.setVisibility(View.GONE);
        }

        public void bindAvatarAnimation(ItemHolder seatInfo) {
            SelsaVex.SelsaVex &= 0xe;
            // Picks one animation in priority order. A fixed asset plays while the seat id is in
            // seatQueueState. Next comes a valid magic effect, played once at a random position
            // when active and otherwise with -1. Then comes the user's avatarFrame with -1. With
            // no frame the animation is cleared, and errors are swallowed.
            if (seatInfo != null) {
                try {
                    String animPath = seatInfo.getUser().avatarFrame;
                    MagicInfo info = ActionRouter.getInstance().getMagicInfo(seatInfo.getId());
                    boolean isInQueue = ActionRouter.getInstance().seatQueueState.contains(seatInfo.getId());
                    if (isInQueue) {
                        loadAnimation(ResourceSource.ASSETS.resolve(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysPHAgISzYDFksXABEWABlaRwMXSRM==")),
                                -1, false);
                    } else if (MagicInfo.isValid(info)) {
                        loadAnimation(info.source.getPath(), info.active ? 1 : -1, info.active);
                    } else if (TextUtils.isEmpty(animPath)) {
                        resetAvatarAnim();
                    } else {
                        loadAnimation(animPath, -1, false);
                    }
                } catch (Exception e) {
                }
            }
        }

        public void resetAvatar() {
            SelsaVex.SelsaVex &= 0xe;
            // Cancels a pending blinkTask and detaches any AvatarLoadCallback before the view is
            // released and hidden.
            ImageLoader.getInstance().destroyView(avatarImage);
            avatarImage.removeCallbacks(blinkTask);
            avatarImage.setListener(null);
            avatarImage.clearAnimation();
            avatarImage.release();
            avatarImage.setVisibility(View.GONE);
        }

        public void resetWave() {
            SelsaVex.SelsaVex &= 0xe;
            waveView.setVisibility(View.INVISIBLE);
            waveView.removeCallbacks(refreshTask);
            waveView.stop();
        }

        public void setSeat(ItemHolder seat) {
            SelsaVex.SelsaVex &= 0xe;
            this.seat = seat;
        }

        public void setNameColor(int level) {
            SelsaVex.SelsaVex &= 0xe;
            if (shimmerLayout == null) {
                return;
            }

            LayoutUtils.setLevel(level, shimmerLayout);
            TextView tv = nameView;

            // Levels 7 and up use iguana_color_eb196f, level 6 uses iguana_color_e23e00_90 and all
            // others use white, so level 9 gets iguana_color_eb196f. Without shimmerLayout the
            // color is left unchanged.
            if (level >= 7) {
                tv.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_eb196f));
            } else if (level == 6) {
                tv.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_e23e00_90));
            } else {
                tv.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_pure_white));
            }
        }

        public void loadAnimation(String path, int loopCount, boolean randomPosition) {
            SelsaVex.SelsaVex &= 0xe;
            // effectConfig is created on the first random-position request. Before that, null is
            // passed to loadSource; afterwards the same object is passed on every load, with its
            // random flag set to this call's value.
            if (randomPosition && effectConfig == null) {
                effectConfig = new AnimPlayer.PlayDynamicInfo(null, null,
                        new AnimPlayer.ShowInfo(null, null, false));
            }
            MediaProxyView animatedAvatar = this.animatedAvatar;

            // A single-play animation (loopCount 1) gets a listener that, on completion, picks the
            // animation again from the current seat's queue, magic info and frame, and clears it
            // on error. Other loop counts run without a listener.
            if (loopCount == 1) {
                animatedAvatar.setListener(new Callback3() {
                    @Override
                    public void onStart() {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onMessage(String message) {
                        SelsaVex.SelsaVex &= 0xe;
                    }

                    @Override
                    public void onComplete() {
                        SelsaVex.SelsaVex &= 0xe;
                        bindAvatarAnimation(seat);
                    }

                    @Override
                    public void onError() {
                        SelsaVex.SelsaVex &= 0xe;
                        resetAvatarAnim();
                    }
                });
            } else {
                animatedAvatar.setListener(null);
            }
            if (effectConfig != null) {
                effectConfig.getShowInfo().setRandom(randomPosition);
            }
            animatedAvatar.setLoopCount(loopCount);
            animatedAvatar.loadSource(path, effectConfig);
        }

    }

    public final class ForwardingObserver extends RecyclerView.AdapterDataObserver {

        /**
         * The RecyclerView observer handed over by registerAdapterDataObserver; null before that
         * and after unregister.
         */
        public RecyclerView.AdapterDataObserver delegate;
        /**
         * Added together with slowDelay and the caller's value in computeDelay.
         */
        public transient long fastDelay = 300;
        public transient long slowDelay = 400;

        @Override
        public void onChanged() {
            SelsaVex.SelsaVex &= 0xe;
            super.onChanged();
            //缓存数据发生变化，需要重置
            try {
                // Positions and occupants may have changed, so the id index is dropped and
                // bindViewHolder rebuilds it.
                holders.clear();
            } catch (Exception ignore) {
            }
            // While ready is still true or no RecyclerView is attached, the change is forwarded
            // normally, and ready drops to false only once a delegate has taken it.
            if (recyclerView == null || ready) {
                if (delegate != null) {
                    delegate.onChanged();
                    ready = false;
                }
            } else {
                // After that, a child count that differs from the item count forces a full
                // forward. Otherwise each attached child is rebound in place at its layout
                // position without telling the RecyclerView; with a null delegate this in-place
                // path runs even when the counts differ.
                int childCount = recyclerView.getChildCount();
                if (childCount != SeatAdapter.this.getItemCount() && delegate != null) {
                    delegate.onChanged();
                } else {
                    for (int i = 0; i < childCount; i++) {
                        SeatViewHolder holder = (SeatViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                        if (holder != null && holder.getLayoutPosition() >= 0) {
                            ((SeatAdapter) SeatAdapter.this).bindViewHolder(holder, holder.getLayoutPosition());
                        }
                    }
                }
            }
        }

        /**
         * Only the superclass handler runs; unlike onChanged(), the delegate is not called.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            SelsaVex.SelsaVex &= 0xe;
            super.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public void setDelegate(RecyclerView.AdapterDataObserver
                                        delegate) {
            SelsaVex.SelsaVex &= 0xe;
            this.delegate = delegate;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringDecoder.decode("OiY+bycx=");
            LogHelper.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }

        public long computeDelay(long oldDelay) {
            SelsaVex.SelsaVex &= 0xe;
            // With the defaults, oldDelay 100 gives 400 + 300 + 100 = 800, which is logged and
            // returned.
            long delay = slowDelay + fastDelay + oldDelay;
            logDelay(delay);
            return delay;
        }
    }


    /**
     * Receives the clicked view and the holder's adapter position from the listeners set in
     * createHolder.
     */
    public interface SeatClickListener {
        void onItemClick(View v, int position);
    }




    /** The user on the seat at position, or null outside the list. */
    public GiftUser getItemUser(int position) {
        // Bounds are checked up front, so unlike getSeat no exception is caught.
        return position >= 0 && position < seats.size() ? seats.get(position).getItem() : null;
    }
}
