package unnamed;

import com.google.firebase.encoders.Encoder;

/**
 * An Encoder with its context fixed to CallbackError. It adds no members.
 */
public interface ResultListener<T> extends Encoder<T, CallbackError> {

}
