package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/** One sprite of a running effect: its picture, where it is drawn and with what paint. */
public interface DataPacket {
    Bitmap getBitmap();

    int getX();

    int getY();

    Paint getPaint();

    /** Told of each frame: the effect's origin and the ms elapsed since it started. */
    void onFrame(int x, int y, double elapsed);
}
