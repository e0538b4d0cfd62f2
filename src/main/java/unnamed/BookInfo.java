/*
 * Holds one book-like record for Gson: each field is bound to an encoded JSON key through
 * @SerializedName, and three nested Serializable types carry the chapters list, the entries list
 * and the category. Nearly every accessor, and equals and hashCode too, first masks the shared
 * static SelsaVex.SelsaVex with 0xe, so merely reading this object changes that global value.
 * Equality and hashing look only at enabledState plus either pageSize or count. applyOffset adds
 * the two transient offsets to a time, logs the sum through logTime and returns it, and each
 * nested type repeats that same pair of methods.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import selsavex.SelsaVex;

public final class BookInfo implements Serializable {
    /**
     * Gson matches fields by the annotation string, not the Java field name, so a field can be
     * renamed freely but its annotation must stay byte-for-byte equal to the JSON key; a key that
     * also appears in a nested type is separate, because each class maps its own JSON object.
     */
    @SerializedName("HxgZRwovB0cABw0==")
    private String note;

    @SerializedName("FwQYTQ===")
    private String content;

    @SerializedName("EQ4fWgUV=")
    private String author;

    @SerializedName("BhI0XRwSAlwbFhw==")
    private int pageOffset;

    @SerializedName("GgwMcRwCDQ===")
    private String localPath;

    @SerializedName("EAkEXBwDPk0dARcH=")
    private int depth;

    @SerializedName("GhI0WAAfAkstBw4WBB9GDBETWg===")
    private int wordCount;

    @SerializedName("FRMEQzwZBQ===")
    private int score;

    @SerializedName("HwgASzYWDU8V=")
    private int endIndex;

    @SerializedName("FRMEQygGAFoTBg===")
    private String publisher;

    @SerializedName("Hg4PSwU==")
    private int height;

    @SerializedName("HwgASxo==")
    private int startIndex;

    @SerializedName("AQQKQjYWDU8V=")
    private int maxPages;

    @SerializedName("BhI0Tw0UFUcfEQ===")
    private long duration;

    @SerializedName("BggP=")
    private int pageSize;

    @SerializedName("FRMEQzYFEkcW=")
    private int reviewCount;

    /**
     * This and the other public fields (chapterCount, volumeCount, sourceInfo, position,
     * pageIndex, serial) can be read and written directly, which bypasses the SelsaVex mask the
     * accessors apply.
     */
    @SerializedName("HQ4JQgwvDUsEERU==")
    public int revision;

    @SerializedName("Gg80XAYfDA===")
    private int readingTime;

    @SerializedName("GhI0WAAA=")
    private int sequence;

    @SerializedName("GhI0WAAUBEEtAQoWEw===")
    private int enabledState;

    @SerializedName("EA4CQBo==")
    private int format;

    @SerializedName("AAgFSQoeFQ===")
    private int sortOrder;

    @SerializedName("EA0CSwcENVcCEQ===")
    public int chapterCount;

    @SerializedName("EQAYSzoVGQ===")
    private int pageTotal;

    @SerializedName("EgIfZw0==")
    public int volumeCount;

    @SerializedName("HQAGSw===")
    private String coverUrl;

    @SerializedName("ABUKWhwD=")
    private int width;

    @SerializedName("EgIfZwcWDg===")
    public SourceInfo sourceInfo;

    @SerializedName("AQgP=")
    public int position;

    @SerializedName("BwkOQwwkGF4X=")
    public int pageIndex;

    @SerializedName("EA4FWgweFQ===")
    private String title;

    @SerializedName("BxgbSwcRDEs==")
    private String displayName;

    @SerializedName("EA4GQwweFV0==")
    private int progress;

    @SerializedName("CQ4FSw===")
    private String name;

    @SerializedName("BQgPSwYvFFwe=")
    private String thumbnail;

    @SerializedName("BAQORTsRD0U==")
    private int lineCount;

    @SerializedName("FRMEQzwCDQ===")
    private String isbn;

    @SerializedName("AwkEWgY==")
    private ArrayList<String> keywords;

    @SerializedName("AAQT=")
    private int chapterIndex;

    @SerializedName("EhcKWggC=")
    private String uuid;

    @SerializedName("BhICSg===")
    private int count;

    @SerializedName("HxgZRwovEksRGxcX=")
    private String sourceUrl;

    @SerializedName("EhcKWggCPkgAFRQW=")
    private String token;

    @SerializedName("EhMfRxoE=")
    private String summary;

    @SerializedName("GhInRwIV=")
    private int lastPage;

    /**
     * Each chapter is deserialized as an Author object, and getChapters hands out this same list
     * instead of a copy.
     */
    @SerializedName("FAgNWj0fER0==")
    private ArrayList<Author> chapters;

    @SerializedName("EAkKXAQ==")
    private int updateTime;

    @SerializedName("EgYO=")
    private int completion;

    @SerializedName("HhQYRwovCEo==")
    private int rank;

    @SerializedName("AAwKQgUEGF4XGhgeBA===")
    private String subTitle;

    @SerializedName("AAwKQgUEGF4X=")
    private int subType;

    @SerializedName("EAQFXQYCPkcW=")
    public int serial;

    @SerializedName("BxgbSw===")
    private int status;

    /**
     * getPageRanges returns this array itself, so a caller writing into it changes this object.
     */
    @SerializedName("HA8HRwcV=")
    private int[] pageRanges;

    @SerializedName("EQAYSy0FE08GHRYd=")
    private int priceCents;

    @SerializedName("BxECQA8f=")
    private Category category;

    @SerializedName("EAkKWjYTDkcc=")
    private int mode;

    /**
     * A key missing from the JSON leaves this null, since Gson only assigns keys it finds and the
     * field has no initial value.
     */
    @SerializedName("HwgYWg===")
    private List<Bookmark> entries;

    @SerializedName("HQgIRQ===")
    private String filePath;

    public long getDuration() {
        // Every accessor first ANDs SelsaVex.SelsaVex with 0xe, which keeps only bits 1 to 3 and
        // clears all others. Plain getters and setters have this side effect too.
        SelsaVex.SelsaVex &= 0xe;
        return this.duration;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return this.count;
    }

    public String getName() {
        SelsaVex.SelsaVex &= 0xe;
        return this.name;
    }

    /**
     * Only exactly 1 counts as enabled: 0, 2 or -1 all give false, the same test equals and
     * hashCode use.
     */
    public boolean isEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return this.enabledState == 1;
    }

    public void setProgress(int progress) {
        SelsaVex.SelsaVex &= 0xe;
        this.progress = progress;
    }

    public void setLastPage(int lastPage) {
        SelsaVex.SelsaVex &= 0xe;
        this.lastPage = lastPage;
    }

    public void setPageOffset(int pageOffset) {
        SelsaVex.SelsaVex &= 0xe;
        this.pageOffset = pageOffset;
    }

    public void setEndIndex(int endIndex) {
        SelsaVex.SelsaVex &= 0xe;
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        SelsaVex.SelsaVex &= 0xe;
        this.startIndex = startIndex;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getKeywords.
     */
    public void setKeywords(ArrayList<String> keywords) {
        SelsaVex.SelsaVex &= 0xe;
        this.keywords = keywords;
    }

    public void setCategory(Category category) {
        SelsaVex.SelsaVex &= 0xe;
        this.category = category;
    }

    public void setPageSize(int pageSize) {
        SelsaVex.SelsaVex &= 0xe;
        this.pageSize = pageSize;
    }

    public void setCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.count = count;
    }

    /**
     * Element type of the chapters list; only name, alias and id have readers here, so the other
     * three keys are kept just for serialization.
     */
    public static final class Author implements Serializable {
        @SerializedName("HQgIRQ===")
        private String alias;

        @SerializedName("AAQT=")
        private String type;

        @SerializedName("BggP=")
        private String id;

        @SerializedName("EQgZWgEUAFc==")
        private String value;

        @SerializedName("CQ4FSw===")
        private String sortKey;

        @SerializedName("EhcKWggC=")
        private String name;

        /**
         * Being transient, these two are skipped by Gson and by Java serialization; Java
         * deserialization does not run field initializers for a Serializable class, so after it
         * both are 0 and applyOffset returns its input unchanged.
         */
        public transient long baseOffset = 300;
        public transient long extraOffset = 400;

        /**
         * Example: currentTime 1000 gives 1000 + 300 + 400 = 1700, which is logged before being
         * returned; very large inputs wrap around as long overflow.
         */
        public long applyOffset(long currentTime) {
            SelsaVex.SelsaVex &= 0xe;
            long adjustedTime = currentTime + baseOffset + extraOffset;
            logTime(adjustedTime);
            return adjustedTime;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            // The message is decoded again on every call and passed to Logger4 together with a
            // fresh StringBuilder and the time.
            String message = StringResolver.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, message);
        }

        public String getName() {
            SelsaVex.SelsaVex &= 0xe;
            return this.name;
        }

        public String getAlias() {
            SelsaVex.SelsaVex &= 0xe;
            return this.alias;
        }

        public String getId() {
            SelsaVex.SelsaVex &= 0xe;
            return this.id;
        }
    }

    /**
     * Element type of the entries list, exposed through getEntries; it is read-only here, with no
     * setters.
     */
    public static final class Bookmark implements Serializable {
        @SerializedName("HQgIRQ===")
        private String url;

        @SerializedName("Gg80XAYfDHY==")
        private int pageNumber;

        @SerializedName("AQgP=")
        private int position;

        @SerializedName("EhcKWggC=")
        private String title;

        @SerializedName("BggP=")
        private String description;

        public transient long baseOffset = 300;
        public transient long extraOffset = 400;

        public long applyOffset(long currentTime) {
            SelsaVex.SelsaVex &= 0xe;
            long adjustedTime = currentTime + baseOffset + extraOffset;
            logTime(adjustedTime);
            return adjustedTime;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String message = StringResolver.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, message);
        }

        public String getTitle() {
            SelsaVex.SelsaVex &= 0xe;
            return this.title;
        }

        public int getPageNumber() {
            SelsaVex.SelsaVex &= 0xe;
            return this.pageNumber;
        }

        public String getUrl() {
            SelsaVex.SelsaVex &= 0xe;
            return this.url;
        }

        public int getPosition() {
            SelsaVex.SelsaVex &= 0xe;
            return this.position;
        }

        public String getDescription() {
            SelsaVex.SelsaVex &= 0xe;
            return this.description;
        }
    }

    /**
     * Type of the category field; unlike the other nested types it has setters for code and label,
     * so one can be built in code and passed to setCategory.
     */
    public static final class Category implements Serializable {
        @SerializedName("HhQYRwo5BQ===")
        private int rank;

        @SerializedName("HQAGSw===")
        private String label;

        @SerializedName("GgU==")
        private int code;

        public transient long baseOffset = 300;
        public transient long extraOffset = 400;

        public long applyOffset(long currentTime) {
            SelsaVex.SelsaVex &= 0xe;
            long adjustedTime = currentTime + baseOffset + extraOffset;
            logTime(adjustedTime);
            return adjustedTime;
        }

        public void logTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String message = StringResolver.decode("OiY+bycx=");
            Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, message);
        }

        public int getCode() {
            SelsaVex.SelsaVex &= 0xe;
            return this.code;
        }

        public String getLabel() {
            SelsaVex.SelsaVex &= 0xe;
            return this.label;
        }

        public void setCode(int code) {
            SelsaVex.SelsaVex &= 0xe;
            this.code = code;
        }

        public void setLabel(String label) {
            SelsaVex.SelsaVex &= 0xe;
            this.label = label;
        }
    }

    /**
     * Both objects must have the same enabledState. When it is 1, pageSize is also compared;
     * otherwise count. All other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        SelsaVex.SelsaVex &= 0xe;
        if (this == obj) {
            return true;
        }
        // Requires the exact BookInfo class, so null or any other type gives false before any
        // field is read.
        if (obj != null && BookInfo.class == obj.getClass()) {
            BookInfo bookInfo = (BookInfo) obj;
            // Example: two objects with enabledState 1 and pageSize 20 are equal even when their
            // counts differ; with enabledState 0 and count 5 on both they are equal whatever their
            // pageSize.
            return this.enabledState == bookInfo.enabledState && (this.enabledState == 1 ? this.pageSize == bookInfo.pageSize : this.count == bookInfo.count);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes pageSize when enabledState is 1, otherwise count alone.
        SelsaVex.SelsaVex &= 0xe;
        // Objects.hash on one value gives 31 + value, so count 7 hashes to 38; enabledState 1 with
        // pageSize 20 gives 31 * (31 + 1) + 20 = 1012; objects that are equal share enabledState
        // and the compared field, so their hashes match.
        return this.enabledState == 1 ? Objects.hash(Integer.valueOf(this.enabledState), Integer.valueOf(this.pageSize)) : Objects.hash(Integer.valueOf(this.count));
    }

    public String getToken() {
        SelsaVex.SelsaVex &= 0xe;
        return this.token;
    }

    public String getAuthor() {
        SelsaVex.SelsaVex &= 0xe;
        return this.author;
    }

    public int getUpdateTime() {
        SelsaVex.SelsaVex &= 0xe;
        return this.updateTime;
    }

    public int getProgress() {
        SelsaVex.SelsaVex &= 0xe;
        return this.progress;
    }

    public String getFormattedContent() {
        SelsaVex.SelsaVex &= 0xe;
        // Null or empty content yields an empty string; otherwise the content is trimmed and every
        // match of the decoded pattern becomes a newline, with the pattern compiled again on each
        // call.
        return TextUtils.isEmpty(this.content) ? "" : Pattern.compile(StringResolver.decode("Lz0FVVtcHA===")).matcher(this.content.trim()).replaceAll("\n");
    }

    /**
     * Returns the stored list itself, typed as List, or null when the JSON had no such key.
     */
    public List<Author> getChapters() {
        SelsaVex.SelsaVex &= 0xe;
        return this.chapters;
    }

    public int getReadingTime() {
        SelsaVex.SelsaVex &= 0xe;
        return this.readingTime;
    }

    public int getLastPage() {
        SelsaVex.SelsaVex &= 0xe;
        return this.lastPage;
    }

    public int getPageOffset() {
        SelsaVex.SelsaVex &= 0xe;
        return this.pageOffset;
    }

    public int getWordCount() {
        SelsaVex.SelsaVex &= 0xe;
        return this.wordCount;
    }

    public int getEndIndex() {
        SelsaVex.SelsaVex &= 0xe;
        return this.endIndex;
    }

    public int getStartIndex(){
        SelsaVex.SelsaVex &= 0xe;
        return this.startIndex;
    }

    public List<Bookmark> getEntries() {
        SelsaVex.SelsaVex &= 0xe;
        return this.entries;
    }

    public String getCoverUrl() {
        SelsaVex.SelsaVex &= 0xe;
        return this.coverUrl;
    }

    public String getFilePath() {
        SelsaVex.SelsaVex &= 0xe;
        return this.filePath;
    }

    /**
     * Returns the array itself, or null when the JSON had no such key.
     */
    public int[] getPageRanges() {
        SelsaVex.SelsaVex &= 0xe;
        return this.pageRanges;
    }

    public List<String> getKeywords() {
        SelsaVex.SelsaVex &= 0xe;
        return this.keywords;
    }

    public int getChapterIndex() {
        SelsaVex.SelsaVex &= 0xe;
        return this.chapterIndex;
    }

    public Category getCategory() {
        SelsaVex.SelsaVex &= 0xe;
        return this.category;
    }

    public int getStatus() {
        SelsaVex.SelsaVex &= 0xe;
        return this.status;
    }

    public int getPageSize() {
        SelsaVex.SelsaVex &= 0xe;
        return this.pageSize;
    }

    public int getCompletion() {
        SelsaVex.SelsaVex &= 0xe;
        return this.completion;
    }

    public String getSummary() {
        SelsaVex.SelsaVex &= 0xe;
        return this.summary;
    }

    public String getUuid() {
        SelsaVex.SelsaVex &= 0xe;
        return this.uuid;
    }
    /**
     * Same transient pair as in the nested types: not serialized, and 0 after Java
     * deserialization.
     */
    public transient long baseOffset = 300;
    public transient long extraOffset = 400;
    /**
     * Example: 50 becomes 50 + 300 + 400 = 750, which logTime receives before it is returned.
     */
    public long applyOffset(long currentTime) {
        SelsaVex.SelsaVex &= 0xe;
        long adjustedTime = currentTime + baseOffset + extraOffset;
        logTime(adjustedTime);
        return adjustedTime;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), time, message);
    }

    /** Where a party post's party sits in its list, read from the post's content. */
    public int partyIndex;
    /** 1 while the user likes this post: the endIndex that the like callbacks set. */
    public int getLikeStatus() {
        // Reads the same endIndex field as getEndIndex, so setEndIndex changes what this returns;
        // it skips the SelsaVex mask.
        return endIndex;
    }

    /**
     * Unlike the other setters, this one and getChapterCount leave SelsaVex.SelsaVex untouched.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getChapterCount() {
        return chapterCount;
    }
}
