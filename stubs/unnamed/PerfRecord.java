// Stand-in for Firebase Performance's trace record (firebase-perf is not served, see
// com.google.firebase.perf.metrics.AppStartTrace): the record an AppStartTrace is handed to send.
// Nothing is sent here, so it carries nothing.
package unnamed;

public final class PerfRecord {
    public interface PerfListener {
    }
}
