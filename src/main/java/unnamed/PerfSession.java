/*
 * Parcelable session record holding an id, a clock reading taken at creation and a sampled flag.
 * create strips hyphens from the id and draws the sampled flag from the config's enable switch and
 * sampling rate. toProto tags sampled sessions with extra verbosity, and toProtoArray converts a
 * list so that a sampled session leads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PerfSession implements Parcelable {
    public static final Creator<PerfSession> CREATOR = new Creator<PerfSession>() {

        @Override
        public PerfSession createFromParcel(Parcel parcel) {
            return new PerfSession(parcel);
        }

        @Override
        public PerfSession[] newArray(int i) {
            return new PerfSession[i];
        }
    };
    public final Clock2 clock;
    public final String sessionId;
    public boolean sampled;

    /**
     * Fields are read in the order writeToParcel writes them: id, sampled byte, clock; changing
     * one side without the other breaks parcels.
     */
    private PerfSession(Parcel parcel) {
        this.sampled = false;
        this.sessionId = parcel.readString();
        this.sampled = parcel.readByte() != 0;
        this.clock = (Clock2) parcel.readParcelable(Clock2.class.getClassLoader());
    }

    // The first sampled session (after index 0) is moved to the front of the array
    public static PerfSessionProto[] toProtoArray(List<PerfSession> list) {
        // An empty list yields null, not an empty array.
        if (list.isEmpty()) {
            return null;
        }
        PerfSessionProto[] protoArr = new PerfSessionProto[list.size()];
        PerfSessionProto proto = list.get(0).toProto();
        boolean z = false;
        // Example: for [A, B, C] with B and C sampled, step 1 gives [B, A, -] and step 2 fills C,
        // giving [B, A, C]; A itself is never tested, and with none sampled A is put back at 0
        // below.
        for (int i = 1; i < list.size(); i++) {
            protoArr[i] = list.get(i).toProto();
            if (!z && list.get(i).isSampledFlag()) {
                protoArr[0] = protoArr[i];
                protoArr[i] = proto;
                z = true;
            }
        }
        if (!z) {
            protoArr[0] = proto;
        }
        return protoArr;
    }

    public static PerfSession create(String str) {
        // For example "ab-cd" becomes the id "abcd".
        PerfSession perfSession = new PerfSession(str.replace("-", ""), new Clock());
        perfSession.setSampled(shouldSample());
        return perfSession;
    }

    public static boolean shouldSample() {
        ConfigResolver g = ConfigResolver.getInstance();
        // When monitoring is disabled no random number is drawn; otherwise a rate of 0.25 samples
        // about one session in four.
        return g.isPerformanceMonitoringEnabled() && Math.random() < g.getSessionsSamplingRate();
    }

    public Clock2 getClock() {
        return this.clock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSampled() {
        return this.sampled;
    }

    public boolean isOverLimit() {
        // Microseconds are truncated to whole minutes first, so 119,999,999 µs counts as 1 minute
        // and exceeds only a limit below 1.
        return TimeUnit.MICROSECONDS.toMinutes(this.clock.getDurationMicros()) > ConfigResolver.getInstance().getSessionsMaxDurationMinutes();
    }

    public boolean isSampledFlag() {
        return this.sampled;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSampled(boolean z) {
        this.sampled = z;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sessionId);
        parcel.writeByte(this.sampled ? (byte) 1 : 0);
        parcel.writeParcelable(this.clock, 0);
    }

    public PerfSession(String str, Clock clockSource) {
        this.sampled = false;
        this.sessionId = str;
        this.clock = clockSource.getTime();
    }

    public PerfSessionProto toProto() {
        PerfSessionProto.Builder builder = PerfSessionProto.newBuilder().setSessionId(this.sessionId);
        if (this.sampled) {
            builder.addSessionVerbosity(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS);
        }
        return builder.build();
    }
}
