/*
 * Holds one user's profile, read from a server JSON object by fromJson, together with the nested
 * value types that carry its family, guild, couple, numbered-id, VIP, extra-location, viewer and
 * honor data. fromJson copies each top-level key by its literal name through org.json and hands
 * every nested object to GsonUtils.fromJsonClass, which maps those types by their @SerializedName
 * keys; parseList applies fromJson to each element of an array. The accessors turn stored text
 * into numbers, with 0 for empty text or one decoded value, and answer new-user, subscription,
 * couple-bound and star-sign questions. FamilyInfo, GuildInfo, CpInfo and CpDetail also travel as
 * Parcelables, each writing and reading its fields in one fixed order. Every method except
 * getStatus first masks the shared static SelsaVex.SelsaVex with 0xe.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

/**
 * 用戶等級、成就等
 */
public class UserProfile implements Serializable {

    @SerializedName("GhIpQggTCg===")
    public boolean statusFlag;

    /**
     * Kept as text; fromJson stores a decoded fallback when the object has no uid key, and
     * getUidValue turns the text into an int.
     */
    @SerializedName("BggP=")
    public String uid;           // 用户的uid

    @SerializedName("AA4FSRo==")
    public String songs;         //歌曲數

    /**
     * Starts at -1, and fromJson never sets it, so it stays -1 until setRank is called.
     */
    @SerializedName("Aw4Y=")
    private int rank = -1;          // 排名

    /**
     * Stays 10 when the JSON has no role key; a role that is present but not numeric becomes 0,
     * because optInt falls back to 0.
     */
    @SerializedName("AQ4HSw===")
    private int role = 10;          // 角色

    @SerializedName("AQ4EQz0JEUs==")
    private String roomType;

    /**
     * Numeric text; getPopularText parses it as a long and formats it for display.
     */
    @SerializedName("Aw4bWwUREw===")
    private String popular;      // 人气值

    @SerializedName("Gg8NQSsXKEMV=")
    public String infoBgImg;

    @SerializedName("Hg4JRwUV=")
    public String mobile;//	手机号

    @SerializedName("AAgFSQwCM08cHw===")
    public int singerRank;       //原唱排行

    @SerializedName("AAgFSQwCMk0dBhw==")
    public String singerScore;   //用戶的原唱得分

    @SerializedName("AQgP=")
    public String rid;           // room id

    @SerializedName("Ggw5SxkcGHkdBh0/CAZHHQ===")
    public int imReplyWordLimit;

    @SerializedName("GwQCSQEE=")
    public String height;        //身高

    /**
     * Filled by GsonUtils from the pretty_uid_info sub-object; it stays null when the key is
     * absent.
     */
    @SerializedName("AxMOWh0JPlsbECYaDw1B=")
    public PrettyUidInfo prettyUidInfo; //靓号信息

    @SerializedName("EA0CSwcELEcRIAADBA===")
    public int videoAuth;

    /**
     * Stays null when the JSON has no cp_info; isCpBound reads its cpLevelB.
     */
    @SerializedName("EBE0RwcWDg===")
    public CpInfo cpInfo;        //cp

    @SerializedName("EA4YWg===")
    public String cost;          //财富

    @SerializedName("EAAZagAJK10dGg===")
    public String carDiyJson;

    @SerializedName("EAAZaBsRDEs==")
    public String carFrame;

    @SerializedName("EhcKWggCJ1wTGRw==")
    public String avatarFrame;  //头像挂件

    /**
     * Starts from AppConfig.defaultConstellation. A constellation key in fromJson replaces it, and
     * any getConstellation call that reaches its month table overwrites it.
     */
    @SerializedName("EA4FXR0VDUITABAcDw===")
    public String constellation = AppConfig.defaultConstellation; //星座

    /**
     * Text flag; isIssubscribed compares it with one decoded value, and setIssub writes it
     * directly.
     */
    @SerializedName("GhIYWws==")
    public String issub;             //訂閱

    @SerializedName("EQQKQBo==")
    public String bio;

    @SerializedName("BQgbcQAeB0E==")
    public VipInfo vipInfo;         //VIP用戶信息

    @SerializedName("EQgZWgEUAFc==")
    public String birthday;//生日

    @SerializedName("HQ4JQgwvDUsEERU==")
    public int nobleLevel;  //貴族等級

    @SerializedName("HQ4JQgwvDUsEERUsCAZPDhU==")
    public String nobleLevelImage;

    @SerializedName("FBQCQg0==")
    public GuildInfo guildInfo; //公会

    /**
     * fromJson reads it under a key that is decoded at run time rather than written out, and
     * getGradeCode parses it to an int.
     */
    @SerializedName("FQAFXScFDA===")
    public String gradeCode;

    @SerializedName("FQAGRwUJ=")
    public FamilyInfo familyInfo;   //家族

    /**
     * Read in the same way as gradeCode, under its own decoded key; getScoreCode parses it.
     */
    @SerializedName("FQ4IWxo+FEM==")
    public String scoreCode;

    @SerializedName("FwgYWggeAks==")
    public String distance;

    /**
     * HonorInfo that Gson fills from a sub-object whose key is also decoded at run time.
     */
    @SerializedName("GwgPSgweMksGABAdBhg==")
    public HonorInfo badgeInfo;         //荣耀

    @SerializedName("GwAYbxkADVc1ARAfBQ===")
    public boolean hasApplyGuild;

    @SerializedName("GgUOQB0ZFVc==")
    public String identity;

    /**
     * No branch of fromJson sets this, so a profile built there keeps 0.
     */
    @SerializedName("Hg4PRw8J=")
    public long lastActive;

    /**
     * One int per element of the online array; non-numeric elements are stored as 0. It is null
     * when the key is absent.
     */
    @SerializedName("HA8HRwcV=")
    private int[] online;

    /**
     * Paired by index with medalRes in getMedalList; medal decides how many entries come out.
     */
    @SerializedName("HgQPTwU==")
    public List<String> medal;          //勳章

    @SerializedName("HgQPTwUiBF0==")
    public List<String> medalRes;       //勳章

    @SerializedName("HQgIRQ===")
    public String nick;
    /** Whether this user is blocked by the current user (the chat then offers unblocking). */
    public boolean hasBadge;

    @SerializedName("HQQTWj4VAEIGHDUFJBNe=")
    public long nextWealthLvExp;

    @SerializedName("HQAfRwYeAEI0GBgU=")
    public String nationalFlag;             //國家旗

    @SerializedName("HhQfSyYAIEofHQ===")
    public int levelExp;

    @SerializedName("HhQfSyYA=")
    public int levelNum;

    @SerializedName("HwQdSwU==")
    public String level;

    @SerializedName("HwQdSwU+AEMX=")
    public String levelName;

    @SerializedName("Hw4IRQ===")
    public boolean lock;

