/*
 * Generic host type whose nested Subscriber receives a Provider2 result through onResult.
 */
package unnamed;

public interface SubscriberHost<T> {
    interface Subscriber<T> {
        void onResult(Provider2<T> info);
    }
}
