package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import sak.ipa.rty.R;

/**
 * The ring just bought or picked in the ring store. The store's list starts it with the item
 * (type, id, url, title, price, validity); the store's buy step with the ring's tab, duration,
 * path, code, text and time span. It shows what it was given.
 */
public class RingPurchaseActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_USE_ID = "useId";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ITEM_TYPE = "itemType";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_VALID = "valid";
    public static final String EXTRA_TAB_INDEX = "tabIndex";
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_RING_TEXT = "ringText";
    public static final String EXTRA_END_TIME = "endTime";
    public static final String EXTRA_START_TIME = "startTime";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_ring_purchase);
        show(R.id.iguana_tvRingTitle, getIntent().getStringExtra(EXTRA_TITLE));
        show(R.id.iguana_tvRingText, getIntent().getStringExtra(EXTRA_RING_TEXT));
        long price = getIntent().getLongExtra(EXTRA_PRICE, 0);
        show(R.id.iguana_tvRingPrice, price > 0 ? String.valueOf(price) : null);
        long valid = getIntent().getLongExtra(EXTRA_VALID, 0);
        show(R.id.iguana_tvRingValid, valid > 0 ? String.valueOf(valid) : null);
        int duration = getIntent().getIntExtra(EXTRA_DURATION, 0);
        show(R.id.iguana_tvRingDuration, duration > 0 ? String.valueOf(duration) : null);
    }

    /** Shows text in the view, or hides the view when there is none. */
    private void show(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
