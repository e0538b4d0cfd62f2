package selraren.greater.safely.inroom.category.avatar;

import android.os.Bundle;
import android.widget.TextView;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import unnamed.InfoCache;
import unnamed.UserProfile;

/** The own basic info (nickname and age), opened from SelfUserInfoActivity and read on each resume. */
public class BasicUserInfoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_simple_page);
        initTitleBar(R.string.iguana_basic_User_Info, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        InfoCache.getInstance().fetchCurrentInfo(new InfoCache.InfoListener() {
            @Override
            public void onLoaded(UserProfile userProfile) {
                if (userProfile != null) {
                    ((TextView) findViewById(R.id.iguana_tv_page_text)).setText(userProfile.nick + " " + userProfile.age);
                }
            }
        });
    }
}
