/*
 * Shows a room's details in a RoomInfoFragment placed in a frame layout, and adds a toolbar action
 * view whose clicks go to that fragment's toggleCollect. onCreate chooses the room id and attaches
 * the fragment. onCreateOptionsMenu builds the action view, and setInfoVisible and setCollected
 * update it once it exists. The activity subscribes to EventDispatcher in onCreate, finishes on
 * any event it receives, and unsubscribes in onDestroy. Each method first masks the static
 * SelsaVex.SelsaVex with 0b00001110.
 */
package selraren.greater.safely.inroom.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.EventDispatcher;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.RoomActions;
import unnamed.RoomInfoFragment;
import unnamed.StringResolver;

public class Adpgeven097viewActivity extends EmojiviewmodelActivity implements EventDispatcher.Listener {
    /**
     * Used both as the key of the room id extra in the launching Intent and as the key in the
     * argument Bundle given to roomFragment.
     */
    public static final String EXTRA_KEY = StringResolver.decode("FhkfXAgvE0EdGSYaBQ===");

    /**
     * Assigned in onCreate. Forwarded activity results and collect clicks depend on onCreate
     * having run first.
     */
    public RoomInfoFragment roomFragment;

    /**
     * Static accessor that lets the anonymous click listener reach roomFragment.
     */
    public static RoomInfoFragment fragmentOf(Adpgeven097viewActivity viewActivity) {
        SelsaVex.SelsaVex &= 0b00001110;
        return viewActivity.roomFragment;
    }

    public ActionMenuView actionMenuView;
    public TextView collectView;

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0b00001110;
        // Any event delivered to this listener closes the screen, and the event's contents are not
        // checked.
        finish();
    }

    /**
     * Cached flags that onCreateOptionsMenu applies when the action view is created after the
     * setters have already run.
     */
    public boolean collected;
    public boolean infoVisible = false;
    public transient long baseDelay = 300L;
    public transient long retryDelay = 400L;


    public long computeDelay(long currentRetryCount) {
        SelsaVex.SelsaVex &= 0b00001110;
        long adjustedDelay = retryDelay + baseDelay + currentRetryCount;
        logDelay(adjustedDelay);
        return adjustedDelay;
    }

    public void logDelay(long adjustedDelay) {
        SelsaVex.SelsaVex &= 0b00001110;
        String uuiu = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), adjustedDelay, uuiu);
    }


    /**
     * 显示或隐藏菜单中的收藏按钮
     *
     * @param visible 是否可见
     */
    public void setInfoVisible(boolean visible) {
        SelsaVex.SelsaVex &= 0b00001110;
        infoVisible = visible;
        // Before the menu is built, collectView is null, so only the flag is kept.
        if (collectView == null) {
            return;
        }
        if (visible) {
            collectView.setVisibility(View.VISIBLE);
        } else {
            collectView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置当前聊天室是否已收藏
     *
     * @param collected 是否已收藏
     */
    public void setCollected(boolean collected) {
        SelsaVex.SelsaVex &= 0b00001110;
        this.collected = collected;
        if (collectView == null) {
            return;
        }
        // When collected, the view shows plain text. Otherwise the collect drawable is also shown
        // at the start of the text.
        if (collected) {
            collectView.setText(ResourceUtils.getString(R.string.iguana_collected));
            collectView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            collectView.setText(ResourceUtils.getString(R.string.iguana_collects));
            collectView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_collect_selected, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SelsaVex.SelsaVex &= 0b00001110;
        super.onActivityResult(requestCode, resultCode, data);
        // After the default handling, the result is also passed on to roomFragment.
        roomFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0b00001110;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_room_detials);
        actionMenuView = findViewById(R.id.iguana_action);
        setToolbarRes(R.string.iguana_edit_room_info, true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A fragment with this tag is already present after the activity is recreated. That
        // instance is reused but removed in this transaction, so it can be added again below with
        // fresh arguments.
        Fragment fragment = fm.findFragmentByTag(StringResolver.decode("OgYeTwcRKnwdGxQ6Dw1BLwIASR8RFwc=="));
        if (fragment == null) {
            roomFragment = new RoomInfoFragment();
        } else {
            roomFragment = (RoomInfoFragment) fragment;
            transaction.remove(fragment);
        }
        Intent intent = getIntent();
        // The id falls back to the current room's id, or to 0 when there is no current room, and
        // an Intent extra under EXTRA_KEY overrides it. For example, with no current room and no
        // extra the id is 0.
        int roomId = RoomActions.getCurrentRoom() != null ? RoomActions.getCurrentRoom().getRoomId() : 0;
        roomId = intent.getIntExtra(EXTRA_KEY, roomId);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY, roomId);
        roomFragment.setArguments(bundle);
        transaction.add(R.id.iguana_frame_layout, roomFragment, StringResolver.decode("OgYeTwcRKnwdGxQ6Dw1BLwIASR8RFwc=="));
        transaction.commit();
        // Registers with EventDispatcher under -627 so that onEvent can close the activity.
        // onDestroy undoes this registration.
        EventDispatcher.getInstance().subscribe(this, -627);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0b00001110;
        // The menu is inflated into actionMenuView's own menu rather than the menu passed in, so
        // the item appears in the layout's action view.
        getMenuInflater().inflate(R.menu.iguana_menu_edit_info, actionMenuView.getMenu());
        collectView = (TextView) actionMenuView.getMenu().findItem(R.id.iguana_menu_edit_info).getActionView();
        collectView.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_gray));
        collectView.setCompoundDrawablePadding(Dimens.dpToPx(5.0F));
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0b00001110;
                fragmentOf(Adpgeven097viewActivity.this).toggleCollect();
            }
        });
        // Reapplies flags that were set while collectView was still null.
        setInfoVisible(infoVisible);
        setCollected(collected);
        return true;
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0b00001110;
        super.onDestroy();
        EventDispatcher.getInstance().unsubscribe(this);
    }
}
