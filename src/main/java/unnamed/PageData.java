package unnamed;

/**
 * The room page's data as the server sends it (getPageData); RoomRequests caches it until the user
 * leaves.
 */
public class PageData {
}
