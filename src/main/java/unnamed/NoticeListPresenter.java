package unnamed;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The notices of one kind (DelayedRecord.category: 1 comments, 2 likes, 4 works, 5 gifts) kept in
 * ImageTableSchema's table, 20 a page, read off the main thread.
 */
public final class NoticeListPresenter extends ListViewModel<DelayedRecord> {
    public final int listType;

    public NoticeListPresenter(int listType) {
        this.listType = listType;
    }

    @Override
    public void loadPage(boolean refresh, int page) {
        ExecutorUtils.executeOnCachedExecutor(() -> onPageLoaded(refresh, page,
                ImageTableSchema.getInstance(Strategycentertadvappinfo.requireInstance()).queryPage(listType, page * 20)));
    }
}
