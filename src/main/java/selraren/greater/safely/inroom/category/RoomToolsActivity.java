package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The tools screen of the room the user is in.
 */
public class RoomToolsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
