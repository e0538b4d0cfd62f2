package selraren.greater.safely.inroom.category.avatar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

import unnamed.InfoCache;
import unnamed.NickNameDialog;
import unnamed.ResourceUtils;
import unnamed.ShareMimeTypes;
import unnamed.UserProfile;

/**
 * The own basic info (nickname and age), opened from SelfUserInfoActivity and read on each resume.
 * A tap on it edits the nickname (NickNameDialog, the edit-basic-info nick page); the nickname
 * submitted is saved with the profile's gender and birthday, and the page reads the info again.
 */
public class BasicUserInfoActivity extends BaseActivity implements ShareMimeTypes.SaveCallback {
    private NickNameDialog nickDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_simple_page);
        initTitleBar(R.string.iguana_basic_User_Info, true);
        ShareMimeTypes.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        ShareMimeTypes.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInfo();
    }

    private void loadInfo() {
        InfoCache.getInstance().fetchCurrentInfo(new InfoCache.InfoListener() {
            @Override
            public void onLoaded(UserProfile userProfile) {
                if (userProfile != null) {
                    TextView text = findViewById(R.id.iguana_tv_page_text);
                    text.setText(userProfile.nick + " " + userProfile.age);
                    text.setOnClickListener(v -> nickDialog = editNick(BasicUserInfoActivity.this, userProfile));
                }
            }
        });
    }

    /** Opens the nickname editor over host; the nickname submitted is saved (ShareMimeTypes). */
    public static NickNameDialog editNick(FragmentActivity host, UserProfile profile) {
        NickNameDialog dialog = new NickNameDialog();
        dialog.showWithArgs(host.getResources().getInteger(R.integer.iguana_in_kroom_max_nick_Length),
                ResourceUtils.getString(R.string.iguana_nick), ResourceUtils.getString(R.string.iguana_nick),
                profile.nick, host.getSupportFragmentManager(),
                nick -> ShareMimeTypes.getInstance().saveUserInfo(nick, profile.getSexCode(), profile.birthday));
        return dialog;
    }

    @Override
    public void onSaveResult(boolean success) {
        if (success && nickDialog != null) {
            nickDialog.dismissAllowingStateLoss();
            nickDialog = null;
            loadInfo();
        }
    }
}
