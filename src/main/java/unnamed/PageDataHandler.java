package unnamed;

/**
 * Takes the room page data that RoomRequests.loadPageData fetched or had cached.
 */
public interface PageDataHandler {
    void onPageData(PageData data);
}
