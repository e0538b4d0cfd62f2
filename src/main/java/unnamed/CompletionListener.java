/*
 * Callback that receives a Google Play services Task in onComplete; its TResult parameter does not
 * appear in that method's signature.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface CompletionListener<TResult> {
    void onComplete(Task task);
}
