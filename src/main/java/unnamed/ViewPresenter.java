/*
 * A presenter contract typed to a ListPageView, with attach receiving the view and destroy ending
 * the presenter's use.
 */
package unnamed;

public interface ViewPresenter<V extends ListPageView> {

    void attach(V v);

    void destroy();
}
