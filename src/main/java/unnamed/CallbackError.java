package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

/** The context an object encoder writes its fields to (see m63). */
public interface CallbackError extends ObjectEncoderContext {
}
