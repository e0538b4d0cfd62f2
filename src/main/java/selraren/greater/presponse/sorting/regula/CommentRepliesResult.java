/*
 * Holds one comment with its list of replies, plus a latency helper. computeLatency adds the two
 * fixed offsets to a start time, logs the total and returns it. Both methods first mask the shared
 * static SelsaVex flag field.
 */
package selraren.greater.presponse.sorting.regula;

import androidx.annotation.Keep;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.CommentItem;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.ReplyItem;

public class CommentRepliesResult {

    @Keep
    public CommentItem commentInfo;

    @Keep
    public List<ReplyItem> ccList;

    public transient long baseLatency = 300L;
    public transient long extraLatency = 400L;

    /**
     * 计算延迟
     */
    public long computeLatency(long startTime) {
        // 仅保留标志位 1~3
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, a start time of 1000 gives 300 + 400 + 1000 = 1700.
        long currentLatency = baseLatency + extraLatency + startTime;
        logLatency(currentLatency);
        return currentLatency;
    }

    /**
     * 日志输出延迟信息
     */
    public void logLatency(long currentLatency) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), currentLatency, decoded);
    }
}
