/*
 * Runnable that performs one of four MessageListView actions on its owner, chosen by the index
 * given at construction, so one class covers several distinct tasks.
 */
package unnamed;

public final class TaskDispatcher implements Runnable {
    public final MessageListView owner;
    public final int index;

    public TaskDispatcher(MessageListView messageListView, int i) {
        this.index = i;
        this.owner = messageListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        MessageListView value = this.owner;
        // Index 0 calls scrollToBottomDelayed, 1 calls refreshUnreadTip and 2 calls
        // checkUnreadState; any other value, such as 3 or -1, calls scrollAndHideTip.
        switch (i) {
            case 0:
                MessageListView.scrollToBottomDelayed(value);
                return;
            case 1:
                MessageListView.NotifyMsgAddCoroutine.refreshUnreadTip(value);
                return;
            case 2:
                MessageListView.NotifyMsgAddCoroutine.checkUnreadState(value);
                return;
            default:
                MessageListView.ReplaceMsgItemsCoroutine.scrollAndHideTip(value);
                return;
        }
    }
}
