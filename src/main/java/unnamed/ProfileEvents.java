package unnamed;

/** The events a profile screen hears about the profile it shows. */
public final class ProfileEvents {
    private ProfileEvents() {
    }

    /** A user's profile changed; it carries the new profile. */
    public static class Event {
        public UserProfile profile;

        public Event(UserProfile profile) {
            this.profile = profile;
        }
    }
}
