// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// the recording of a voice message. With no IM server the recording stays in its own file;
// downloadSound copies that file to the path asked for.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(final String savePath, final V2TIMDownloadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File from = new File(path);
                try {
                    Files.copy(from.toPath(), new File(savePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | RuntimeException e) {
                    if (callback != null) {
                        callback.onError(V2TIMManager.ERR_IO_OPERATION_FAILED, String.valueOf(e));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onProgress(new V2ProgressInfo(from.length(), from.length()));
                    callback.onSuccess();
                }
            }
        });
    }
}
