/*
 * Static helpers for media handling. OsHelper wraps the android.system.Os calls to close,
 * duplicate and seek a file descriptor, and these throw ErrnoException when the system call fails.
 * RetrieverHelper sets a MediaDataSource on a MediaMetadataRetriever. The rest are array helpers:
 * widening int[] to long[], byte-prefix matching and lowercase hex formatting.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class MediaUtils {
    public static final class OsHelper {
        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        /**
         * whence is one of the OsConstants SEEK_ values; the return value is the new file offset.
         */
        public static long seek(FileDescriptor fd, long off, int whence) throws ErrnoException {
            return Os.lseek(fd, off, whence);
        }
    }

    public static final class RetrieverHelper {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    /**
     * An int[] is copied element by element into a new long[], so {1, -2} gives {1L, -2L}. A
     * long[] is returned as the same array, not a copy. Anything else, including null, gives null.
     */
    public static long[] toLongArray(Object object) {
        if (object instanceof int[]) {
            int[] src = (int[]) object;
            long[] dst = new long[src.length];
            for (int i = 0; i < src.length; i++) {
                dst[i] = (long) src[i];
            }
            return dst;
        } else if (object instanceof long[]) {
            return (long[]) object;
        } else {
            return null;
        }
    }

    /**
     * True when first begins with the bytes of second: {1,2,3} and {1,2} give true, and an empty
     * second matches any non-null first. A null on either side, or a shorter first, gives false.
     */
    public static boolean startsWith(byte[] first, byte[] second) {
        if (first != null && second != null) {
            if (first.length < second.length) {
                return false;
            }

            for (int i = 0; i < second.length; i++) {
                if (first[i] != second[i]) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, and %x on a byte treats negatives as unsigned:
     * {0x0a, -1} gives "0aff". A null array throws NullPointerException.
     */
    public static String toHex(byte[] num) {
        int len = 2;
        StringBuilder builder = new StringBuilder(len * num.length);
        int length = num.length;
        for (int k = 0; k < length; k++) {
            builder.append(String.format("%02x", num[k]));
        }
        return builder.toString();
    }
}
