package unnamed;

/**
 * One song row of ItemStore's table (id, name, value, type, date, flag), also a row of the song
 * list that ApiClient2 parses: a singer's name (type 0) or a song (type 1) with its name and status.
 */
public class SongItem {
    private int id;
    private String name;
    private String value;
    private int type;
    private String songName;
    private int status;
    private String date;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The type as ItemStore's table keeps it (the number as text). */
    public void setType(String type) {
        this.type = Integer.parseInt(type);
    }

    public String getSongName() {
        return songName;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private String path;
    private int order;

    /** The singer of a song row is the row's name. */
    public String getSinger() {
        return name;
    }

    public String getTitle() {
        return songName;
    }

    /** Where the song's file is found, as the song list sends it. */
    public String getPath() {
        return path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The list offset of the page this row came in. */
    public void setOrder(int order) {
        this.order = order;
    }

    // A song of "my songs" (MySongFragment): its id is the row's id and its singer the row's name.
    private String cover;
    private String lyricUrl;
    private String songUrl;

    public int getSongId() {
        return id;
    }

    public void setSongId(int songId) {
        this.id = songId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSinger(String singer) {
        this.name = singer;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    /** What the player opens: the song's file once it is known, else its address. */
    public String getPlayPath() {
        return path != null ? path : songUrl;
    }
}
