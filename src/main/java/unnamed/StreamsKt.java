/*
 * Static entry points that turn output streams, input streams, files and sockets into DataSink and
 * DataSource objects, and wrap those in buffered versions. Each method forwards directly to
 * BuffersKt or JvmStreamsKt with no logic of its own. Parameters named with $this$ are the object
 * each function operates on.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamsKt {
    public static final BufferedDataSink buffer(DataSink $this$buffer) {
        return BuffersKt.buffer($this$buffer);
    }

    public static final BufferedDataSource buffer(DataSource $this$buffer) {
        return BuffersKt.buffer($this$buffer);
    }

    public static final boolean isAssertionError(AssertionError $this$isAssertionError) {
        return JvmStreamsKt.isAssertionError($this$isAssertionError);
    }

    public static final DataSink sink(OutputStream $this$sink) {
        return JvmStreamsKt.sink($this$sink);
    }

    /**
     * The Socket and File overloads declare the checked exceptions of their delegates, while the
     * stream overloads declare none.
     */
    public static final DataSink sink(Socket $this$sink) throws IOException {
        return JvmStreamsKt.sink($this$sink);
    }

    public static final DataSource source(File $this$source) throws FileNotFoundException {
        return JvmStreamsKt.source($this$source);
    }

    public static final DataSource source(InputStream $this$source) {
        return JvmStreamsKt.source($this$source);
    }

    public static final DataSource source(Socket $this$source) throws IOException {
        return JvmStreamsKt.source($this$source);
    }
}
