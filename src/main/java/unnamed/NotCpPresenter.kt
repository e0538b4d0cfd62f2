package unnamed

/**
 * The presenter of the page shown to a user without a CP: it keeps the page it is attached to
 * until destroyed.
 */
class NotCpPresenter : ViewPresenter<ListPageView> {

    var view: ListPageView? = null
        private set

    override fun attach(v: ListPageView) {
        view = v
    }

    override fun destroy() {
        view = null
    }
}