    @SerializedName("HwgASxo==")
    public String likes;

    @SerializedName("HwgYWgwe=")
    public String listen;

    @SerializedName("BAkCWgwcCF0G=")
    public int whitelist;

    @SerializedName("BAQKQh0YJFYC=")
    public long wealthExp;

    @SerializedName("BAQKQh0YLVg==")
    public int wealthLv;                    //財富值等級

    @SerializedName("BQ4CTQwvEUYdGhw==")
    public int voicePhone;

    @SerializedName("BQ4CTQxCNGAXER0wDgJAGg===")
    public int voice2UNeedCoins;

    @SerializedName("BQ4CTQxCNGAXER03BA1PHBwVbR0dFwA==")
    public int voice2UNeedDefaultCoins;

    @SerializedName("BQgOWTYdBA===")
    public ViewMeInfo viewMeInfo;

    @SerializedName("BQgPSwYvEUYdGhw==")
    public int videoPhone;

    @SerializedName("BQgPSwZCNGAXER0wDgJAGg===")
    public int video2UNeedCoins;

    @SerializedName("BQgPSwZCNGAXER03BA1PHBwVbR0dFwA==")
    public int video2UNeedDefaultCoins;

    /**
     * When its zoneName is non-empty, fromJson copies that name over zone.
     */
    @SerializedName("BggFSAYvBFYGBhg==")
    public UserExtraInfo uinfoExtra;

    @SerializedName("CQ4FSw===")               //用户的 zone
    public String zone;

    @SerializedName("BhIEQA4vCU8BKwwDBQpaDA===")
    public boolean usongHasUpdate;

    @SerializedName("BwAM=")
    public String tag;

    @SerializedName("GhI5QQYbCEs==")
    public boolean isRookie;

    @SerializedName("GgxZeycVBEo2ER8SFAdaKh8IQAE==")
    public int im2UNeedDefaultCoins;

    @SerializedName("GgxZeycVBEoxGxAdEg===")
    public int im2UNeedCoins;

    @SerializedName("GhI7XAwDCEoXGg0==")
    public boolean isPresident;

    @SerializedName("GhIqSh8VD1oHBhw4CAVJ=")
    public boolean isAdventureKing;

    @SerializedName("GhIuQB0YFF0bFQoH=")
    public boolean isEnthusiast;

    @SerializedName("FRMCSwcU=")
    public String friend;

    /**
     * Treated as seconds: isNewUser multiplies it by 1000 before measuring days against the
     * millisecond clock.
     */
    @SerializedName("AQQMWgAdBA===")
    public long regtime;//	注册时间

    @SerializedName("AAQT=")
    public String sex;

    @SerializedName("AAgMQA===")
    public String sign;

    @SerializedName("AAIDQQYc=")
    public String school;

    @SerializedName("AwQZSAwTFQ===")
    public String perfect;

    @SerializedName("GhIpTwceBEo==")
    public int isBanned;       // 用户是否被禁止

    /**
     * Numeric text that getCharmValue reads back as a long.
     */
    @SerializedName("EAkKXAQ==")
    public String charm;

    @SerializedName("FwASXQ===")
    public String days;

    @SerializedName("ABgGTAYc=")
    public int symbol;

    @SerializedName("AQQKQjYWDU8V=")
    public int realFlag;

    @SerializedName("EhEbXAYGAEItFQ8SFQpc=")
    public int approvalAvatar;

    @SerializedName("EgIfegAEDUsB=")
    public List<String> actTitles;

    @SerializedName("Gg80XAYfDA===")
    public int inRoom;

    @SerializedName("EgYO=")
    public String age;

    /**
     * Set only from the chatBubble key in fromJson and read through getChatBubble.
     */
    @SerializedName("EAkKWisFA0weEQ===")
    private String chatBubble;

    @SerializedName("EhcKWggC=")
    public String avatar;

    /**
     * A count held as text; getPhotoCount parses it.
     */
    @SerializedName("AwkEWgYD=")
    public String photos;

    /** How many users this one follows and how many follow it; whether the Me page shows the union entry and its tip. */
    public int focusCount;
    public int fansCount;
    public boolean showUnion;
    public boolean showUnionTip;


    public UserProfile() {
    }

