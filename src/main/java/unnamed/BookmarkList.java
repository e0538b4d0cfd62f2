package unnamed;

import java.util.List;

/** A page of bookmarked users: each with avatar (title), nickname (url), room state and room code. */
public class BookmarkList {
    private List<Bookmark> list;

    public List<Bookmark> getList() {
        return list;
    }

    public static class Bookmark {
        private String title;
        private String url;
        private int pageNumber;
        private int position;
        private String description;

        /** The avatar's address. */
        public String getTitle() {
            return title;
        }

        /** The nickname. */
        public String getUrl() {
            return url;
        }

        /** Non-zero while the user is in a room. */
        public int getPageNumber() {
            return pageNumber;
        }

        /** The code of the room the user is in. */
        public int getPosition() {
            return position;
        }

        /** Where the room is entered from, for the room's records. */
        public String getDescription() {
            return description;
        }
    }
}
