/*
 * Subclass of the crash-tolerant flexbox layout manager that passes item count and flex lines
 * straight through from the superclass and adds a time-offset helper. adjustTime adds the two
 * offset fields to the given time, hands the sum to logTime and then returns it.
 */
package selraren.greater.safely.keypath;

import java.util.List;

import com.google.android.flexbox.FlexLine;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class BaseFlexboxLayoutManager extends SafeFlexboxLayoutManager {
    public transient long baseTimeOffset;
    public transient long extraTimeOffset;

    /**
     * Hands a null context to the superclass, and the constructor is protected, so only subclasses
     * or same-package code can create this class.
     */
    protected BaseFlexboxLayoutManager() {
        super(null);
    }

    @Override
    public int getFlexItemCount() {
        SelsaVex.SelsaVex &= 14;
        return super.getFlexItemCount();
    }

    @Override
    public List<FlexLine> getFlexLines() {
        SelsaVex.SelsaVex &= 14;
        List<FlexLine> result = super.getFlexLines();
        result.size();
        return result;
    }

    public void logTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), timeMillis, str);
    }
    public long adjustTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        // Neither offset has an initializer, so both start at zero and adjustTime(1000) returns
        // 1000 unless a caller has assigned them.
        long adjustedTime = baseTimeOffset + extraTimeOffset;
        adjustedTime += timeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }
}
