package unnamed;

/** Argument keys that a hosting screen and the fragment it shows share. */
public final class FragmentArgs {
    /** The page's subject: for the user-avatars page, the user id. */
    public static final String KEY_TYPE = "iguana_fragment_type";

    private FragmentArgs() {
    }
}
