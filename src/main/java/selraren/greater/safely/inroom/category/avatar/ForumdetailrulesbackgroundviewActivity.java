package selraren.greater.safely.inroom.category.avatar;

import android.os.Bundle;

import selraren.greater.safely.inroom.category.BaseActivity;

import sak.ipa.rty.R;

/** The rules page that three of the router's links open. */
public class ForumdetailrulesbackgroundviewActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_simple_page);
        initTitleBar(R.string.iguana_rules_page, true);
    }
}
