/*
 * Records a single cancellation and notifies an OnCancelListener. cancel() takes effect only the
 * first time and calls the listener current at that moment. A listener installed after
 * cancellation is called straight away. While cancel() runs its callback outside the lock, running
 * stays true, and setListener() waits for it to end.
 */
package unnamed;

@Deprecated
public final class CancellationToken2 {
  public boolean running;
  
  public boolean cancelled;
  
  public OnCancelListener listener;
  
  /**
   * The caller must hold this object's monitor, which wait() releases until cancel() clears
   * running and calls notifyAll().
   */
  private void awaitIdle() {
    while (this.running)
      try {
        wait();
      } catch (InterruptedException interruptedException) {}
  }
  
  public void cancel() {
    OnCancelListener onCancelListener;
    synchronized (this) {
      if (this.cancelled)
        return; 
      this.cancelled = true;
      this.running = true;
      onCancelListener = this.listener;
    } 
    try {
      if (onCancelListener != null)
        onCancelListener.onCancel(); 
    } finally {
      synchronized (this) {
        this.running = false;
        notifyAll();
      } 
    } 
  }
  
  public void setListener(OnCancelListener listener) {
    synchronized (this) {
      awaitIdle();
      if (this.listener == listener)
        return; 
      this.listener = listener;
      if (!this.cancelled || listener == null)
        return; 
    } 
    listener.onCancel();
  }
  
  public interface OnCancelListener {
    void onCancel();
  }
}
