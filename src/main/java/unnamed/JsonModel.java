package unnamed;

/** Base of the models Gson fills from the server's JSON. */
public abstract class JsonModel {
}
