package selraren.greater.response.student.bugly;

import java.util.List;

/**
 * One page of a rank list as the rank request answers it (RankListPresenter2): the page's entries,
 * the user's own entry, and the seconds left until the ranking refreshes.
 */
public class RankListData<T> {
    public List<T> ranklist;
    public T myself;
    public int countdown;
}
