/*
 * Shows a CarFragment under a back-button toolbar titled with a CP name. start() stores the name
 * and an int type in the intent, and onCreate reads both back: it formats the title from the name
 * and hands the type to the fragment as its ARG_TYPE argument.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.CarFragment;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

public class Proto3notificationattachedinfoActivity extends EmojiviewmodelActivity {

    /**
     * Both keys are shared by start() and onCreate, so they must stay identical on both sides.
     */
    public static final String EXTRA_TITLE = StringResolver.decode("GAQScQcZAkU==");
    public static final String EXTRA_POSITION = StringResolver.decode("GAQScRwZBQ===");
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public static void start(Context context, String cpName, int type) {
        SelsaVex.SelsaVex &= 0xe;
        Intent intent = new Intent(context, Proto3notificationattachedinfoActivity.class);
        intent.putExtra(EXTRA_TITLE, cpName);
        intent.putExtra(EXTRA_POSITION, type);
        context.startActivity(intent);
    }

    /**
     * Adds both delay fields to the argument; for example 0 yields 700, which is logged.
     */
    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_fragment);

        ToolbarHelper.setBackButton(getTitleBar(),
                this,
                StringFormatter.format(ResourceUtils.getString(R.string.iguana_the_car), getIntent().getStringExtra(EXTRA_TITLE)),
                titleStyle);

        Fragment fragment = new CarFragment();
        Bundle bundle = new Bundle();
        // Defaults to type 0 when the activity is launched without start().
        bundle.putInt(CarFragment.ARG_TYPE, getIntent().getIntExtra(EXTRA_POSITION, 0));
        fragment.setArguments(bundle);
        // The replace swaps the new fragment into iguana_fl_fragment in place of whatever it
        // holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.iguana_fl_fragment, fragment).commit();
    }
}
