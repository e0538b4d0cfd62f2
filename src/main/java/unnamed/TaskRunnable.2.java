/*
 * Background job that loads a path through FileExtensions. Only when load returns non-null does it
 * post a CallbackRunnable to the main thread to report success; a null result posts nothing, so
 * neither the callback nor the owner hears back from this job.
 */
package unnamed;

import selsavex.SelsaVex;

public final class TaskRunnable implements Runnable {


    public final FileExtensions owner;
    public final String path;
    public final FileExtensions.LoadCallback callback;

    public TaskRunnable(FileExtensions jSCacheUtil, String path, FileExtensions.LoadCallback callback) {
        this.owner = jSCacheUtil;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        if (FileExtensions.load(this.owner, this.path, this.callback) != null) {
            MainThread.postToMainThread(new CallbackRunnable(this));
        }
    }
}
