/*
 * A delayed task that, when run, prepares its UploadController, logs the start and then asks the
 * controller's upload service to begin uploading.
 */
package unnamed;

/**
 * 上传task
 */
public final class DelayedUploadRunnable extends DelayedTask {
    public final UploadController owner;

    public DelayedUploadRunnable(UploadController owner, TaskExecutor AppLifecycleTrack) {
        super(AppLifecycleTrack);
        this.owner = owner;
    }

    @Override
    public final void runTask() {
        UploadController owner = this.owner;
        owner.prepare();
        UiHelpers.dispatchLogEvent(owner.logger, "Starting upload from DelayedRunnable");
        owner.uploadService.startUpload();
    }
}
