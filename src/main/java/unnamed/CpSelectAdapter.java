/*
 * Binds a list of CpFriendList.Friend into rows inflated from iguana_item_cp_select_list. Each row
 * shows an avatar loaded by ImageLoader, a sex icon whose selected state follows the data, and a
 * nickname. The context, getData and getOnItemClickListener come from BaseListAdapter. The
 * selectable flag only sets whether the row view itself takes clicks. The view holder looks up its
 * child views once when it is created and exposes them through static getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Binds CpFriendList.Friend rows. Only the select label reacts to clicks, and it forwards them to
 * the adapter's item click listener.
 */
public final class CpSelectAdapter extends BaseListAdapter {

    /**
     * computeDelay adds these two to its base. Being transient, they are left out of Java and Gson
     * serialization.
     */
    public transient long timeoutShort = 300L;
    public transient long timeoutLong = 400L;

    /**
     * A change affects only rows bound afterwards; refresh the adapter to apply it to visible
     * rows.
     */
    private boolean selectable = true;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_cp_select_list, parent, false);
        return new CpSelectViewHolder(view);
    }

    /**
     * With the defaults it returns base + 300 + 400; for example, 100 gives 800, which is also
     * logged.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long value = base + timeoutShort + timeoutLong;
        logDelay(value);
        return value;
    }

    /**
     * Passes the value and a decoded suffix to Logger4.logConcat with a fresh builder.
     */
    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logConcat("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    /**
     * The casts expect a CpSelectViewHolder and a Friend at that position; anything else throws
     * ClassCastException. A sex of 1 selects the icon and any other value clears it, which matters
     * because holders are reused.
     */
    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        CpSelectViewHolder viewHolder = (CpSelectViewHolder) holder;
        CpFriendList.Friend item = (CpFriendList.Friend) getData().get(position);
        String nickName = item.name;
        String avatar = item.avatar;
        ImageLoader.getInstance().load(avatar, CpSelectViewHolder.getAvatar(viewHolder));
        CpSelectViewHolder.getSexIcon(viewHolder).setSelected(item.sex == 1);
        CpSelectViewHolder.getNickName(viewHolder).setText(nickName);
        // With selectable off, the row itself ignores taps and only the select label picks it.
        viewHolder.itemView.setClickable(selectable);

        // Each bind replaces the recycled label's listener. The position reported is the one
        // captured at bind time.
        CpSelectViewHolder.getSelectLabel(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(CpSelectAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * Views are looked up once per holder, and the select label text is set here rather than on
     * every bind.
     */
    public static final class CpSelectViewHolder extends RecyclerView.ViewHolder {

        public final CampcriclemodelView avatar;
        public final TextView nickName;
        public final ImageView sexIcon;
        public final TextView selectLabel;

        /**
         * Separate copies of the adapter's timeouts, used by this holder's computeDelay.
         */
        public transient long timeoutShort = 300L;
        public transient long timeoutLong = 400L;

        public CpSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iguana_riv_user_avater);
            nickName = itemView.findViewById(R.id.iguana_tv_nick);
            sexIcon = itemView.findViewById(R.id.iguana_iv_user_sex);
            selectLabel = itemView.findViewById(R.id.iguana_tv_select);
            selectLabel.setText(ResourceUtils.getString(R.string.iguana_select));
        }

        public static CampcriclemodelView getAvatar(CpSelectViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatar;
        }

        public static ImageView getSexIcon(CpSelectViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sexIcon;
        }

        public static TextView getNickName(CpSelectViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nickName;
        }

        public static TextView getSelectLabel(CpSelectViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selectLabel;
        }

        /**
         * The same sum as the adapter's version, taken from this holder's own fields.
         */
        public long computeDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long value = base + timeoutShort + timeoutLong;
            logDelay(value);
            return value;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logConcat("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }
}
