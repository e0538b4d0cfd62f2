/*
 * Runnable that hands a Response2 to its owner's delegate. It first clears the pending state, then
 * shows the error when the response has no data and shows the data otherwise, passing the callback
 * in both cases.
 */
package unnamed;

public final class ResultDispatcher2
  implements Runnable
{
  public final Callback2 callback;
  public final Loader2 owner;
  public final Response2 response;
  
  public ResultDispatcher2(Loader2 owner, Response2 response, Callback2 callback)
  {
    this.owner = owner;
    this.response = response;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    Response2 response = this.response;
    Loader2.getDelegate(this.owner).clearPending();
    if (response.getData() == null) {
      Loader2.getDelegate(this.owner).showError(response.error, this.callback);
    } else {
      Loader2.getDelegate(this.owner).showData(response, this.callback);
    }
  }
}
