/*
 * RecyclerView adapter for a list of user profiles that can highlight a search keyword in each
 * nickname. The constructor keeps the list and also passes it to setItems, and bindItem reads
 * entries by position from that same list. A bound row shows the nickname, the signature or a
 * placeholder, an in-room or online icon, and the avatar; a null entry clears the row instead.
 * Clicks are handled by the adapter itself, which reads the position stored in the row's tag and
 * forwards it to OnItemClickListener.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.MainApplication;
import selraren.greater.safely.keypath.AvatarView;
import selraren.greater.safely.keypath.NickNameLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class FocusFriendAdapter extends RecyclerAdapterBase implements View.OnClickListener {

    public OnItemClickListener listener;
    public String keyword;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    public final LayoutInflater inflater;
    public final ArrayList<UserProfile> items;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public FocusFriendAdapter(ArrayList<UserProfile> items) {
        inflater = LayoutInflater.from(MainApplication.requireInstance());
        this.items = items;
        setItems(items);
    }

    public void setKeyword(String keyword) {
        SelsaVex.SelsaVex &= 0xe;
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        View view = inflater.inflate(R.layout.iguana_focus_friend_item, parent, false);
        return new FocusFriendViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        FocusFriendViewHolder holder = (FocusFriendViewHolder) viewHolder;
        // Entries may be null; such rows go to clearItem rather than bindUser.
        UserProfile user = items.get(position);
        if (user != null) {
            bindUser(holder, user, position);
        } else {
            clearItem(holder);
        }
    }

    private void bindUser(FocusFriendViewHolder holder, UserProfile user, int position) {
        SelsaVex.SelsaVex &= 0xe;
        String nick = user.nick;
        // Only the first occurrence is highlighted: the match is wrapped between two decoded
        // strings, and the whole result is parsed by Html.fromHtml, so markup characters in the
        // nickname are interpreted too.
        if (keyword != null && nick != null && nick.contains(keyword)) {
            int startIndex = nick.indexOf(keyword);
            // end holds the keyword length, not an index; for nick "alice" and keyword "li",
            // startIndex is 1 and the wrapped part is nick.substring(1, 3).
            int end = keyword.length();
            String html = nick.substring(0, startIndex) + StringDecoder.decode("") +
                    nick.substring(startIndex, startIndex + end) + StringDecoder.decode("") + nick.substring(startIndex + end);
            Spanned spanned = Html.fromHtml(html);
            holder.nameView.getNickView().setText(spanned);
        } else {
            holder.nameView.setNickText(user.getNick());
        }
        String sign = user.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = ResourceUtils.getString(R.string.iguana_no_sign_tips);
        }
        holder.descView.setText(sign);
        // Both icons are reset to GONE first because holders are recycled; otherwise a previous
        // row's icon would stay visible.
        FocusFriendViewHolder.getInRoomIcon(holder).setVisibility(View.GONE);
        FocusFriendViewHolder.getOnlineIcon(holder).setVisibility(View.GONE);
        // The in-room icon takes priority; the online icon is considered only when the online
        // array is non-empty, and it is shown when its first element is 0.
        if (user.getInRoom() != 0) {
            FocusFriendViewHolder.getInRoomIcon(holder).setVisibility(View.VISIBLE);
        } else if (user.getOnline() != null && user.getOnline().length > 0) {
            FocusFriendViewHolder.getOnlineIcon(holder).setVisibility(user.getOnline()[0] == 0 ? View.VISIBLE : View.GONE);
        }
        holder.avatarView.setAvatarUrl(user.getAvatar());
        // The tag and click handler are set only if a listener exists at bind time; rows bound
        // earlier stay without them until they are rebound.
        if (listener != null) {
            // The stored position is the one at bind time, and onClick reports that value.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    private void clearItem(FocusFriendViewHolder holder) {
        SelsaVex.SelsaVex &= 0xe;
        // Clearing also turns clicks off, so a recycled row does not keep reporting an earlier
        // user's position.
        holder.avatarView.setAvatarBitmap(null);
        holder.nameView.setNickText("");
        holder.descView.setText("");
        holder.itemView.setClickable(false);
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // A single view type, so every row uses the same layout.
        return 0;
    }

    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraDelay + baseDelay + base;
        logDelay(result);
        return result;
    }

    public void logDelay(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("");
        Logger.log("", new StringBuilder(), result, s);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // The tag holds a boxed Integer set by bindUser; unboxing a view with no tag would throw
        // NullPointerException.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public static final class FocusFriendViewHolder extends RecyclerView.ViewHolder {

        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final AvatarView avatarView;
        public final NickNameLayout nameView;
        public final TextView descView;
        public final ImageView inRoomIcon;
        public final ImageView onlineIcon;

        /**
         * Each row's views are looked up once here and reused on every bind.
         */
        public FocusFriendViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iguana_focus_friend_item_head);
            nameView = itemView.findViewById(R.id.iguana_focus_friend_item_name);
            descView = itemView.findViewById(R.id.iguana_focus_friend_item_des);
            inRoomIcon = itemView.findViewById(R.id.iguana_iv_in_the_room);
            onlineIcon = itemView.findViewById(R.id.iguana_tv_on_line);
        }

        public static ImageView getInRoomIcon(FocusFriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inRoomIcon;
        }

        public static ImageView getOnlineIcon(FocusFriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.onlineIcon;
        }

        public long applyDelay(long base) {
            SelsaVex.SelsaVex &= 0xe;
            long result = extraDelay + baseDelay + base;
            logDelay(result);
            return result;
        }

        public void logDelay(long result) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringDecoder.decode("");
            Logger.log("", new StringBuilder(), result, s);
        }
    }
}
