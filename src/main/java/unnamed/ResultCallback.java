package unnamed;

public interface ResultCallback<T> extends Callback2<T, CallbackError>
{

}
