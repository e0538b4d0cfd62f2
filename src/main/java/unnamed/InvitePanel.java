package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sak.ipa.rty.R;

/**
 * The room's invite panel: a share panel with a title over the grid of share channels
 * (ShareOptionsProvider, in ShareGridAdapter); its listeners hear the share action picked.
 */
public class InvitePanel extends MagicPopupWindow implements ShareSession, ShareGridAdapter.OnItemClickListener {
    public final List<ShareCallbacks.ShareActionListener> listeners = new ArrayList<>();
    public final View header;
    public final String title;
    public final int type;

    public InvitePanel(Activity activity, View header, String title, int type) {
        super(activity);
        this.header = header;
        this.title = title;
        this.type = type;
        LinearLayout content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.iguana_pop_invite, null);
        if (header != null) {
            content.addView(header, 0);
        }
        ((TextView) content.findViewById(R.id.iguana_tv_share_to)).setText(title);
        ArrayList<ShareCallbacks> options = new ArrayList<>();
        new ShareOptionsProvider().addOptions(options);
        ShareGridAdapter adapter = new ShareGridAdapter(activity, options);
        adapter.setListener(this);
        RecyclerView grid = content.findViewById(R.id.iguana_rv_share);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addShareListener(ShareCallbacks.ShareActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The channel picked goes to each listener's action for it (which action a channel number
     * stands for is read from what each action shares to: guess for 0 and 1).
     */
    @Override
    public void onItemClick(ShareCallbacks item) {
        dismiss();
        for (ShareCallbacks.ShareActionListener listener : new ArrayList<>(listeners)) {
            switch (item.type) {
                case 0:
                    listener.shareToChat();
                    break;
                case 1:
                    listener.shareToRoom();
                    break;
                case 5:
                    listener.copyLink();
                    break;
                case 6:
                    listener.shareBySms();
                    break;
                case 8:
                    listener.onShareToMessenger();
                    break;
                case 9:
                    listener.shareByWeibo();
                    break;
                case 12:
                    listener.shareByQq();
                    break;
                default:
                    break;
            }
        }
    }
}
