package unnamed;

import com.google.firebase.encoders.Encoder;

public interface ResultCallback<T> extends Encoder<T, CallbackError>
{

}
