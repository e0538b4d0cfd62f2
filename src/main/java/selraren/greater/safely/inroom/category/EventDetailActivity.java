package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import selraren.greater.presponse.pennyweight.scrollable.EventInfoView;

import sak.ipa.rty.R;

/** The event a store item is won through: its description, from EventInfoView.KEY_DESCRIPTION. */
public class EventDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_event_detail);
        EventInfoView info = findViewById(R.id.iguana_event_info);
        info.setDescription(getIntent().getStringExtra(EventInfoView.KEY_DESCRIPTION));
    }
}
