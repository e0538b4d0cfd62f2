/*
 * Opens a screen that hosts a user-avatars fragment. It is titled from an intent extra and passes
 * a page type to the fragment. start packs the title and type into the intent, and onCreate reads
 * them back: the title goes into the formatted toolbar string and the type becomes the fragment's
 * argument. computeDelay adds the two delay fields to a given base and hands the sum to logDelay.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.ResourceUtils;
import unnamed.FragmentArgs;
import unnamed.ToolbarHelper;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.UserAvatarsFragment;

public class DinamicxActivity extends EmojiviewmodelActivity {
    public static final String EXTRA_TITLE = StringResolver.decode("GAQScQcZAkU==");
    public static final String EXTRA_PAGE_TYPE = StringResolver.decode("GAQScRwZBQ===");
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Both extras use this class's key constants, so onCreate reads back exactly what is stored
     * here.
     */
    public static void start(Context context, String title, int type) {
        SelsaVex.SelsaVex &= 0xe;

        Intent i = new Intent(context, DinamicxActivity.class);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_PAGE_TYPE, type);
        context.startActivity(i);
    }
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;

        // With the default fields, a base of 100 gives 400 + 300 + 100 = 800.
        long delay = extraDelay + baseDelay + base;
        logDelay(delay);
        return delay;
    }
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;

        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_fragment);
        ToolbarHelper.setBackButton(getTitleBar(), this, StringFormatter.format(ResourceUtils.getString(R.string.iguana_the_user_avatars), getIntent().getStringExtra(EXTRA_TITLE)), this.toolbarOption);
        Fragment fragments = new UserAvatarsFragment();
        Bundle bundle = new Bundle();
        // If the intent has no type extra, the fragment gets type 0.
        bundle.putInt(FragmentArgs.KEY_TYPE, getIntent().getIntExtra(EXTRA_PAGE_TYPE, 0));
        fragments.setArguments(bundle);
        // replace swaps out any fragment already in the container rather than stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.iguana_fl_fragment, fragments).commit();
    }
}
