/*
 * Operations a list screen exposes: its host activity, loading and progress state, empty and
 * status displays, messages, retry and finishing.
 */
package unnamed;

public interface ListPageView {
    androidx.fragment.app.FragmentActivity getActivity();

    void hideLoading();

    boolean isActive();

    boolean isLoading();

    void clearViews();

    void showEmpty();

    void showToast(String text);

    void showText(CharSequence charSequence);

    void finish();

    void dismissProgress();

    void onRetry();

    void showStatus(int status);
}
