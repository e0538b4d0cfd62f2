/*
 * Holds a Gson-mapped server configuration: one Endpoint and a list of Item entries, each field
 * bound to its JSON key through @SerializedName. The delay fields are transient, so neither Gson
 * nor Java serialization reads or writes them. Every accessor and delay method first applies
 * SelsaVex.SelsaVex &= 14 before doing its work. Each of the three classes has its own nextDelay,
 * which sums its delays with an offset and passes the result to logDelay.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class ServerConfig implements Serializable
{

    @SerializedName("AAQFSgwC=")
    private Endpoint server;

    @SerializedName("Hw4MXQ===")
    private List<Item> items;

    /**
     * These defaults are set by field initializers rather than read from JSON.
     */
    public transient long minDelay = 300L;
    public transient long maxDelay = 400L;

    /**
     * Returns maxDelay + minDelay + offset, for example 400 + 300 + 50 = 750 with the defaults,
     * after logging that total.
     */
    public long nextDelay(long offset)
    {
        SelsaVex.SelsaVex &= 14;
        long nextDelay = maxDelay + minDelay + offset;
        logDelay(nextDelay);
        return nextDelay;
    }

    /**
     * Passes the delay and a suffix decoded at runtime to Logger4. It returns nothing and has no
     * effect on the delay.
     */
    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * One list entry. Most of its fields are strings, and count is an int; fields absent from the
     * JSON keep Java defaults (null or 0).
     */
    public static final class Item implements Serializable
    {
        @SerializedName("GgU==")
        private String title;

        @SerializedName("BxgbSw===")
        private int count;

        @SerializedName("AQQISwAGBFw==")
        private String subtitle;

        @SerializedName("AAQFSgwC=")
        private String serverName;

        @SerializedName("AQgP=")
        private String icon;

        @SerializedName("EA4CQBo==")
        private String summary;

        @SerializedName("FAgP=")
        private String badge;

        @SerializedName("EBMOTx0VBXETAA===")
        private String category;

        @SerializedName("AQQISwAGBFw8HRoY=")
        private String thumbnail;

        @SerializedName("AQQISwAGBFwzAhgHABk==")
        private String description;

        @SerializedName("GgwKSQw==")
        private String author;

        @SerializedName("HQAGSw===")
        private String duration;

        /**
         * Same defaults and delay arithmetic as the outer class, so nextDelay(0) returns 700.
         */
        public transient long minDelay = 300L;
        public transient long maxDelay = 400L;

        public long nextDelay(long offset)
        {
            SelsaVex.SelsaVex &= 14;
            long nextDelay = maxDelay + minDelay + offset;
            logDelay(nextDelay);
            return nextDelay;
        }

        public void logDelay(long delay)
        {
            SelsaVex.SelsaVex &= 14;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }

        public int getCount()
        {
            SelsaVex.SelsaVex &= 14;
            return count;
        }

        public String getSummary()
        {
            SelsaVex.SelsaVex &= 14;
            return summary;
        }

        public String getThumbnail()
        {
            SelsaVex.SelsaVex &= 14;
            return thumbnail;
        }

        public String getDescription()
        {
            SelsaVex.SelsaVex &= 14;
            return description;
        }

        public String getAuthor()
        {
            SelsaVex.SelsaVex &= 14;
            return author;
        }

        public String getDuration()
        {
            SelsaVex.SelsaVex &= 14;
            return duration;
        }
    }

    public List<Item> getItems()
    {
        SelsaVex.SelsaVex &= 14;
        return items;
    }

    public Endpoint getServer()
    {
        SelsaVex.SelsaVex &= 14;
        return server;
    }

    /**
     * Describes the server as a code, a title and a url taken from JSON.
     */
    public static final class Endpoint implements Serializable
    {
        /**
         * No initializers here, so both delays start at 0 and nextDelay returns just the offset
         * unless they are assigned.
         */
        public transient long minDelay;
        public transient long maxDelay;

        public long nextDelay(long offset)
        {
            SelsaVex.SelsaVex &= 14;
            long nextDelay = maxDelay + minDelay + offset;
            logDelay(nextDelay);
            return nextDelay;
        }

        public void logDelay(long delay)
        {
            SelsaVex.SelsaVex &= 14;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }

        @SerializedName("ABQJcR0JEUs==")
        private int code;

        @SerializedName("HQgIRQ===")
        private String title;

        @SerializedName("EhcKWggC=")
        private String url;

        public String getUrl()
        {
            SelsaVex.SelsaVex &= 14;
            return url;
        }

        public String getTitle()
        {
            SelsaVex.SelsaVex &= 14;
            return title;
        }

        public int getCode()
        {
            SelsaVex.SelsaVex &= 14;
            return code;
        }
    }
}
