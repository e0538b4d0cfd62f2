package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * Gifts on one post of a detail screen: loadPage names the post, and each gift given to it is
 * posted to getResult() as (post id, gift), on which the screen reloads the post.
 */
public class CommentPager {
    public final FragmentActivity activity;
    private final MutableLiveData<MapPair<Integer, GiftItem>> result = new MutableLiveData<>();
    private int postId;

    public CommentPager(FragmentActivity activity) {
        this.activity = activity;
    }

    public MutableLiveData<MapPair<Integer, GiftItem>> getResult() {
        return result;
    }

    public int getPostId() {
        return postId;
    }

    public void loadPage(int postId) {
        this.postId = postId;
    }

    /** A gift was given to the current post. */
    public void onGiftGiven(GiftItem gift) {
        result.postValue(new MapPair<>(postId, gift));
    }
}
