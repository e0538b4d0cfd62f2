package unnamed;

/** The PK round panel over the room's game frame, as PkGamePresenter drives it on the main thread. */
public interface PkView {
    void onAttach();

    void refresh();

    void release();

    void showRoundResult(PkGamePresenter.PkRoundState state);

    void updateCount(int count);

    void onVisibilityChanged(boolean visible);
}
