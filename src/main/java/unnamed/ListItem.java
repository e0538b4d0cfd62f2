package unnamed;

import java.io.Serializable;

/**
 * One entry of a list handed between screens: a picture for the photo viewer (name, url;
 * it goes through an Intent as a Serializable) or a song of "my songs".
 */
public final class ListItem implements Serializable {
    public String name;
    public String url;

    private int songId;
    private String songName;
    private String singer;
    private String cover;
    private String lyricUrl;
    private String songUrl;

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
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

    /**
     * What the player opens: the song's address.
     */
    public String getPlayPath() {
        return songUrl;
    }
}
