package selraren.greater.safely.inroom.category.avatar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import unnamed.ImageLoader;
import unnamed.InfoCache;
import unnamed.ItemClickDispatcher2;
import unnamed.ListDialogs;
import unnamed.SafeDialog;
import unnamed.UserProfile;

/**
 * The own avatar, full width. A tap on it opens the more menu: item 0 opens the own-profile
 * editor (SelfUserInfoActivity), where the avatar is changed; item 1 closes the menu.
 */
public class AvatarListActivity extends BaseActivity {
    public SafeDialog moreMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_avatar_list);
        initTitleBar(R.string.iguana_avatar, true);
        findViewById(R.id.iguana_iv_avatar_large).setOnClickListener(v -> showMoreMenu());
    }

    @Override
    public void onResume() {
        super.onResume();
        InfoCache.getInstance().fetchCurrentInfo(new InfoCache.InfoListener() {
            @Override
            public void onLoaded(UserProfile userProfile) {
                if (userProfile != null) {
                    ImageLoader.getInstance().load(userProfile.avatar, (ImageView) findViewById(R.id.iguana_iv_avatar_large));
                }
            }
        });
    }

    private void showMoreMenu() {
        ArrayList<ListDialogs.ListDialogItem> items = new ArrayList<>();
        items.add(new ListDialogs.ListDialogItem(R.string.iguana_personal_info, false, 0, 0));
        items.add(new ListDialogs.ListDialogItem(R.string.iguana_cancel, false, -1, 1));
        moreMenu = ListDialogs.createListDialogWithoutTitle(this, items, new ItemClickDispatcher2(this, 1));
        moreMenu.show();
    }

    public static void onMoreItemClick(AvatarListActivity activity, AdapterView parent, View view, int position, long id) {
        if (activity.moreMenu != null) {
            activity.moreMenu.dismiss();
        }
        if (id == 0) {
            activity.startActivity(new Intent(activity, SelfUserInfoActivity.class));
        }
    }
}
