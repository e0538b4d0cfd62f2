package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/** Saves a picture's bytes (a web page's image, see Router) to the device's pictures. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Writes data as image/format into MediaStore's pictures; true once written. */
    public static boolean save(Context context, byte[] data, Bitmap.CompressFormat compressFormat) throws IOException {
        String format = compressFormat.name().toLowerCase(java.util.Locale.ROOT);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + format);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + format);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            out.write(data);
        }
        return true;
    }
}
