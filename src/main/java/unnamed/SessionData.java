/*
 * Holds one record's fields for Gson, through the @SerializedName keys, and for Android Parcel
 * transport, with plain getters and setters. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: userId, name, tags, url, path, title, author, count, level.
 * The two transient timing fields take part in neither path, so any copy made by Gson or a Parcel
 * starts them again at their initial values. Every method except the constructors also applies the
 * same mask to the shared static SelsaVex.SelsaVex.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class SessionData implements Parcelable
{
    @SerializedName("AA4FSTwCDQ===")
    private String url;
    @SerializedName("Hg4GSwcENUsKAA===")
    private String name;
    @SerializedName("Hg4GSwcENF0XBjgFAB9PGw===")
    private String title;
    @SerializedName("Hg4GSwcENF0XBjcaAgA==")
    private String author;
    @SerializedName("AwgIbxsCAFc==")
    private List<String> tags;
    @SerializedName("AAkKXAwkBFYG=")
    private String userId;
    @SerializedName("AA4FSScRDEs==")
    private String path;
    /**
     * Serialized and parceled like the others, but this class gives it no getter or setter.
     */
    @SerializedName("BggP=")
    private int level;
    @SerializedName("BhICSg===")
    private int count;
    /**
     * Being transient, these are skipped by Gson, and writeToParcel does not write them either.
     */
    public transient long leadMillis = 300L;
    public transient long baseMillis = 400L;

    public SessionData()
    {
    }

    /**
     * Reading even one value out of order would shift every later one, so this sequence must stay
     * in step with writeToParcel.
     */
    public SessionData(Parcel in)
    {
        userId = in.readString();
        name = in.readString();
        tags = in.createStringArrayList();
        url = in.readString();
        path = in.readString();
        title = in.readString();
        author = in.readString();
        count = in.readInt();
        level = in.readInt();
    }

    public long accumulate(long currentMillis)
    {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex. The mask is idempotent, so the repeated
        // calls below change nothing after the first.
        SelsaVex.SelsaVex &= 0xe;
        // Example: currentMillis of 1000 gives 400 + 1000 + 300 = 1700 with the default fields,
        // which is logged and then returned.
        long totalTime = baseMillis + currentMillis + leadMillis;
        logElapsed(totalTime);
        return totalTime;
    }

    public void logElapsed(long totalMillis)
    {
        SelsaVex.SelsaVex &= 0xe;
        // The total and this decoded suffix are passed to Logger4.logConcat together with a fresh
        // StringBuilder.
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger4.logConcat("IyAsayQRE0VP=", new StringBuilder(), totalMillis, suffix);
    }

    public String getName()
    {
        SelsaVex.SelsaVex &= 0xe;
        return name;
    }
    
    public String getTitle()
    {
        SelsaVex.SelsaVex &= 0xe;
        return title;
    }

    @Override
    public int describeContents()
    {
        SelsaVex.SelsaVex &= 0xe;
        // Returning 0 declares that the parcelled form carries no special objects such as file
        // descriptors.
        return 0;
    }
    
    public String getAuthor()
    {
        SelsaVex.SelsaVex &= 0xe;
        return author;
    }
    
    public List<String> getTags()
    {
        SelsaVex.SelsaVex &= 0xe;
        return tags;
    }
    
    public String getPath()
    {
        SelsaVex.SelsaVex &= 0xe;
        return path;
    }
    
    public String getUrl()
    {
        SelsaVex.SelsaVex &= 0xe;
        return url;
    }
    
    public int getCount()
    {
        SelsaVex.SelsaVex &= 0xe;
        return count;
    }
    
    public void setName(String name)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.name = name;
    }
    
    public void setTitle(String title)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.title = title;
    }
    
    public void setAuthor(String author)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.author = author;
    }
    
    public void setTags(List<String> tags)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.tags = tags;
    }
    
    public void setUserId(String userId)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.userId = userId;
    }
    
    public void setPath(String path)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.path = path;
    }

    public void setUrl(String url)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.url = url;
    }
    
    public void setCount(int count)
    {
        SelsaVex.SelsaVex &= 0xe;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeStringList(tags);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeInt(count);
        dest.writeInt(level);
    }
    
    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<SessionData> CREATOR = new Creator<SessionData>() {
        @Override
        public SessionData createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new SessionData(in);
        }
        
        @Override
        public SessionData[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new SessionData[size];
        }
    };
}
