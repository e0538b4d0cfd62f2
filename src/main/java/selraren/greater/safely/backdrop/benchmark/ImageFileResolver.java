package selraren.greater.safely.backdrop.benchmark;

import android.net.Uri;

import java.io.File;

import selraren.greater.safely.Strategycentertadvappinfo;

import unnamed.ImageFilePathResolver;
import unnamed.StringFormatter;

/** Turns a picked image's path or content uri into a readable file, null when there is none. */
public final class ImageFileResolver {

    private ImageFileResolver() {
    }

    public static File toFile(String path) {
        if (StringFormatter.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.isFile() && file.canRead()) {
            return file;
        }
        String resolved = ImageFilePathResolver.INSTANCE.resolvePath(Strategycentertadvappinfo.requireInstance(), Uri.parse(path));
        if (StringFormatter.isEmpty(resolved)) {
            return null;
        }
        File copy = new File(resolved);
        return copy.isFile() ? copy : null;
    }
}
