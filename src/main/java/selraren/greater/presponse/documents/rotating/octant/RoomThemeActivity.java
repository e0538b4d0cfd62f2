package selraren.greater.presponse.documents.rotating.octant;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.CorrelationDistanceFragment;

/**
 * The theme screen of a room: the room id comes in EXTRA_THEME_FIRST, its owner's id in
 * EXTRA_THEME_SECOND. It shows the theme list (CorrelationDistanceFragment) with both.
 */
public class RoomThemeActivity extends AppCompatActivity {
    public static final String EXTRA_THEME_FIRST = "iguana_theme_room_id";
    public static final String EXTRA_THEME_SECOND = "iguana_theme_owner_id";
    public int roomId;
    public int ownerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getIntExtra(EXTRA_THEME_FIRST, 0);
        ownerId = getIntent().getIntExtra(EXTRA_THEME_SECOND, 0);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), CorrelationDistanceFragment.newInstance(ownerId, roomId))
                    .commit();
        }
    }
}
