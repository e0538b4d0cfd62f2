/*
 * A single FilenameFilter that can apply one of several static filename rules. The mode passed to
 * the constructor picks the rule, and accept forwards each file and name to that rule's static
 * method.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
    public final int mode;
    public InstrumentFileFilter(int mode) {
        this.mode = mode;
    }
    @Override
    public final boolean accept(File file, String name) {
        // The mode picks which static filename filter is applied
        switch(this.mode) {
            case 0:
                return InstrumentUtility.c(file, name);
            case 1:
                return InstrumentUtility.b(file, name);
            case 2:
                return InstrumentUtility.a(file, name);
            case 3:
                return ErrorReportHandler.c(file, name);
            case 4:
                return ReportFileFilters.accept(file, name);
            case 5:
                return FileComparators.acceptName(file, name);
            // Any mode outside 0–5, negatives included, uses this last rule.
            default:
                return FileComparators.acceptFileName(file, name);
        }
    }
}
