/*
 * Contract for reporting readiness, a current SourceProvider2 and a count.
 */
package unnamed;

public interface ScreenState {
    boolean isReady();

    SourceProvider2 getState();

    int getCount();
}
