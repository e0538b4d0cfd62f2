/*
 * Read-only view of a labelled item's start and end times, ratio and completion.
 */
package unnamed;

public interface ProgressInfo {

    String getLabel();

    long getStartTime();

    long getEndTime();

    double getRatio();

    boolean isComplete();

}