    /**
     * Builds the profile one key at a time, each guarded by has, so absent keys keep their field
     * defaults. All parsing runs inside one try: the first exception ends it quietly, and the
     * partly filled profile is returned, so callers do not see the declared JSONException from
     * this body.
     */
    public static UserProfile fromJson(JSONObject obj) throws JSONException {
        // Keeps only bits 1 to 3 of the shared static, so the result always lies between 0 and 14;
        // for example 15 becomes 14, 7 becomes 6 and 16 becomes 0.
        SelsaVex.SelsaVex &= 0xe;
        // Runs before the try, so anything it throws reaches the caller. Its value becomes the uid
        // only when obj has no uid key.
        String uid = StringResolver.decode("Qw===");
        UserProfile info = null;
        // 解析userInfo信息
        try {
            // A null obj throws here, inside the try and before info is assigned, so fromJson then
            // returns null.
            uid = obj.has("uid") ? obj.optString("uid") : uid;
            info = new UserProfile();
            info.uid = uid;
            //zone
            if (obj.has("zone")) {
                info.zone = obj.optString("zone");
            }
            //chatBubble
            if (obj.has("chatBubble")) {
                info.chatBubble = obj.optString("chatBubble");
            }
            //uinfo_extra
            if (obj.has("uinfo_extra")) {
                // getJSONObject throws when the value is not an object; the outer catch then stops
                // all parsing below this point.
                String child = obj.getJSONObject("uinfo_extra").toString();
                info.uinfoExtra = GsonUtils.fromJsonClass(child, UserExtraInfo.class);
                // Runs after the zone key is read, so a non-empty zoneName wins. For example, zone
                // "A" with zoneName "B" leaves "B", while an empty zoneName keeps "A".
                if (info.uinfoExtra != null && !TextUtils.isEmpty(info.uinfoExtra.zoneName)) {
                    info.zone = info.uinfoExtra.zoneName;
                }
            }
            if (obj.has("pretty_uid_info")) {
                String prettyUidInfo = obj.getJSONObject("pretty_uid_info").toString();
                info.prettyUidInfo = GsonUtils.fromJsonClass(prettyUidInfo, PrettyUidInfo.class);
            }
            if (obj.has("vip_info")) {
                String vipInfo = obj.getJSONObject("vip_info").toString();
                info.vipInfo = GsonUtils.fromJsonClass(vipInfo, VipInfo.class);
            }
            if (obj.has("view_me")) {
                String viewMe = obj.getJSONObject("view_me").toString();
                info.viewMeInfo = GsonUtils.fromJsonClass(viewMe, ViewMeInfo.class);
            }
            // Same key decoded twice, once for the has check and once for the read.
            if (obj.has(StringResolver.decode("GwgPSgwePl0XAA0aDwxd="))) {
                String badgeInfo = obj.getJSONObject(StringResolver.decode("GwgPSgwePl0XAA0aDwxd=")).toString();
                info.badgeInfo = GsonUtils.fromJsonClass(badgeInfo, HonorInfo.class);
            }
            if (obj.has("noble_level")) {
                // optInt's 0 default applies only when the value is not numeric, since has already
                // confirmed the key exists.
                info.nobleLevel = obj.optInt("noble_level", 0);
            }
            if (obj.has("noble_level_image")) {
                info.nobleLevelImage = obj.optString("noble_level_image", "");
            }
            //hasApplyGuild
            if (obj.has("hasApplyGuild")) {
                info.hasApplyGuild = obj.optBoolean("hasApplyGuild");
            }
            //realFlag
            if (obj.has("real_flag")) {
                info.realFlag = obj.optInt("real_flag");
            }
            //actTitles
            if (obj.has("actTitles")) {
                // The list is created before the loop, so a bad element leaves the entries read
                // before it.
                info.actTitles = new ArrayList<>();
                try {
                    JSONArray act = obj.getJSONArray("actTitles");
                    for (int j = 0; j < act.length(); j++) {
                        // The cast fails for non-string elements, and the inner catch ends the
                        // loop. For example, ["a", 5, "b"] yields just ["a"], and parsing of the
                        // other keys goes on.
                        info.actTitles.add((String) act.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //isBanned
            if (obj.has("isBanned")) {
                info.isBanned = obj.optInt("isBanned");
            }
            //video2UNeedCoins
            if (obj.has("video2UNeedCoins")) {
                info.video2UNeedCoins = obj.optInt("video2UNeedCoins");
            }
            //video2UNeedDefaultCoins
            if (obj.has("video2UNeedDefaultCoins")) {
                info.video2UNeedDefaultCoins = obj.optInt("video2UNeedDefaultCoins");
            }
            //voice2UNeedCoins
            if (obj.has("voice2UNeedCoins")) {
                info.voice2UNeedCoins = obj.optInt("voice2UNeedCoins");
            }
            //im2UNeedCoins
            if (obj.has("im2UNeedCoins")) {
                info.im2UNeedCoins = obj.optInt("im2UNeedCoins");
            }
            //voice2UNeedDefaultCoins
            if (obj.has("voice2UNeedDefaultCoins")) {
                info.voice2UNeedDefaultCoins = obj.optInt("voice2UNeedDefaultCoins");
            }
            //im2UNeedDefaultCoins
            if (obj.has("im2UNeedDefaultCoins")) {
                info.im2UNeedDefaultCoins = obj.optInt("im2UNeedDefaultCoins");
            }
            //imReplyWordLimit
            if (obj.has("imReplyWordLimit")) {
                info.imReplyWordLimit = obj.optInt("imReplyWordLimit");
            }
            //mobile
            if (obj.has("mobile")) {
                info.mobile = obj.optString("mobile");
            }
            if (obj.has("isPresident")) {
                info.isPresident = obj.optBoolean("isPresident");
            }
            if (obj.has("whitelist")) {
                info.whitelist = obj.optInt("whitelist");
            }
            if (obj.has("isEnthusiast")) {
                info.isEnthusiast = obj.optBoolean("isEnthusiast");
            }
            if (obj.has("isRookie")) {
                info.isRookie = obj.optBoolean("isRookie");
            }
            //sex	性别
            if (obj.has("sex")) {
                info.sex = obj.optString("sex");
            }
            //nick
            if (obj.has("nick")) {
                info.nick = obj.optString("nick");
            }
            //sign	签名
            if (obj.has("sign")) {
                info.sign = obj.optString("sign");
            }
            //avatar	头像地址
            if (obj.has("avatar")) {
                info.avatar = obj.optString("avatar");
            }
            //birthday	生日
            if (obj.has("birthday")) {
                info.birthday = obj.optString("birthday");
            }
            //identity
            if (obj.has("identity")) {
                info.identity = obj.optString("identity");
            }
            //school
            if (obj.has("school")) {
                info.school = obj.optString("school");
            }
            //height	身高
            if (obj.has("height")) {
                info.height = obj.optString("height");
            }
            //gradeCode
            if (obj.has(StringResolver.decode("FQAFXQ==="))) {
                info.gradeCode = obj.optString(StringResolver.decode("FQAFXQ==="));
            }
            //scoreCode
            if (obj.has(StringResolver.decode("ABQJXQ==="))) {
                info.scoreCode = obj.optString(StringResolver.decode("ABQJXQ==="));
            }
            //likes
            if (obj.has("likes")) {
                info.likes = obj.optString("likes");
            }
            //songs
            if (obj.has("songs")) {
                info.songs = obj.optString("songs");
            }
            //listen
            if (obj.has("listen")) {
                info.listen = obj.optString("listen");
            }
            //perfect
            if (obj.has("perfect")) {
                info.perfect = obj.optString("perfect");
            }
            //photos
            if (obj.has("photos")) {
                info.photos = obj.optString("photos");
            }
            //age	年龄
            if (obj.has("age")) {
                info.age = obj.optString("age");
            }
            //距離
            if (obj.has("distance")) {
                info.distance = obj.optString("distance");
            }

            if (obj.has("avatar")) {
                info.avatar = obj.optString("avatar");
            }
            if (obj.has("avatar")) {
                info.avatar = obj.optString("avatar");
            }
            if (obj.has("friend")) {
                info.friend = obj.optString("friend");
            }
            if (obj.has("lock")) {
                info.lock = obj.optBoolean("lock");
            }
            //歌手得分
            if (obj.has("singerScore")) {
                info.singerScore = obj.optString("singerScore");
            }
            if (obj.has("levelName")) {
                info.levelName = obj.optString("levelName");
            }
            //原唱排行
            if (obj.has("singerRank")) {
                info.singerRank = obj.optInt("singerRank");
            }
            if (obj.has("approval_avatar")) {
                info.approvalAvatar = obj.optInt("approval_avatar");
            }
            if (obj.has("voice_phone")) {
                info.voicePhone = obj.optInt("voice_phone");
            }
            if (obj.has("video_phone")) {
                info.videoPhone = obj.optInt("video_phone");
            }
            if (obj.has("usong_has_update")) {
                info.usongHasUpdate = obj.optBoolean("usong_has_update");
            }
            if (obj.has("online")) {
                // getJSONArray throws if online is not an array, and that ends all parsing through
                // the outer catch.
                JSONArray online = obj.getJSONArray("online");
                int len = online.length();
                info.online = new int[len];
                try {
                    for (int h = 0; h < len; h++) {
                        // optInt never throws here; a non-numeric element is stored as 0. For
                        // example, [3, "x"] gives {3, 0}.
                        info.online[h] = online.optInt(h);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.has("medal")) {
                JSONArray medal = obj.getJSONArray("medal");
                info.medal = new ArrayList<>();
                try {
                    for (int j = 0; j < medal.length(); j++) {
                        // Same cast rule as actTitles: the first non-string element ends the list.
                        info.medal.add((String) medal.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (obj.has("medalRes")) {
                JSONArray medalRes = obj.getJSONArray("medalRes");
                info.medalRes = new ArrayList<>();
                try {
                    for (int j = 0; j < medalRes.length(); j++) {
                        // medalRes may end up shorter than medal; getMedalList tolerates that.
                        info.medalRes.add((String) medalRes.get(j));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj.has("charm")) {
                info.charm = obj.optString("charm");
            }
            if (obj.has("cost")) {
                info.cost = obj.optString("cost");
            }
            if (obj.has("level")) {
                info.level = obj.optString("level");
            }
            if (obj.has("rid")) {
                info.rid = obj.optString("rid");
            }
            if (obj.has("days")) {
                info.days = obj.optString("days");
            }
            if (obj.has("role")) {
                // Overrides the default of 10 only when the key is present.
                info.role = obj.optInt("role");
            }
            if (obj.has("roomType")) {
                info.roomType = obj.optString("roomType");
            }
            if (obj.has("popular")) {
                info.popular = obj.optString("popular");
            }
            if (obj.has("issub")) {
                info.issub = obj.optString("issub");
            }
            if (obj.has("symbol")) {
                info.symbol = obj.optInt("symbol");
            }
            if (obj.has("tag")) {
                info.tag = obj.optString("tag");
            }
            if (obj.has("avatarFrame")) {
                info.avatarFrame = obj.optString("avatarFrame");
            }
            if (obj.has("carFrame")) {
                info.carFrame = obj.optString("carFrame");
            }
            if (obj.has("carDiyJson")) {
                info.carDiyJson = obj.optString("carDiyJson");
            }
            if (obj.has("in_room")) {
                info.inRoom = obj.optInt("in_room");
            }
            if (obj.has("isAdventureKing")) {
                info.isAdventureKing = obj.optBoolean("isAdventureKing");
            }
            if (obj.has("cp_info")) {
                String cpInfo = obj.getJSONObject("cp_info").toString();
                info.cpInfo = GsonUtils.fromJsonClass(cpInfo, CpInfo.class);
            }
            if (obj.has("constellation")) {
                info.constellation = obj.optString("constellation");
            }
            if (obj.has("regtime")) {
                // getLong throws when the value cannot become a long. The outer catch then skips
                // every later field, including wealth, family, guild and the counts below.
                info.regtime = obj.getLong("regtime");
            }
            if (obj.has("infoBgImg")) {
                info.infoBgImg = obj.getString("infoBgImg");
            }
            if (obj.has("wealthLv")) {
                // Explicit 0 defaults cover values that are present but not numeric.
                info.wealthLv = obj.optInt("wealthLv", 0);
            }
            if (obj.has("wealthExp")) {
                info.wealthExp = obj.optLong("wealthExp", 0);
            }
            if (obj.has("nextWealthLvExp")) {
                info.nextWealthLvExp = obj.optLong("nextWealthLvExp", 0);
            }
            if (obj.has("family")) {
                // Fetched before FamilyInfo is built, so a non-object family value leaves
                // familyInfo null when the outer catch ends parsing.
                JSONObject familyInfo = obj.getJSONObject("family");
                info.familyInfo = new FamilyInfo();
                if (familyInfo.has("family_id")) {
                    // Each family sub-key is optional; absent ones keep FamilyInfo's zero or null
                    // defaults.
                    info.familyInfo.familyId = familyInfo.optInt("family_id");
                }
                if (familyInfo.has("level")) {
                    info.familyInfo.familyLevel = familyInfo.optInt("level");
                }
                if (familyInfo.has("tag")) {
                    info.familyInfo.familyTag = familyInfo.optString("tag");
                }
            }
            if (obj.has("guild")) {
                // Created before the sub-object is fetched, so a non-object guild value leaves an
                // empty GuildInfo behind when the outer catch stops parsing.
                info.guildInfo = new GuildInfo();
                JSONObject guildInfo = obj.getJSONObject("guild");
                // optString gives an empty string, not null, for an absent sub-key, so both guild
                // fields are non-null after this block.
                info.guildInfo.guildTagUrl = guildInfo.optString("guildTagUrl");
                info.guildInfo.guildTag = guildInfo.optString("guildTag");
            }
            if (obj.has("nationalFlag")) {
                info.nationalFlag = obj.optString("nationalFlag");
            }
            // The Me page's counts and union entry (keys chosen for our server stand-in's data).
            info.focusCount = obj.optInt("focusCount");
            // These, like focusCount, are read without a has check; optInt and optBoolean give 0
            // and false when a key is absent.
            info.fansCount = obj.optInt("fansCount");
            info.showUnion = obj.optBoolean("showUnion");
            info.showUnionTip = obj.optBoolean("showUnionTip");
        } catch (Exception e) {
            // ignored; the partly filled profile is returned
        }
        // Reached both after success and after a caught exception. Fields set before the failure
        // remain, and later ones keep their defaults.
        return info;
    }

    public String getAvatarUrl() {
        SelsaVex.SelsaVex &= 0xe;
        return avatar;
    }

    // 获取当前用户的zone
    public String getZone() {
        SelsaVex.SelsaVex &= 0xe;
        return zone;
    }

    public int[] getOnline() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns the array itself, so a caller's writes change this profile's data.
        return online;
    }

    /**
     * 注册7天内为新用户
     *
     * @return 是否新用户
     */
    public boolean isNewUser() {
        SelsaVex.SelsaVex &= 0xe;
        boolean isNew = false;
        // regtime in seconds times 1000 gives milliseconds, to match System.currentTimeMillis.
        long interval = TimeFormatter.daysBetween(regtime * 1000L, System.currentTimeMillis());
        // Any day count up to 7 counts as new, including zero or negative results. For example, 7
        // gives true and 8 gives false.
        if (interval <= 7) {
            isNew = true;
        }
        return isNew;
    }

    public int getApprovalAvatar() {
        SelsaVex.SelsaVex &= 0xe;
        return approvalAvatar;
    }

    public String getChatBubble() {
        SelsaVex.SelsaVex &= 0xe;
        return chatBubble;
    }

    public boolean isIssubscribed() {
        SelsaVex.SelsaVex &= 0xe;
        // The decoded constant is the receiver of equals, so a null issub gives false rather than
        // throwing.
        return StringResolver.decode("Qg===").equals(issub);
    }

    public void setIssub(String sub) {
        SelsaVex.SelsaVex &= 0xe;
        this.issub = sub;
    }

    public boolean isCpBound() {
        SelsaVex.SelsaVex &= 0xe;
        boolean isBound = false;
        if (cpInfo != null) {
            // Only a cpLevelB of exactly 1 counts; a null cpInfo or any other level gives false.
            if (cpInfo.cpLevelB == 1) {
                isBound = true;
            }
        }
        return isBound;
    }

    public long getCharmValue() {
        SelsaVex.SelsaVex &= 0xe;
        // Converts the charm text through StringFormatter.toLongSafe.
        return StringFormatter.toLongSafe(this.charm);
    }

    public String getAvatar() {
        SelsaVex.SelsaVex &= 0xe;
        return avatar;
    }

    public void setAvatar(String avatar) {
        SelsaVex.SelsaVex &= 0xe;
        this.avatar = avatar;
    }

    public List<String> getMedal() {
        SelsaVex.SelsaVex &= 0xe;
        return medal;
    }

    /**
     * Pairs each medal with the medalRes entry at the same index into an UpdateInfo, medal as tag
     * and medalRes as note. For example, medal [a,b,c] with medalRes [x] gives (a,x), (b,no note),
     * (c,no note). The result is a new list each call, empty when medal is null.
     */
    public List<UpdateInfo> getMedalList() {
        SelsaVex.SelsaVex &= 0xe;
        List<String> medal = this.medal;
        List<String> medalRes = this.medalRes;
        List<UpdateInfo> medals = new ArrayList<>();
        if (medal != null) {
            int len = medal.size();
            for (int i = 0; i < len; i++) {
                UpdateInfo info = new UpdateInfo();
                info.tag = medal.get(i);
                // Entries beyond the end of medalRes keep the UpdateInfo's default note.
                if (medalRes != null && medalRes.size() > i) {
                    info.note = medalRes.get(i);
                }
                medals.add(info);
            }
        }
        return medals;
    }

    public int getInRoom() {
        SelsaVex.SelsaVex &= 0xe;
        return inRoom;
    }


    /**
     * Filled field by field in fromJson from the family sub-object, not through Gson. It is also
     * parcelled as id, level, tag in that order.
     */
    public static final class FamilyInfo implements Parcelable {

        @SerializedName("FRMCSwcUPkkdFRU==")
        public int familyId;        //家族ID
        @SerializedName("HwQdSwU==")
        public int familyLevel;     //家族等级
        @SerializedName("BwAM=")
        public String familyTag;    //家族tag

        /**
         * Reads in exactly the order writeToParcel writes: int, int, string. Changing one order
         * without the other shifts every value.
         */
        public FamilyInfo(Parcel in) {
            familyId = in.readInt();
            familyLevel = in.readInt();
            familyTag = in.readString();
        }

        /**
         * Lets Android rebuild FamilyInfo objects and arrays from a Parcel through the Parcel
         * constructor.
         */
        public static final Creator<FamilyInfo> CREATOR = new Creator<FamilyInfo>() {
            @Override
            public FamilyInfo createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new FamilyInfo(in);
            }

            @Override
            public FamilyInfo[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new FamilyInfo[size];
            }
        };
        /**
         * transient, so Java serialization and Gson's default rules skip it, and it is not in the
         * parcel; it always starts at 300.
         */
        public transient long baseTimeout = 300;

        /**
         * Adds baseTimeout, extraTimeout and the argument, then logs the total. With the defaults
         * and extraDelay 100, the result is 300 + 400 + 100 = 800.
         */
        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long extraTimeout = 400;

        /**
         * Passes the time, a fresh StringBuilder and a decoded suffix to Logger4.log under a fixed
         * tag string.
         */
        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            // 0 means the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(familyId);
            dest.writeInt(familyLevel);
            dest.writeString(familyTag);
        }

        public FamilyInfo() {
        }
    }

    /**
     * fromJson fills it from the guild sub-object's guildTagUrl and guildTag; it is parcelled as
     * URL then tag.
     */
    public static final class GuildInfo implements Parcelable {
        @SerializedName("FBQCQg0kAEknBhU==")
        public String guildTagUrl;
        @SerializedName("FBQCQg0kAEk==")
        public String guildTag;//公会tag

        public GuildInfo() {
        }

        /**
         * Same sum as in FamilyInfo: 300 + 400 + extraDelay with the defaults, logged before
         * returning.
         */
        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long baseTimeout = 300;
        public transient long extraTimeout = 400;

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            // Must stay in the order the Parcel constructor reads: guildTagUrl, then guildTag.
            dest.writeString(guildTagUrl);
            dest.writeString(guildTag);
        }

        public GuildInfo(Parcel in) {
            guildTagUrl = in.readString();
            guildTag = in.readString();
        }

        public static final Creator<GuildInfo> CREATOR = new Creator<GuildInfo>() {
            @Override
            public GuildInfo createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new GuildInfo(in);
            }

            @Override
            public GuildInfo[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new GuildInfo[size];
            }
        };
    }

    /**
     * Filled by GsonUtils from the cp_info sub-object. As a Parcelable it writes all of its
     * fields, with cpDetail last.
     */
    public static final class CpInfo implements Parcelable {
        @SerializedName("AQgFSTYZBQ===")
        public int cpRank;
        @SerializedName("ABYOSx0vF08eARw==")
        public long cpTime;
        @SerializedName("AQgFSTYeAEMX=")
        public String cpCreatedAt;
        @SerializedName("GhI0SAUREkY==")
        public int cpLevelA;
        /**
         * isCpBound treats a value of 1 here as a bound couple.
         */
        @SerializedName("GhI0TxobPk0C=")
        public int cpLevelB;
        @SerializedName("GhI0XAgUCEEtEgsWBA===")
        public boolean cpFlagA;
        @SerializedName("GhI0WAAUBEEtEgsWBA===")
        public boolean cpFlagB;
        @SerializedName("GhI5TwcbKUcWEBwd=")
        public boolean cpFlagC;
        /**
         * Private, so it is reached only through getCpDetail and setCpDetail; it is written last
         * in the parcel as a nested Parcelable.
         */
        @SerializedName("EBE0Qh8vCEAUGw===")
        private CpDetail cpDetail;
        @SerializedName("BhMHcQ8CDkAG=")
        public String cpPartner;
        @SerializedName("BhMHcRsVEkEHBhoW=")
        public String cpBadge;
        @SerializedName("EBE0RgYdBF4TExwsAww==")
        public String cpIcon;
        @SerializedName("EBE0Tx8RFU8A=")
        public String cpTitle;
        @SerializedName("EBE0QAATCg===")
        public String cpNote;
        @SerializedName("EhcKWggCJ1wTGRw==")
        public String cpUrl;
        @SerializedName("EBE0Rw0==")
        public int cpStatus;
        @SerializedName("EBE0QwYeFUYtBhgdCg===")
        public int cpExp;
        @SerializedName("EBE0TA4vAkYTAA===")
        public String cpNameA;
        @SerializedName("EBE0WwAU=")
        public int cpScore;
        @SerializedName("EBE0SggJEg===")
        public int cpGiftCount;

        public CpInfo() {
        }

        public CpDetail getCpDetail() {
            SelsaVex.SelsaVex &= 0xe;
            return cpDetail;
        }

        public long getCpTime() {
            SelsaVex.SelsaVex &= 0xe;
            return cpTime;
        }

        public transient long baseTimeout = 300;
        public transient long extraTimeout = 400;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public void setCpTitle(String text) {
            SelsaVex.SelsaVex &= 0xe;
            cpTitle = text;
        }

        public void setCpDetail(CpDetail detail) {
            SelsaVex.SelsaVex &= 0xe;
            cpDetail = detail;
        }

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }


        public void setCpNote(String text) {
            SelsaVex.SelsaVex &= 0xe;
            cpNote = text;
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        public void setCpScore(int score) {
            SelsaVex.SelsaVex &= 0xe;
            cpScore = score;
        }

        public void setCpTime(long time) {
            SelsaVex.SelsaVex &= 0xe;
            cpTime = time;
        }

        public void setCpPartner(String partner) {
            SelsaVex.SelsaVex &= 0xe;
            cpPartner = partner;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(cpStatus);
            dest.writeInt(cpScore);
            dest.writeInt(cpRank);
            dest.writeLong(cpTime);
            dest.writeInt(cpGiftCount);
            dest.writeInt(cpExp);
            dest.writeString(cpNameA);
            dest.writeString(cpIcon);
            dest.writeString(cpTitle);
            dest.writeString(cpNote);
            dest.writeString(cpCreatedAt);
            dest.writeString(cpPartner);
            dest.writeString(cpBadge);
            dest.writeInt(cpLevelA);
            dest.writeInt(cpLevelB);
            dest.writeString(cpUrl);
            // Booleans travel as one byte each, 1 or 0, and are read back as true for any non-zero
            // byte.
            dest.writeByte((byte) (cpFlagA ? 1 : 0));
            dest.writeByte((byte) (cpFlagB ? 1 : 0));
            dest.writeByte((byte) (cpFlagC ? 1 : 0));
            // flags are passed through so the nested CpDetail is written with the same write
            // flags.
            dest.writeParcelable(cpDetail, flags);
        }

        /**
         * Mirrors writeToParcel field for field; a field added to one side must be added at the
         * same position on the other.
         */
        public CpInfo(Parcel in) {
            this.cpStatus = in.readInt();
            this.cpScore = in.readInt();
            this.cpRank = in.readInt();
            this.cpTime = in.readLong();
            this.cpGiftCount = in.readInt();
            this.cpExp = in.readInt();
            this.cpNameA = in.readString();
            this.cpIcon = in.readString();
            this.cpTitle = in.readString();
            this.cpNote = in.readString();
            this.cpCreatedAt = in.readString();
            this.cpPartner = in.readString();
            this.cpBadge = in.readString();
            this.cpLevelA = in.readInt();
            this.cpLevelB = in.readInt();
            this.cpUrl = in.readString();
            this.cpFlagA = in.readByte() != 0;
            this.cpFlagB = in.readByte() != 0;
            this.cpFlagC = in.readByte() != 0;
            // Supplying CpDetail's class loader lets the Parcel find CpDetail's CREATOR when
            // rebuilding the nested object.
            this.cpDetail = in.readParcelable(CpDetail.class.getClassLoader());
        }

        public static final Creator<CpInfo> CREATOR = new Creator<CpInfo>() {
            @Override
            public CpInfo createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new CpInfo(in);
            }

            @Override
            public CpInfo[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new CpInfo[size];
            }
        };

        /**
         * Nested detail of a couple entry, filled by Gson inside CpInfo and parcelled in the order
         * id, time, name, expiry.
         */
        public static final class CpDetail implements Parcelable {
            public transient long baseTimeout = 300;
            public transient long extraTimeout = 400;
            @SerializedName("HQAGSw===")
            private String detailName;
            @SerializedName("HQQTWjYDAkEAEQ===")
            private long detailExpire;
            @SerializedName("AAIEXAw==")
            private long detailTime;
            @SerializedName("Hxc==")
            private int detailId;

            public CpDetail() {
            }

            public long computeTimeout(long extraDelay) {
                SelsaVex.SelsaVex &= 0xe;
                long totalDelay = baseTimeout + extraTimeout + extraDelay;
                logTimeout(totalDelay);
                return totalDelay;
            }

            public void logTimeout(long time) {
                SelsaVex.SelsaVex &= 0xe;
                String suffix = StringResolver.decode("OiY+bycx=");
                Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
            }

            public static final Creator<CpDetail> CREATOR = new Creator<CpDetail>() {
                @Override
                public CpDetail createFromParcel(Parcel in) {
                    SelsaVex.SelsaVex &= 0xe;
                    return new CpDetail(in);
                }

                @Override
                public CpDetail[] newArray(int size) {
                    SelsaVex.SelsaVex &= 0xe;
                    return new CpDetail[size];
                }
            };

            public int getDetailId() {
                SelsaVex.SelsaVex &= 0xe;
                return detailId;
            }

            public String getDetailName() {
                SelsaVex.SelsaVex &= 0xe;
                return detailName;
            }

            @Override
            public int describeContents() {
                SelsaVex.SelsaVex &= 0xe;
                return 0;
            }

            public void setDetailId(int id) {
                SelsaVex.SelsaVex &= 0xe;
                detailId = id;
            }

            public void setDetailName(String detailName) {
                SelsaVex.SelsaVex &= 0xe;
                this.detailName = detailName;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                SelsaVex.SelsaVex &= 0xe;
                // Order must match the Parcel constructor: detailId, detailTime, detailName,
                // detailExpire.
                dest.writeInt(detailId);
                dest.writeLong(detailTime);
                dest.writeString(detailName);
                dest.writeLong(detailExpire);
            }

            public CpDetail(Parcel in) {
                // Reads back in the write order: int, long, string, long.
                detailId = in.readInt();
                detailTime = in.readLong();
                detailName = in.readString();
                detailExpire = in.readLong();
            }
        }
    }


    public void setNick(String nick) {
        SelsaVex.SelsaVex &= 0xe;
        this.nick = nick;
    }

    public void setUid(int uid) {
        SelsaVex.SelsaVex &= 0xe;
        // Stores the decimal text of the int, for example 42 becomes "42", so getUidValue can
        // parse it back.
        this.uid = "" + uid;
    }

    public void setSex(int sex) {
        SelsaVex.SelsaVex &= 0xe;
        // Kept as text like the JSON sex value; getSexCode parses it back.
        this.sex = "" + sex;
    }

    public void setFriend(int friend) {
        SelsaVex.SelsaVex &= 0xe;
        // Stored as text; getFriendCount parses it back.
        this.friend = "" + friend;
    }

    public void setRole(int role) {
        SelsaVex.SelsaVex &= 0xe;
        this.role = role;
    }

    public void setRank(int rank) {
        SelsaVex.SelsaVex &= 0xe;
        this.rank = rank;
    }

    public int getRank() {
        SelsaVex.SelsaVex &= 0xe;
        return rank;
    }

    public String getAvatarOrDefault() {
        SelsaVex.SelsaVex &= 0xe;
        return TextUtils.isEmpty(avatar) ?
                avatar :
                avatar;
    }

    public int getRole() {
        SelsaVex.SelsaVex &= 0xe;
        return role;
    }

    public String getRoomType() {
        SelsaVex.SelsaVex &= 0xe;
        return roomType;
    }

    public int getUidValue() {
        SelsaVex.SelsaVex &= 0xe;
        // Empty text or the decoded sentinel gives 0; anything else goes to Integer.parseInt. For
        // example, "123" gives 123 and null gives 0, while "12a" or text beyond the int range
        // throws NumberFormatException to the caller.
        return TextUtils.isEmpty(uid) || uid.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(uid);
    }

    public int getSexCode() {
        SelsaVex.SelsaVex &= 0xe;
        // Same rule as getUidValue: empty or the sentinel gives 0, otherwise the text is parsed
        // and non-numeric text throws.
        return TextUtils.isEmpty(sex) || sex.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(sex);
    }

    public int getGradeCode() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses gradeCode with the same empty-or-sentinel rule as getUidValue.
        return TextUtils.isEmpty(gradeCode) || gradeCode.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(gradeCode);
    }

    public int getScoreCode() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses scoreCode by the same rule.
        return TextUtils.isEmpty(scoreCode) || scoreCode.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(scoreCode);
    }

    public int getFriendCount() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses friend by the same rule; setFriend writes the text this reads.
        return TextUtils.isEmpty(friend) || friend.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(friend);
    }

    public int getRid() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses the room id text by the same rule; a rid beyond the int range throws.
        return TextUtils.isEmpty(rid) || rid.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(rid);
    }


    public String getPopularText() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses as a long, unlike its sibling accessors, and checks emptiness with
        // StringFormatter.isEmpty before TextFormatter.formatCount builds the display text.
        long anchorLv = StringFormatter.isEmpty(popular) || popular.equals(StringResolver.decode("HRQHQg===")) ? 0L : Long.parseLong(popular);
        return TextFormatter.formatCount(anchorLv);
    }

    public int getPhotoCount() {
        SelsaVex.SelsaVex &= 0xe;
        // Parses photos by the same empty-or-sentinel rule.
        return TextUtils.isEmpty(photos) || photos.equals(StringResolver.decode("HRQHQg===")) ? 0 : Integer.parseInt(photos);
    }

    public String getSign() {
        SelsaVex.SelsaVex &= 0xe;
        return sign;
    }

    public String getNick() {
        SelsaVex.SelsaVex &= 0xe;
        return nick;
    }

    /**
     * Filled by GsonUtils from pretty_uid_info; getDisplayExpire chooses between its two expiry
     * fields.
     */
    public static final class PrettyUidInfo implements Serializable {
        @SerializedName("BggP=")
        public String prettyNote;
        @SerializedName("HwQdSwU==")
        public int prettyUid;

        @SerializedName("FhkbRxsVPlobGRw==")
        private String expireText;      //到期文案
        @SerializedName("FhkbRxsVPlobGRwsEh9PBAA==")
        private long expireTime;        //到期时间

        public String getDisplayExpire() {
            SelsaVex.SelsaVex &= 0xe;
            // A positive expireTime, in seconds, is turned into milliseconds and formatted. Zero
            // or negative falls back to expireText, for example 0 gives the stored text even if it
            // is null.
            if(expireTime > 0){
                return TimeFormatter.formatFullDateTime(expireTime * 1000L);
            }
            return expireText;
        }

        public transient long baseTimeout = 300;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long extraTimeout = 400;

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }
    }

