/*
 * Wraps a fixed byte body with its content type and an encoding label so it can be uploaded either
 * raw, as a fresh stream, or gzip-compressed into a request body. Both paths treat a null or
 * zero-length body as absent and return null rather than an empty stream or body.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class BodyResponse implements UploadPayload {


    public final String encoding;
    public final String contentType;
    /**
     * Stored by reference as passed, so later changes to the array show up in streams and
     * compressed bodies made afterwards.
     */
    public final byte[] body;

    public BodyResponse(String encoding, String contentType, byte[] body) {
        this.encoding = encoding;
        this.contentType = contentType;
        this.body = body;
    }

    private byte[] gzip() {
        ByteArrayOutputStream byteArrayOutputStream;
        if (isEmpty()) {
            return null;
        }
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                try {
                    gZIPOutputStream.write(this.body);
                    // finish() must run before toByteArray so the remaining deflate output and the
                    // gzip trailer are in the buffer; reading earlier would return a truncated
                    // gzip stream.
                    gZIPOutputStream.finish();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    gZIPOutputStream.close();
                    byteArrayOutputStream.close();
                    return byteArray;
                } catch (Throwable th2) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
            } catch (Throwable th4) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable th5) {
                    th4.addSuppressed(th5);
                }
                throw th4;
            }
        } catch (IOException unused) {
            return null;
        }
    }

    private boolean isEmpty() {
        byte[] bytes = this.body;
        return bytes == null || bytes.length == 0;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    @Override
    public InputStream openStream() {
        if (isEmpty()) {
            return null;
        }
        // Each call returns a new stream positioned at the start, so the body can be read again
        // for a retried upload.
        return new ByteArrayInputStream(this.body);
    }

    @Override
    public ResourceHolder.Request.Body toCompressedBody() {
        // Null covers both an empty body and a compression failure; in either case no body is
        // built.
        byte[] compressed = gzip();
        if (compressed == null) {
            return null;
        }
        return ResourceHolder.Request.Body.builder().setContent(compressed).setEncoding(this.encoding).build();
    }
}
