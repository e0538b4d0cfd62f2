package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The detail screen of a room; the room id comes in EXTRA_ROOM_ID.
 */
public class RoomDetailActivity extends AppCompatActivity {
    public static final String EXTRA_ROOM_ID = "iguana_room_id";
    public int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
    }
}
