package unnamed;

/** The extra details that come with a gift user's record (its play state), handed to CallbackListener. */
public class RecordDetails {
}
