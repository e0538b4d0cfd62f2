package selraren.greater.presponse.documents.rotating.octant;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.CorrelationDistanceFragment;

/**
 * The theme screen of a room: the room id comes in EXTRA_THEME_FIRST, its owner's id in EXTRA_THEME_SECOND;
 * it shows the room's theme list (CorrelationDistanceFragment).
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
        // The room's themes: the theme list page, handed both extras under their own keys.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CorrelationDistanceFragment.newInstance(ownerId, roomId))
                    .commit();
        }
    }
}
