package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import sak.ipa.rty.R;

import selraren.greater.safely.keypath.shandow.paaudio.GiftInputDialog;

/**
 * The room's gift popup: the gift panel (GiftInputDialog) for the users on the room's mics. A
 * gift marked for drawing opens the drawing panel above it, whose strokes are the count sent and
 * whose points go with the send.
 */
public class GiftPopup extends GiftInputDialog {
    public AudioListener audioListener;
    public GiftDrawPanel drawPanel;

    public GiftPopup(Activity activity) {
        super(activity);
    }

    /** The users the gift goes to; the first is selected, as when the all-users check is cleared. */
    public void setUsers(List<GiftUser> users) {
        userAdapter.setNewData(users == null ? new ArrayList<>() : new ArrayList<>(users));
        userAdapter.clearSelection();
        if (!userAdapter.getData().isEmpty()) {
            userAdapter.toggleUser((GiftUser) userAdapter.getData().get(0));
        }
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public void refresh() {
        loadGiftTabs(false);
    }

    @Override
    public void setSelectedGift(GiftItem item) {
        super.setSelectedGift(item);
        if (item != null && StringResolver.decode("RA===").equals(item.mark)) {
            if (drawPanel == null) {
                drawPanel = new GiftDrawPanel(activity, (count, empty) -> {
                    setSelectedCount(count);
                    return Unit.INSTANCE;
                });
            }
            drawPanel.bindGift(item);
            drawPanel.postShow(contentView.getHeight());
        } else if (drawPanel != null) {
            drawPanel.refresh();
        }
    }

    @Override
    public Map<String, Object> newParamsMap() {
        Map<String, Object> params = super.newParamsMap();
        if (drawPanel != null) {
            params.putAll(drawPanel.buildReportParams());
        }
        return params;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (drawPanel != null) {
            drawPanel.refresh();
        }
    }

    /** The balance page's pay type: none preferred. */
    @Override
    public int getMaxCount() {
        return 0;
    }

    /** Without the server's tab list: the gifts and the backpack. */
    @Override
    public List<GiftTab> getDefaultTabs() {
        List<GiftTab> tabs = new ArrayList<>();
        GiftTab gifts = new GiftTab();
        gifts.type = 1;
        gifts.name = ResourceUtils.getString(R.string.iguana_notice_gift);
        gifts.pages = new ArrayList<>();
        tabs.add(gifts);
        GiftTab backpack = new GiftTab();
        backpack.type = -5;
        backpack.name = ResourceUtils.getString(R.string.iguana_kroom_backpack);
        backpack.pages = new ArrayList<>();
        tabs.add(backpack);
        return tabs;
    }
}
