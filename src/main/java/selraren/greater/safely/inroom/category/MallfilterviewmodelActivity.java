package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import sak.ipa.rty.R;

import unnamed.RingStoreFragment;

/**
 * The mall: the store of rings, under the "store" title, with a back button.
 */
public class MallfilterviewmodelActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_base);
        setupTitle(R.string.iguana_store, true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.iguana_frame_layout, RingStoreFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
