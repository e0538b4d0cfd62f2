package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Sends the app's log files the server asks for (by name, under the app's files folder) for task
 * taskId, one request per file that exists; the others are skipped.
 */
public final class LogUploader {
    public final int taskId;
    public final List<String> targets;

    public LogUploader(int taskId, List<String> targets) {
        this.taskId = taskId;
        this.targets = targets;
    }

    public void uploadLogs() {
        ExecutorUtils.executeOnBoundedPool(() -> {
            File dir = Strategycentertadvappinfo.requireInstance().getFilesDir();
            for (String target : targets) {
                File file = new File(dir, target);
                if (!file.isFile()) {
                    continue;
                }
                try {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    HashMap<String, Object> params = ApiParams.buildParams("app/upload_log");
                    params.put(StringDecoder.decode("AA8=="), taskId);
                    params.put("file", target);
                    params.put(StringDecoder.decode("AwgFSQ==="), text);
                    HttpClient2.post(params, new HttpClient2.HttpCallback<String>() {
                    });
                } catch (IOException e) {
                    Logger2.logError(ChatManager.LOG_TAG, target, e);
                }
            }
        });
    }
}
