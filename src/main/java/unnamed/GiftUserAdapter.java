/*
 * A RecyclerView adapter for gift recipients that keeps a selection list next to the adapter data.
 * toggleUser, selectAll and clearSelection change that list and then call notifyDataSetChanged, so
 * every row is bound again. bindItem reads the list to highlight a row, and it also shows a badge:
 * an owner or admin icon, a 1-based seat number, or nothing. The untyped overrides cast to the
 * typed holder and item and then delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class GiftUserAdapter extends BaseAdapter2
{

    static
    {
        Dimens.dp2px(1.0F);
    }

    /**
     * Membership is tested with contains and remove, so it depends on GiftUser equality, not on
     * list position.
     */
    public final ArrayList selectedUsers;
    public transient long shortDelay;
    public transient long longDelay;

    public GiftUserAdapter()
    {
        selectedUsers = new ArrayList<>();
        shortDelay = 300L;
        longDelay = 400L;
    }

    public void selectAll()
    {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = selectedUsers;
        // Clearing first means repeated select-all calls do not add duplicate entries.
        list.clear();
        list.addAll(getData());
        notifyDataSetChanged();
    }

    public void clearSelection()
    {
        SelsaVex.SelsaVex &= 0xe;
        selectedUsers.clear();
        notifyDataSetChanged();
    }

    public List<GiftUser> getSelectedUsers()
    {
        SelsaVex.SelsaVex &= 0xe;
        // Returns the internal list itself, so a caller that changes it alters the selection
        // without any rebind.
        return selectedUsers;
    }

    public boolean isAllSelected()
    {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = selectedUsers;
        // Empty data counts as not all selected. For example, 3 of 3 gives true, but 0 of 0 gives
        // false because size must be above zero.
        return list.size() > 0 && list.size() == getData().size();
    }

    public void bindItem(BindableViewHolder holder, GiftUser user)
    {
        SelsaVex.SelsaVex &= 0xe;
        // The colour is set on every bind because recycled holders may carry state from another
        // row.
        holder.setTextColor2(R.id.iguana_tvPos, ResourceUtils.getColorRes(context, R.color.iguana_pure_white));
        CircleImageView avatar = holder.findView(R.id.iguana_ivUserAvatar);
        FrameLayout frame = holder.findView(R.id.iguana_frame);
        ImageLoader.getInstance().load(user.getUserInfo().getAvatarUrl(), avatar);
        if(selectedUsers.contains(user))
        {
            frame.setSelected(true);
            holder.setBackgroundRes(R.id.iguana_tvPos, R.drawable.iguana_shape_circle_primary);
        } else
        {
            frame.setSelected(false);
            holder.setBackgroundRes(R.id.iguana_tvPos, R.drawable.iguana_shape_circle_51545c);
        }
        // Manager status is checked first, so an owner or admin who also has a seat shows the
        // icon, not the seat number.
        if(user.isRoomManager())
        {
            holder.setVisibility2(R.id.iguana_tvPos, View.VISIBLE);
            // The text is cleared so a recycled row does not show an old seat number under the
            // icon.
            holder.setTextCharSequence(R.id.iguana_tvPos, null);
            ImageLoader imageLoader = ImageLoader.getInstance();
            int iconRes;
            View view;
            if(user.isOwner())
            {
                iconRes = R.drawable.iguana_houseowner;
            } else
            {
                iconRes = R.drawable.iguana_room_admin;
            }
            view = holder.findView(R.id.iguana_tvPos);
            imageLoader.loadResource(iconRes, view);
        } else
        if(user.getUserInfo().getSeatIndex() >= 0)
        {
            holder.setVisibility2(R.id.iguana_tvPos, View.VISIBLE);
            // Seat indexes start at zero, so index 0 is shown as "1".
            holder.setTextCharSequence(R.id.iguana_tvPos, String.valueOf(user.getUserInfo().getSeatIndex() + 1));
        } else
        {
            // A negative seat index means the user has no seat, so the badge is hidden.
            holder.setVisibility2(R.id.iguana_tvPos, View.GONE);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item)
    {
        SelsaVex.SelsaVex &= 0xe;
        // A holder or item of any other type throws ClassCastException here.
        bindItem((BindableViewHolder)holder, (GiftUser)item);
    }

    public BindableViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        SelsaVex.SelsaVex &= 0xe;
        return new BindableViewHolder(parent, R.layout.iguana_kroom_recy_item_gift_user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        SelsaVex.SelsaVex &= 0xe;
        return createItemHolder(parent, viewType);
    }

    public void toggleUser(GiftUser user)
    {
        SelsaVex.SelsaVex &= 0xe;
        // A null user is ignored and triggers no rebind.
        if(user != null)
        {
            ArrayList list = selectedUsers;
            if(list.contains(user))
            {
                list.remove(user);
            } else
            {
                list.add(user);
            }
            notifyDataSetChanged();
        }
    }

    public long addDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, delay 50 returns 750.
        long total = longDelay + shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }
}
