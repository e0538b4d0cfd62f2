/*
 * Single-method callback that receives one ht3 result through onResult.
 */
package unnamed;

public abstract interface ResultCallback2
{
  public abstract void onResult(ht3 result);
}
