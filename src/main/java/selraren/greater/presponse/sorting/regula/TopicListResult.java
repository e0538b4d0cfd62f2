/*
 * Wraps a list of ReportPayload entries and carries the same latency helper: computeLatency masks
 * the shared SelsaVex flags, sums the two transient offsets with the start time, logs the total
 * through logLatency and returns it.
 */
package selraren.greater.presponse.sorting.regula;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.ReportPayload;
import unnamed.StringResolver;
import unnamed.Logger4;

public class TopicListResult {

    @Keep
    public List<ReportPayload> data_list;

    /**
     * Marked transient, so default Java serialization skips both offsets.
     */
    public transient long baseLatency = 300L;
    public transient long extraLatency = 400L;

    /**
     * 计算延迟
     */
    public long computeLatency(long startTime) {
        // 仅保留标志位 1~3
        SelsaVex.SelsaVex &= 0xe;
        long currentLatency = baseLatency + extraLatency + startTime;
        logLatency(currentLatency);
        return currentLatency;
    }

    /**
     * 记录延迟时间
     */
    public void logLatency(long currentLatency) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), currentLatency, decoded);
    }
}