    /**
     * Filled by Gson from vip_info. Only vipLevel has an accessor; the other fields are private
     * and have no getters.
     */
    public static final class VipInfo implements Serializable {
        public transient long baseTimeout = 300;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long extraTimeout = 400;

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }

        @SerializedName("BQgbcR0ZEQ===")
        private String vipName;             //名字
        @SerializedName("ABQbSxsvDUcZESYdFAY==")
        private int vipExpire;
        @SerializedName("EAkKWjYTDlsCGxcsDx5D=")
        private int vipMonths;
        @SerializedName("GhI0WAAA=")
        private int vipLevel;

        public int getVipLevel() {
            SelsaVex.SelsaVex &= 0xe;
            return vipLevel;
        }
    }

    /**
     * Derives a star sign from the second and third parts of dateStr, read as month and day, and
     * stores it in constellation before returning it. Null or short input returns the capricornus
     * string without touching the field.
     */
    public String getConstellation(String dateStr) {
        SelsaVex.SelsaVex &= 0xe;
        if (dateStr == null) {
            return ResourceUtils.getString(R.string.iguana_capricornus);
        }
        Strategycentertadvappinfo.requireInstance();
        // The separator is decoded at run time; fewer than three parts means no month and day can
        // be read.
        String[] tempStr = dateStr.split(StringResolver.decode("Xg==="));
        if (tempStr.length < 3) {
            return ResourceUtils.getString(R.string.iguana_capricornus);
        }
        // Integer.parseInt throws on non-numeric month or day text, and that exception reaches the
        // caller.
        int month = Integer.parseInt(tempStr[1]);
        int date = Integer.parseInt(tempStr[2]);
        // Each case compares the day with the last day of the earlier sign. For example, month 3
        // and day 25 is past 20, so the aries string is chosen, while month 3 and day 20 gives
        // pisces.
        switch (month) {
            case 1: {
                if (date <= 19)
                    constellation = ResourceUtils.getString(R.string.iguana_capricornus);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_aquarius);
            }
            break;
            case 2: {
                if (date <= 18)
                    constellation = ResourceUtils.getString(R.string.iguana_aquarius);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_pisces);
            }
            break;
            case 3: {
                if (date <= 20)
                    constellation = ResourceUtils.getString(R.string.iguana_pisces);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_aries);
            }
            break;
            case 4: {
                if (date <= 19)
                    constellation = ResourceUtils.getString(R.string.iguana_aries);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_taurus);
            }
            break;
            case 5: {
                if (date <= 20)
                    constellation = ResourceUtils.getString(R.string.iguana_taurus);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_gemini);
            }
            break;
            case 6: {
                if (date <= 21)
                    constellation = ResourceUtils.getString(R.string.iguana_gemini);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_cancer);
            }
            break;
            case 7: {
                if (date <= 22)
                    constellation = ResourceUtils.getString(R.string.iguana_cancer);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_leo);
            }
            break;
            case 8: {
                if (date <= 22)
                    constellation = ResourceUtils.getString(R.string.iguana_leo);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_virgo);
            }
            break;
            case 9: {
                if (date <= 22)
                    constellation = ResourceUtils.getString(R.string.iguana_virgo);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_libra);
            }
            break;
            case 10: {
                if (date <= 23)
                    constellation = ResourceUtils.getString(R.string.iguana_libra);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_scorpio);
            }
            break;
            case 11: {
                if (date <= 21)
                    constellation = ResourceUtils.getString(R.string.iguana_scorpio);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_sagittarius);
            }
            break;
            case 12: {
                if (date <= 21)
                    constellation = ResourceUtils.getString(R.string.iguana_sagittarius);
                else
                    constellation = ResourceUtils.getString(R.string.iguana_capricornus);
            }
            break;
        }
        // A month outside 1 to 12 matches no case, so the field's current value is returned
        // unchanged.
        return constellation;

    }

    /**
     * Parses every element in order through fromJson; an empty array gives an empty list.
     */
    public static List<UserProfile> parseList(JSONArray jsonArray) throws JSONException {
        SelsaVex.SelsaVex &= 0xe;
        List<UserProfile> userList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws JSONException for a non-object element, which leaves this
            // method and discards the list built so far.
            JSONObject json = jsonArray.getJSONObject(i);
            UserProfile userProfile = UserProfile.fromJson(json);
            userList.add(userProfile);
        }
        return userList;
    }

    /**
     * Filled by GsonUtils from uinfo_extra; fromJson uses its zoneName to replace the profile's
     * zone.
     */
    public static final class UserExtraInfo implements Serializable {

        @SerializedName("EQ4PVw===")
        public String extraNote;

        @SerializedName("AggP=")
        public int stayDays;

        @SerializedName("FQI0XggECQ===")
        public String imageUrl;

        @SerializedName("GQ4J=")
        public String levelTitle;

        @SerializedName("AwAfRls==")
        public String cityName;

        @SerializedName("AAwERQw==")
        public String bgColor;

        @SerializedName("FxMCQAI==")
        public String frameImage;

        @SerializedName("EQ4PVwsFCEIWHRcU=")
        public String ticketId;

        public transient long baseTimeout = 300;
        public transient long extraTimeout = 400;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }

        /**
         * The location getters return the fields exactly as Gson stored them, null when the JSON
         * lacked them.
         */
        public String getHometown() {
            SelsaVex.SelsaVex &= 0xe;
            return hometown;
        }

        public String getProvinceName() {
            SelsaVex.SelsaVex &= 0xe;
            return provinceName;
        }

        public String getCityName() {
            SelsaVex.SelsaVex &= 0xe;
            return cityName;
        }

        public String getCountyName() {
            SelsaVex.SelsaVex &= 0xe;
            return countyName;
        }

        public String getStreetName() {
            SelsaVex.SelsaVex &= 0xe;
            return streetName;
        }

        public String getPostCode() {
            SelsaVex.SelsaVex &= 0xe;
            return postCode;
        }

        @SerializedName("AwQf=")
        public String extraFlag;

        @SerializedName("AwAfRlg==")
        public String provinceName;

        @SerializedName("AwAfRlo==")
        public String countyName;

        @SerializedName("AwAfRl0==")
        public String streetName;

        @SerializedName("AwAfRlw==")
        public String postCode;

        @SerializedName("FxQZTx0ZDkA==")
        public int guestLevel;

        @SerializedName("EA4FWgweFQ===")
        public String visitCount;

        @SerializedName("AhQOXTYEGF4X=")
        public int scoreLevel;

        @SerializedName("AhQOXR0ZDkA==")
        public String regionTag;
        @SerializedName("EA4eQB0CGA===")
        public String fromPlace;

        @SerializedName("FwQNTxwcFXECFQ0b=")
        public String hometown;

        @SerializedName("FwQNTxwcFXECFQ0bPh9LBAA==")
        public String workplace;

        /**
         * When non-empty, fromJson copies this over UserProfile.zone.
         */
        @SerializedName("EhMOTw===")
        public String zoneName;

        @SerializedName("FRMCSwcUPkkdFRU==")
        public String sourceTag;

    }

    public void setApprovalAvatar(int approvalAvatar) {
        SelsaVex.SelsaVex &= 0xe;
        this.approvalAvatar = approvalAvatar;
    }

    /**
     * Filled by GsonUtils from the view_me sub-object.
     */
    public static final class ViewMeInfo implements Serializable {
        @SerializedName("HQQccR8ZBFktGgwe=")
        public String viewTitle;
        @SerializedName("Bw4fTwUvF0cXAyYdFAY==")
        public String viewDesc;

        public transient long baseTimeout = 300;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long extraTimeout = 400;

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }
    }

    /**
     * Filled by Gson from a sub-object whose key is decoded at run time. The getters expose name,
     * level, rank and score; icon and count have no accessor.
     */
    public static final class HonorInfo implements Serializable {
        @SerializedName("HA8HRwcV=")
        private String honorName;
        @SerializedName("AQAFRQAeBg===")
        private String honorIcon;
        @SerializedName("HA8HRwcVPl4dBAwD=")
        private int honorLevel;
        @SerializedName("AQAFRQAeBnECGwkGEQ===")
        private int honorRank;
        @SerializedName("AQQNWxoVPk8RFxYAFQ===")
        private int honorScore;
        @SerializedName("EgIfcRsRD0UbGh4==")
        private int honorCount;

        public String getHonorName() {
            SelsaVex.SelsaVex &= 0xe;
            return honorName;
        }

        public int getHonorLevel() {
            SelsaVex.SelsaVex &= 0xe;
            return honorLevel;
        }

        public int getHonorRank() {
            SelsaVex.SelsaVex &= 0xe;
            return honorRank;
        }

        public int getHonorScore() {
            SelsaVex.SelsaVex &= 0xe;
            return honorScore;
        }

        public transient long baseTimeout = 300;

        public long computeTimeout(long extraDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseTimeout + extraTimeout + extraDelay;
            logTimeout(totalDelay);
            return totalDelay;
        }

        public transient long extraTimeout = 400;

        public void logTimeout(long time) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
        }
    }

    /** 1 while the user's seat has the microphone closed (copied from the seat when the card opens). */
    public int micClosed;

    /** The user's state as the server sends it (2: the user can be messaged). */
    public int status;

    /**
     * Unlike every other method here, this one leaves SelsaVex.SelsaVex untouched.
     */
    public int getStatus() {
        return status;
    }
}
