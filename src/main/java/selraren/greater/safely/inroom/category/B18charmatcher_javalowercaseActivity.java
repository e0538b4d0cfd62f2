package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import sak.ipa.rty.R;

/** A family page that the router opens, by the link beside the family home's. */
public class B18charmatcher_javalowercaseActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_simple_page);
        initTitleBar(R.string.iguana_family_page, true);
    }
}
