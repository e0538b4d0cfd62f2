/*
 * Shows MenuItemData items in a RecyclerView, using each item's order value as its view type.
 * getItemViewType reads that order, and createMessageHolder builds a matching holder. It sets the
 * holder's fixed look and click forwarding once, at creation. bindMessage then fills in the
 * per-item text, images and selection on every bind, except that holders of type BaseItemHolder
 * bind themselves. List updates are diffed by object identity with a content check on top. All
 * clicks reach the listener as MessageItemClickHandler.onItemBound with this adapter, the clicked
 * view and the holder's current absolute position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Holder setup is split between creation and binding. Anything set in createMessageHolder stays on
 * a recycled holder, so any per-item value must be set again in bindMessage.
 */
public final class KroomMessageAdapter extends ListAdapter<MenuItemData, BindableViewHolder> {
    /**
     * Both set in the constructor to 300 and 400 ms and added up by scheduleDelay.
     */
    public transient long initialDelay;
    public transient long stepDelay;
    /**
     * May be null, in which case clicks are ignored; when set, it must also implement
     * MessageItemClickHandler, because every click handler casts it to that type.
     */
    public MessageActionListener listener;

    static {
        Dimens.toPixels(19.33F);
    }

    public KroomMessageAdapter() {
        // Items are diffed off the main thread by ListAdapter with this callback, so both methods
        // must be cheap and must not depend on view state.
        super(new DiffUtil.ItemCallback<MenuItemData>() {
            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull MenuItemData oldItem, @NonNull MenuItemData newItem) {
                SelsaVex.SelsaVex &= 0xe;
                // Contents match only when the view type, the visible flag, the selection and the
                // payload (compared with StringFormatter.isEqual) all agree. A change to any of
                // them rebinds the row.
                return oldItem.order == newItem.order
                        && oldItem.visible == newItem.visible
                        && oldItem.isSelected() == newItem.isSelected()
                        && StringFormatter.isEqual(oldItem.payload, newItem.payload);
            }

            @Override
            public boolean areItemsTheSame(@NonNull MenuItemData oldItem, @NonNull MenuItemData newItem) {
                SelsaVex.SelsaVex &= 0xe;
                // Identity, not data: a new MenuItemData instance with the same fields counts as a
                // removal plus an insertion, not an update.
                return oldItem == newItem;
            }
        });
        // Needs getItemId to return a value that stays fixed for each item, which it takes from
        // uniqueId.
        setHasStableIds(true);
        initialDelay = 300L;
        stepDelay = 400L;
    }

    /**
     * Guards against positions outside the current list, such as -1 or getItemCount(), by
     * returning null instead of throwing.
     */
    public MenuItemData getItemOrNull(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (position >= 0 && position < getItemCount()) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        SelsaVex.SelsaVex &= 0xe;
        MenuItemData item = getItemOrNull(position);
        // Falls back to the position itself when no item exists there, so ids only stay stable for
        // real items.
        return item != null ? item.uniqueId : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's order is used directly as the view type, so it must be one of the values
        // handled in createMessageHolder.
        SelsaVex.SelsaVex &= 0xe;
        try {
            MenuItemData item = getItemOrNull(position);
            if (item == null) {
                // 16 has no case in createMessageHolder, so a missing item lands in the default
                // branch and gets a hidden empty row.
                return 16;
            }
            return item.order;
        } catch (Exception e) {
            // Any exception during lookup also maps to 16, the hidden-row type.
            return 16;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createMessageHolder(parent, viewType);
    }

    /**
     * Builds a holder for one view type and sets up what never changes per item: layout, fixed
     * images, backgrounds and action-button clicks. Types with a dedicated holder class do their
     * own setup. Unknown types get a GONE placeholder view, so a list holding them renders nothing
     * for those rows.
     */
    public BindableViewHolder createMessageHolder(@NonNull ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        BindableViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new MessageType0Holder(parent);
                break;

            case 1:
            case 7:
            case 9:
            case 12:
            case 21:
                holder = new BindableViewHolder(parent, R.layout.iguana_list_item_kroom_msg_notify);
                // The background is picked once, when the holder is created, from
                // CommonUtils.queryCount() == 10. A holder that is recycled keeps this choice even
                // if the count later changes, unless bindMessage sets it again, as it does for
                // type 1.
                final boolean isNew = CommonUtils.queryCount() == 10;
                holder.setBackgroundRes(R.id.iguana_list_item_notify_tv,
                        isNew ? R.drawable.iguana_shape_new_msg_chat_bg :
                                R.drawable.iguana_shape_kroom_msg_bg2);
                break;
            case 5:
                holder = new MessageType5Holder(parent);
                break;
            case 8:
                holder = new MessageType8Holder(parent);
                break;

            // ===== apply for mic =====
            case 10: {
                // Type 10 uses the icon-action layout with a tick image. Its selected state is set
                // at bind time from item.isSelected().
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_msg_item_icon_action);
                holder.setImageRes(R.id.iguana_ivAction, R.drawable.iguana_kroom_msg_action_tick);
                holder.setBackgroundRes(R.id.iguana_layoutContent, R.drawable.iguana_shape_bg_apply_for_mic);
                final BindableViewHolder actionHolder = holder;
                // The position is read when the click happens, not captured at creation, so the
                // listener gets the row's current place even after the list shifts.
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            // ===== share room =====
            case 14: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                holder.setImageRes(R.id.iguana_ivAction, R.drawable.iguana_kroom_msg_room_share_bg);
                holder.setBackgroundRes(R.id.iguana_layoutContent, R.drawable.iguana_shape_bg_share_room);
                holder.setTextCharSequence(R.id.iguana_tvContent, ResourceUtils.getString(R.string.iguana_share_room_tip));
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            // ===== want to talk =====
            case 23: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                holder.setTextCharSequence(R.id.iguana_tvContent, ResourceUtils.getString(R.string.iguana_want_to_talk));
                holder.setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white);
                // Type 23 loads its action icon through ImageLoader rather than setImageRes. Its
                // background follows the room style, where style 10 picks the same drawable that
                // queryCount() == 10 picks elsewhere.
                ImageLoader.getInstance().load(R.drawable.iguana_kroom_msg_topic_edit, (ImageView) holder.findView(R.id.iguana_ivAction));
                holder.setBackgroundRes(R.id.iguana_layoutContent, RoomController.getInstance().getRoomInfoState().getStyle() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }


            // ===== user join role =====
            case 27: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_msg_item_icon_action);
                holder.setBackgroundRes(R.id.iguana_layoutContent, R.drawable.iguana_shape_bg_kroom_user_join_role);
                holder.setImageRes(R.id.iguana_ivAction, R.drawable.iguana_kroom_msg_to_mic_bg);
                holder.setTextCharSequence(R.id.iguana_tvSubTitle, ResourceUtils.getString(R.string.iguana_welcome));
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            case 17: {
                // Type 17 leaves the action image to bindMessage, which switches it between the
                // follow and followed drawables on every bind.
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                holder.setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white);
                holder.setBackgroundRes(R.id.iguana_layoutContent, CommonUtils.queryCount() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            case 26: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                // The icon is shown through displayImage with the standard transform from
                // ImageTransforms. This is the same pattern that types 25, 30 and 31 use.
                ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_msg_action_to, (ImageView) holder.findView(R.id.iguana_ivAction),
                        CommonUtils.builderWith(true).transform(ImageTransforms.standard()).build());
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                holder.setBackgroundRes(R.id.iguana_layoutContent, R.drawable.iguana_shape_bg_kroom_treasure_r7);
                holder.setTextCharSequence(R.id.iguana_tvContent, ResourceUtils.getString(R.string.iguana_treasure_start_desc));
                break;
            }
            case 25: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_msg_action_to, (ImageView) holder.findView(R.id.iguana_ivAction),
                        CommonUtils.builderWith(true).transform(ImageTransforms.standard()).build());
                holder.setBackgroundRes(R.id.iguana_layoutContent, RoomController.getInstance().getRoomInfoState().getStyle() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            // ===== heart beat success =====
            case 28: {
                // Type 28 attaches no action click; only the whole-row listener below applies.
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_heartbeat_success);
                break;
            }

            case 30: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                holder.setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white);
                holder.setBackgroundRes(R.id.iguana_layoutContent, CommonUtils.queryCount() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_msg_gather, (ImageView) holder.findView(R.id.iguana_ivAction),
                        CommonUtils.builderWith(true).transform(ImageTransforms.standard()).build());
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            case 31: {
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action);
                holder.setBackgroundRes(R.id.iguana_layoutContent, CommonUtils.queryCount() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_msg_action_msg, (ImageView) holder.findView(R.id.iguana_ivAction),
                        CommonUtils.builderWith(true).transform(ImageTransforms.standard()).build());
                holder.setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white);
                final BindableViewHolder actionHolder = holder;
                holder.setOnClick(R.id.iguana_ivAction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        if (getListener() != null)
                            ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, actionHolder.getAbsoluteAdapterPosition());
                    }
                });
                break;
            }

            case 19:
                holder = new BindableViewHolder(parent, R.layout.iguana_list_item_kroom_guess);
                // Types 19 and 20 share one layout and differ only in the nickname colour, which
                // is parsed from a decoded string. The seat number view starts visible, and
                // bindMessage hides it when the user has no seat.
                holder.setTextColor2(R.id.iguana_tv_user_nick_and_content, Color.parseColor(StringResolver.decode("UCctGF9GWA===")));
                holder.setVisibility2(R.id.iguana_tv_user_number, View.VISIBLE);
                break;
            case 20:
                holder = new BindableViewHolder(parent, R.layout.iguana_list_item_kroom_guess);
                holder.setTextColor2(R.id.iguana_tv_user_nick_and_content, Color.parseColor(StringResolver.decode("UFFaal80Vg===")));
                holder.setVisibility2(R.id.iguana_tv_user_number, View.VISIBLE);
                break;

            case 37:
                holder = new MessageType37Holder(parent);
                break;
            case 39:
                holder = new MessageType39Holder(parent);
                break;
            case 41:
                holder = new MessageType41Holder(parent);
                break;
            case 42:
                holder = new MessageType42Holder(parent);
                break;
            case 43:
                holder = new MessageType43Holder(parent);
                break;
            case 35:
                holder = new MessageType35Holder(parent);
                break;
            case 44:
                holder = new MessageActionViewHolder(parent);
                break;

            case 13:
                holder = new MessageType13Holder(parent);
                break;

            case 34:
                holder = new MessageType34Holder(parent);
                break;
            case 32:
                holder = new ActiveStatusHolder(parent);
                break;
            case 38:
                holder = new RightActionMessageViewHolder(parent);
                break;
            case 45:
                holder = new MessageType45Holder(parent);
                break;
            case 33:
                holder = new MessageType33Holder(parent);
                break;
            case 47:
                holder = new MessageType47Holder(parent);
                break;

            case 24:
                holder = new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_msg_cp);
                break;

            case 15:
                holder = new MessageType15Holder(parent);
                break;
            case 40:
                holder = new MessageType40Holder(parent);
                break;

            case 18:
                holder = new MessageType18Holder(parent);
                break;

            default:
                // A bare View with visibility GONE takes no space, so unhandled types produce an
                // invisible row rather than a crash.
                holder = new BindableViewHolder(new View(parent.getContext()));
                holder.itemView.setVisibility(View.GONE);
                break;
        }

        final BindableViewHolder clickedHolder = holder;
        // Every holder, including the hidden placeholder, also forwards clicks on its whole row.
        // It uses the same listener check and position lookup as the action buttons.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (getListener() != null)
                    ((MessageItemClickHandler) getListener()).onItemBound(KroomMessageAdapter.this, v, clickedHolder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindableViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Delegates to bindMessage.
        bindMessage(holder, position);
    }

    /**
     * Fills a holder from the item at position. The else-if chain is checked in order: a
     * BaseItemHolder binds itself first, then type 24, then every type except 7 and 9. That last
     * group is split into 1, 21 and 12, then every type except 19 and 20, and finally 19/20. Types
     * 7 and 9 fall to the last else.
     */
    public void bindMessage(@NonNull BindableViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        final MenuItemData item = getItemOrNull(position);
        // A position that no longer has an item leaves the holder as it is.
        if (item == null) {
            return;
        }
        final GiftUser leftUser = item.getIcon();
        final GiftUser rightUser = item.getActiveIcon();
        // Marks the item as shown. Because areContentsTheSame compares visible, a later list whose
        // copy of this instance differs in this flag is treated as a content change.
        item.visible = true;
        final int type = item.order;
        if (holder instanceof BaseItemHolder) {
            ((BaseItemHolder) holder).bindItem(this, item, position);
        } else if (type == 24) {
            holder.setTextCharSequence(R.id.iguana_list_item_notify_tv, item.title);
        } else if (type != 7 && type != 9) {
            if (type == 1) {
                final Object payload = item.payload;
                // Only a ThemeConfig payload gets themed styling; any other or null payload gets
                // the default a1 text colour and a background chosen by room style.
                if (payload != null &&
                        payload instanceof ThemeConfig) {
                    final ThemeConfig themeConfig = (ThemeConfig) payload;
                    // With an empty theme title, the background comes from the theme: the shared
                    // drawable (picked by queryCount) when enabled is true, otherwise
                    // themeConfig.background. A non-empty title is instead passed to
                    // ImageLoader.displayOnView as the source for the notice view.
                    if (StringFormatter.isEmpty(themeConfig.title)) {
                        if (themeConfig.enabled) {
                            holder.setBackgroundRes(R.id.iguana_list_item_notify_tv,
                                    CommonUtils.queryCount() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                        } else {
                            holder.setBackgroundDrawable(R.id.iguana_list_item_notify_tv, themeConfig.background);
                        }
                    } else {
                        ImageLoader.getInstance().displayOnView(themeConfig.title, holder.findView(R.id.iguana_list_item_notify_tv), ImageConfig.DEFAULT);
                    }
                    // The theme text colour is applied in both background cases.
                    holder.setTextColor2(R.id.iguana_list_item_notify_tv,
                            themeConfig.defaultColor);
                } else {
                    holder.setTextColorRes(R.id.iguana_list_item_notify_tv, R.color.iguana_a1);
                    holder.setBackgroundRes(R.id.iguana_list_item_notify_tv, RoomController.getInstance().getRoomInfoState().getStyle() == 10 ? R.drawable.iguana_shape_new_msg_chat_bg : R.drawable.iguana_shape_kroom_msg_bg2);
                }
                // Type 1 shows getTitle(), while types 24 and 12 show the raw title field.
                holder.setTextCharSequence(R.id.iguana_list_item_notify_tv, item.getTitle());
            } else if (type == 21) {
                holder.setTextCharSequence(R.id.iguana_list_item_notify_tv, item.getTitle());
                holder.setTextColorRes(R.id.iguana_list_item_notify_tv, R.color.iguana_color_90dc86);
            } else if (type == 12) {
                holder.setTextCharSequence(R.id.iguana_list_item_notify_tv, item.title);
            } else if (type != 19 && type != 20) {
                if (type == 10) {
                    ImageLoader.getInstance().load(item.getIcon().getProfile().getAvatar(), (ImageView) holder.findView(R.id.iguana_ivImage));
                    // The action icon's selected state is reset on every bind so that recycled
                    // rows do not keep another item's state.
                    holder.setSelected2(R.id.iguana_ivAction, item.isSelected());
                    holder.setTextCharSequence(R.id.iguana_tvTitle, leftUser.getNickname());
                    holder.setTextCharSequence(R.id.iguana_tvSubTitle, item.getTitle());
                } else if (type == 27) {
                    holder.setTextCharSequence(R.id.iguana_tvTitle, item.getIcon().getNickname());
                    ImageLoader.getInstance().load(item.getIcon().getProfile().getAvatar(), (ImageView) holder.findView(R.id.iguana_ivImage));
                    holder.setSelected2(R.id.iguana_ivAction, item.isSelected());
                } else if (type == 14) {
                    holder.setSelected2(R.id.iguana_ivAction, item.isSelected());
                } else if (type == 17) {
                    holder.setTextCharSequence(R.id.iguana_tvContent, item.getTitle());
                    holder.setSelected2(R.id.iguana_ivAction, item.isSelected());
                    // Type 17 swaps between the followed and follow drawables depending on
                    // item.isSelected().
                    ImageLoader.getInstance().displayImage(item.isSelected() ? R.drawable.iguana_kroom_msg_action_followed : R.drawable.iguana_kroom_msg_action_follow,
                            (ImageView) holder.findView(R.id.iguana_ivAction),
                            CommonUtils.builderWith(true).transform(ImageTransforms.standard()).build());
                } else if (type == 25) {
                    holder.setTextCharSequence(R.id.iguana_tvContent, item.title);
                } else if (type == 28) {
                    holder.setTextCharSequence(R.id.iguana_tvContent, item.getTitle());
                    // Only type 28 tolerates a missing left or right user. The matching avatar is
                    // then cleared, so a recycled view does not show the previous image.
                    if (null != leftUser) {
                        ImageLoader.getInstance().load(leftUser.getProfile().getAvatar(), (ImageView) holder.findView(R.id.iguana_ivAvatarLeft));
                    } else {
                        ((ImageView) holder.findView(R.id.iguana_ivAvatarLeft)).setImageDrawable(null);
                    }

                    if (null != rightUser) {
                        ImageLoader.getInstance().load(rightUser.getProfile().getAvatar(), (ImageView) holder.findView(R.id.iguana_ivAvatarRight));
                    } else {
                        ((ImageView) holder.findView(R.id.iguana_ivAvatarRight)).setImageDrawable(null);
                    }

                } else if (type == 30) {
                    holder.setTextCharSequence(R.id.iguana_tvContent, item.getTitle());
                } else if (type == 31) {
                    holder.setTextCharSequence(R.id.iguana_tvContent, item.getTitle());
                }
            } else {
                // Types 19 and 20 show the nickname and title combined through a decoded format
                // string.
                holder.setTextCharSequence(R.id.iguana_tv_user_nick_and_content, StringFormatter.format(StringResolver.decode("VhJRCxo=="),
                        leftUser.getNickname(), item.title));
                // The seat index is zero-based and shown one-based. Index 0 is shown as "1" and
                // index 4 as "5". A negative index hides the number view.
                final int sequence = leftUser.getProfile().getSeatIndex();
                if (sequence >= 0) {
                    holder.setVisibility2(R.id.iguana_tv_user_number, View.VISIBLE);
                    holder.setTextCharSequence(R.id.iguana_tv_user_number, StringFormatter.format(ResourceUtils.getString(R.string.iguana_num_number),
                            String.valueOf(sequence + 1)));
                } else {
                    holder.setVisibility2(R.id.iguana_tv_user_number, View.GONE);
                }
            }
        } else {
            // Types 7 and 9 show getTitle() in the default a1 colour.
            holder.setTextCharSequence(R.id.iguana_list_item_notify_tv, item.getTitle());
            holder.setTextColorRes(R.id.iguana_list_item_notify_tv, R.color.iguana_a1);
        }
    }

    public void setListener(MessageActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    public final MessageActionListener getListener() {
        SelsaVex.SelsaVex &= 0xe;
        return listener;
    }

    /**
     * Declares no methods. The click handlers cast it to MessageItemClickHandler before calling
     * it.
     */
    public interface MessageActionListener {
    }

    /**
     * Returns stepDelay + initialDelay + itemDelay after logging it. With the constructor values,
     * an itemDelay of 100 gives 400 + 300 + 100 = 800.
     */
    public long scheduleDelay(long itemDelay) {
        SelsaVex.SelsaVex &= 0xe;
        itemDelay = stepDelay + initialDelay + itemDelay;
        logDelay(itemDelay);
        return itemDelay;
    }

    /**
     * Passes the value to Logger4.logValue along with an encoded tag, a fresh StringBuilder and a
     * label decoded through StringResolver.
     */
    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, StringResolver.decode("OiY+bycx="));
    }
}
