package unnamed;

/** A banner of the room and square banner lists: the picture it shows. */
public class ContentPayload {
    public String imageUrl;

    /** The banner's picture, as the start-ad callback names it. */
    public String getImage() {
        return imageUrl == null ? "" : imageUrl;
    }
}
