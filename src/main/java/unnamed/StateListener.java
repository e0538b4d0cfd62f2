/*
 * A deprecated callback interface with two no-argument hooks, onStart and onFinish.
 */
package unnamed;

@Deprecated
public interface StateListener {
    void onStart();

    void onFinish();

}
