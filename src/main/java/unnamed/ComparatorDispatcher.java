/*
 * Orders pairs of objects by one of nine routines chosen by the kind given at construction. Kinds
 * 0 through 7 each cast both arguments to one fixed type and delegate to that type's comparison,
 * and every other value compares the arguments as files. The casts are unchecked, so arguments
 * that do not match the type for the chosen kind throw ClassCastException.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.util.Comparator;

public final class ComparatorDispatcher implements Comparator {
    /**
     * Fixed once set, and compare switches on it every call, so one instance keeps one ordering
     * for its whole life.
     */
    public final int kind; // 比较方式选择：0-7 各对应一种比较，其余值按文件比较

    public ComparatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: return LayoutNode2.compareNodes((LayoutNode2) o1, (LayoutNode2) o2);
            case 1: return ItemComparators.comparePairs((Pair) o1, (Pair) o2);
            case 2: return ByteArrays.compare((byte[]) o1, (byte[]) o2);
            case 3: return ANRHandler.b((InstrumentData) o1, (InstrumentData) o2);
            case 4: return ((CrashHandler.Companion) null).b((InstrumentData) o1, (InstrumentData) o2);
            case 5: return ErrorReportHandler.a((ErrorReportData) o1, (ErrorReportData) o2);
            case 6: return ResourceComparators.compareEntries((ResourceHolder.ResourceEntry) o1, (ResourceHolder.ResourceEntry) o2);
            case 7: return FileComparators.compareFileEntries((File) o1, (File) o2);
            default: return FileComparators.compareFiles((File) o1, (File) o2);
        }
    }
}
