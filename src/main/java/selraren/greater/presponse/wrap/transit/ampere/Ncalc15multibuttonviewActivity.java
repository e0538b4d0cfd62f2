package selraren.greater.presponse.wrap.transit.ampere;

import android.os.Bundle;
import android.widget.TextView;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

/** The store's page of one goods type, opened with the type under EXTRA_TYPE (-1: none given). */
public class Ncalc15multibuttonviewActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_simple_page);
        initTitleBar(R.string.iguana_store_page, true);
        int type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        ((TextView) findViewById(R.id.iguana_tv_page_text)).setText(type >= 0 ? String.valueOf(type) : "");
    }
}
