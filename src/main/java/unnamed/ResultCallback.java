/*
 * Interface that adds nothing to Firebase's ObjectEncoder contract for type T.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

public interface ResultCallback<T> extends ObjectEncoder<T>
{

}
