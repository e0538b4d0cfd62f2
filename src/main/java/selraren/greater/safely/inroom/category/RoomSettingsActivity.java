package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen of a room; the room id comes in EXTRA_KEY.
 */
public class RoomSettingsActivity extends AppCompatActivity {
    public static final String EXTRA_KEY = "iguana_room_id";
    public int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getIntExtra(EXTRA_KEY, 0);
    }
}
