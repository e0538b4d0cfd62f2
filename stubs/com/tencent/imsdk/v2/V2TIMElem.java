// Stand-in for Tencent IM (com.tencent.imsdk.v2), which Maven Central does not serve:
// one element of a message.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /** The element after this one: none, as each message made here holds a single element. */
    public V2TIMElem getNextElem() {
        return null;
    }

    /** How far a download has come, in bytes. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
