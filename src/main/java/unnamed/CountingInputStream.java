/*
 * Wraps an InputStream and reports its transfer to a MetricsRecorder. Reads and skips add to a
 * running byte count that is pushed after each call, and the first read or skip stamps a start
 * time if the recorder had none. Reaching end of stream stamps the end time once and calls finish;
 * close stamps the end if still open, then pushes the totals and finishes. Every delegated call
 * that throws IOException sets the end time to now, reports the recorder through
 * MetricsUtil.reportError and rethrows, so callers still see the same exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream {
    public final Clock2 clock;
    public final InputStream inputStream;
    public final MetricsRecorder metrics;
    /**
     * Running total of bytes read or skipped, pushed to the recorder after each call.
     */
    public long bytesRead = 0;
    public long startTime;
    /**
     * -1 until end of stream is seen or close runs; once set, later calls do not overwrite it.
     */
    public long endTime = -1;

    public CountingInputStream(InputStream inputStream, MetricsRecorder metrics, Clock2 clock2) {
        super();
        this.clock = clock2;
        this.inputStream = inputStream;
        this.metrics = metrics;
        // Taken from the recorder; -1 here means no start yet, and the first read or skip fills it
        // from the clock.
        startTime = metrics.getStartTime();
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        try {
            return inputStream.available();
        } catch (IOException e) {
            MetricsRecorder metrics2 = this.metrics;
            metrics2.setEndTime(clock.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        MetricsRecorder metrics2 = this.metrics;
        long c = this.clock.now();
        // Keeps an end time already stamped at end of stream, so close only uses now when the
        // stream was not read to its end.
        if (this.endTime == -1) {
            this.endTime = c;
        }
        try {
            inputStream.close();
            if (bytesRead != -1) {
                metrics2.setBytesRead(this.bytesRead);
            }
            if (startTime != -1) {
                // A start of -1, as when nothing was ever read, is not pushed.
                metrics2.setStartTime(this.startTime);
            }
            metrics2.setEndTime(this.endTime);
            metrics2.finish();
        } catch (IOException e) {
            metrics2.setEndTime(clock.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public void mark(int i) {
        inputStream.mark(i);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        MetricsRecorder metrics2 = this.metrics;
        Clock2 clock2 = this.clock;
        try {
            int read = inputStream.read();
            long c = clock2.now();
            if (this.startTime == -1) {
                this.startTime = c;
            }
            // Counts one byte per call: three bytes then -1 leave bytesRead at 3 and stamp the end
            // on the fourth call.
            if (read != -1 || this.endTime != -1) {
                this.bytesRead++;
                metrics2.setBytesRead(this.bytesRead);
            } else {
                this.endTime = c;
                metrics2.setEndTime(c);
                metrics2.finish();
            }
            return read;
        } catch (IOException e) {
            metrics2.setEndTime(clock2.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public void reset() throws IOException {
        try {
            inputStream.reset();
        } catch (IOException e) {
            MetricsRecorder metrics2 = this.metrics;
            metrics2.setEndTime(clock.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public long skip(long j) throws IOException {
        MetricsRecorder metrics2 = this.metrics;
        Clock2 clock2 = this.clock;
        try {
            long skip = inputStream.skip(j);
            long c = clock2.now();
            if (this.startTime == -1) {
                this.startTime = c;
            }
            if (skip != -1 || this.endTime != -1) {
                // Adds the number actually skipped, which may be less than j.
                this.bytesRead += skip;
                metrics2.setBytesRead(this.bytesRead);
            } else {
                // Unlike the read methods, this end branch stamps the time without calling finish.
                this.endTime = c;
                metrics2.setEndTime(c);
            }
            return skip;
        } catch (IOException e) {
            metrics2.setEndTime(clock2.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        MetricsRecorder metrics2 = this.metrics;
        Clock2 clock2 = this.clock;
        try {
            int read = inputStream.read(bArr, i, i2);
            long c = clock2.now();
            if (this.startTime == -1) {
                this.startTime = c;
            }
            // Adds the returned length: reads of 4096 and 100 then -1 leave bytesRead at 4196 when
            // the end is stamped.
            if (read == -1 && this.endTime == -1) {
                this.endTime = c;
                metrics2.setEndTime(c);
                metrics2.finish();
            } else {
                this.bytesRead += read;
                metrics2.setBytesRead(this.bytesRead);
            }
            return read;
        } catch (IOException e) {
            metrics2.setEndTime(clock2.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        MetricsRecorder metrics2 = this.metrics;
        Clock2 clock2 = this.clock;
        try {
            int read = inputStream.read(bArr);
            long c = clock2.now();
            if (this.startTime == -1) {
                this.startTime = c;
            }
            if (read == -1 && this.endTime == -1) {
                this.endTime = c;
                metrics2.setEndTime(c);
                metrics2.finish();
            } else {
                this.bytesRead += read;
                metrics2.setBytesRead(this.bytesRead);
            }
            return read;
        } catch (IOException e) {
            metrics2.setEndTime(clock2.now());
            MetricsUtil.reportError(metrics2);
            throw e;
        }
    }
}
