/*
 * Receives the IM SDK's result for a sent message: success is passed to handleSentMessage, which
 * writes a fixed log line, errors are logged with their code and description, and progress updates
 * do nothing beyond the shared assignment.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import selsavex.SelsaVex

internal class MessageSendCallback : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(v2TIMMessage: V2TIMMessage) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        handleSentMessage(v2TIMMessage)
    }

    override fun onError(code: Int, desc: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Logger2.log(ChatRoomManager.tag, StringDecoder.decodeFormat("AAQFSj0VGVpSFxYXBFFHDgUAQBMrWkJHWgJJHRJJSB0eBgAFTzZTUwhA=", code, desc))
    }

    /**
     * The message argument is not read; only a constant log entry is written.
     */
    fun handleSentMessage(v2TIMMessage: V2TIMMessage) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Logger2.log(ChatRoomManager.tag, StringDecoder.decode("AAQFSj0VGVpSGxcgFAhNDAMS="))
    }

    override fun onProgress(progress: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}
