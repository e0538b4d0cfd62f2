package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * An object encoder (its context is an ObjectEncoderContext, such as CallbackError). It adds no members.
 */
public interface ResultListener<T> extends ObjectEncoder<T> {

}
