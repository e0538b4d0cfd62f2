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
        return selectedUsers;
    }

    public boolean isAllSelected()
    {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList list = selectedUsers;
        return list.size() > 0 && list.size() == getData().size();
    }

    public void bindItem(BindableViewHolder baseviewholder, GiftUser giftuser)
    {
        SelsaVex.SelsaVex &= 0xe;
        baseviewholder.setTextColor2(R.id.iguana_tvPos, ResourceUtils.getColorRes(context, R.color.iguana_pure_white));
        CircleImageView circleimageview = (CircleImageView)baseviewholder.findView(R.id.iguana_ivUserAvatar);
        FrameLayout framelayout = (FrameLayout)baseviewholder.findView(R.id.iguana_frame);
        ImageLoader.getInstance().load(giftuser.getUserInfo().getAvatarUrl(), circleimageview);
        if(selectedUsers.contains(giftuser))
        {
            framelayout.setSelected(true);
            baseviewholder.setBackgroundRes(R.id.iguana_tvPos, R.drawable.iguana_shape_circle_primary);
        } else
        {
            framelayout.setSelected(false);
            baseviewholder.setBackgroundRes(R.id.iguana_tvPos, R.drawable.iguana_shape_circle_51545c);
        }
        if(giftuser.isRoomManager())
        {
            baseviewholder.setVisibility2(R.id.iguana_tvPos, 0);
            baseviewholder.setTextCharSequence(R.id.iguana_tvPos, null);
            ImageLoader imageloader = ImageLoader.getInstance();
            int i;
            View view;
            if(giftuser.isOwner())
            {
                i = R.drawable.iguana_houseowner;
            } else
            {
                i = R.drawable.iguana_room_admin;
            }
            view = baseviewholder.findView(R.id.iguana_tvPos);
            imageloader.loadResource(i, view);
        } else
        if(giftuser.getUserInfo().getSeatIndex() >= 0)
        {
            baseviewholder.setVisibility2(R.id.iguana_tvPos, 0);
            baseviewholder.setTextCharSequence(R.id.iguana_tvPos, String.valueOf(giftuser.getUserInfo().getSeatIndex() + 1));
        } else
        {
            baseviewholder.setVisibility2(R.id.iguana_tvPos, 8);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object obj)
    {
        SelsaVex.SelsaVex &= 0xe;
        bindItem((BindableViewHolder)holder, (GiftUser)obj);
    }

    public BindableViewHolder createItemHolder(ViewGroup viewgroup, int i)
    {
        SelsaVex.SelsaVex &= 0xe;
        return new BindableViewHolder(viewgroup, R.layout.iguana_kroom_recy_item_gift_user);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        SelsaVex.SelsaVex &= 0xe;
        return createItemHolder(viewgroup, i);
    }

    public void toggleUser(GiftUser giftuser)
    {
        SelsaVex.SelsaVex &= 0xe;
        if(giftuser != null)
        {
            ArrayList list = selectedUsers;
            if(list.contains(giftuser))
            {
                list.remove(giftuser);
            } else
            {
                list.add(giftuser);
            }
            notifyDataSetChanged();
        }
    }

    public long addDelay(long l1)
    {
        SelsaVex.SelsaVex &= 0xe;
        long l2 = longDelay + shortDelay + l1;
        logDelay(l2);
        return l2;
    }

    public void logDelay(long l1)
    {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l1, s);
    }
}
