package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/** One sprite of a running effect: its picture, where it is drawn and with what paint. */
public interface DataPacket {
    Bitmap getBitmap();

    int getX();

    int getY();

    Paint getPaint();

    /** Told of each frame: its number, the frame count and the frame rate. */
    void onFrame(int frames, int totalFrame, double frameRate);
}
