package unnamed;

import java.util.List;

/** A page of rooms a room list loaded: the list kind (type), where the page starts and its rooms. */
public class PageResult {
    private int type;
    private int start;
    private List<RoomItem> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<RoomItem> getList() {
        return list;
    }

    public void setList(List<RoomItem> list) {
        this.list = list;
    }

    /** The page's start, as the country list names it. */
    public void setPage(int page) {
        this.start = page;
    }

    public int getPage() {
        return start;
    }

    /** The page's rooms, as the country list names them. */
    public void setRooms(List<RoomItem> rooms) {
        this.list = rooms;
    }

    public List<RoomItem> getRooms() {
        return list;
    }
}
