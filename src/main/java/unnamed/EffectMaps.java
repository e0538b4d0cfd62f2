package unnamed;

import android.graphics.Color;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import sak.ipa.rty.R;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The values a gift effect puts into its animation, read from the gift's effect data: images
 * (first) and texts (second), each under the tag of its slot.
 */
public final class EffectMaps {

    private EffectMaps() {
    }

    /** The entries of a gift effect's data: the JSON array itself, or the array an object holds; null when it holds none. */
    private static JSONArray entriesOf(String effectData) throws JSONException {
        Object value = new JSONTokener(effectData).nextValue();
        return value instanceof JSONArray ? (JSONArray) value : ((JSONObject) value).optJSONArray(StringDecoder.decode("GgwKSQwDK10dGg==="));
    }

    /**
     * The image and text values (first, second) of a gift effect's data: the entries of a JSON
     * array, or of the array an object holds, each an image or a text put under its tag, the
     * layout the room banners use. Null when the data holds neither or can't be read.
     */
    public static MapPair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> parseEffectMaps(String effectData) {
        try {
            JSONArray entries = entriesOf(effectData);
            if (entries == null) {
                return null;
            }
            HashMap<String, AnimPlayer.ImageInfo> images = new HashMap<>();
            HashMap<String, AnimPlayer.TextInfo> texts = new HashMap<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String type = entry.optString(StringDecoder.decode("BxgbSw==="), "");
                String tag = entry.optString(StringDecoder.decode("GAQS="), "");
                String content = entry.optString(StringDecoder.decode("EA4FWgweFQ==="), "");
                int width = entry.optInt(StringDecoder.decode("BAgPWgE=="), 0);
                int height = entry.optInt(StringDecoder.decode("GwQCSQEE="), 0);
                if (type.equals(StringDecoder.decode("GgwM="))) {
                    images.put(tag, new AnimPlayer.ImageInfo(content, width, height));
                } else if (type.equals(StringDecoder.decode("Bxkf="))) {
                    int color = ResourceUtils.getColor(Strategycentertadvappinfo.requireInstance(), R.color.iguana_pure_white);
                    String colorText = entry.optString(StringDecoder.decode("EA4HQRs=="), "");
                    if (!StringFormatter.isEmpty(colorText)) {
                        color = Color.parseColor(colorText.startsWith(StringDecoder.decode("UA===")) ? colorText : StringFormatter.format(StringDecoder.decode("UEQY="), colorText));
                    }
                    texts.put(tag, new AnimPlayer.TextInfo(content, color, width, height, entry.optInt(StringDecoder.decode("AAgRSw==="), 20)));
                }
            }
            return images.isEmpty() && texts.isEmpty() ? null : MapPair.of(images, texts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The values of a periodic gift's effect (type 3): its three image slots cycle through the
     * comma-separated image addresses of the data (one address fills all three; two give 0, 1, 0)
     * and its text slot shows the gift's name, as the gift preview fills them. The gift id names
     * no slot.
     */
    public static MapPair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> parseGiftEffectMaps(String giftId, String giftName, String effectData) {
        String[] urls = effectData.split(",");
        HashMap<String, AnimPlayer.ImageInfo> images = new HashMap<>();
        String[] slots = {StringResolver.decode("GgwMHw==="), StringResolver.decode("GgwMHA==="), StringResolver.decode("GgwMHQ===")};
        for (int i = 0; i < slots.length; i++) {
            images.put(slots[i], new AnimPlayer.ImageInfo(urls[i < urls.length ? i : 0], 320, 466));
        }
        HashMap<String, AnimPlayer.TextInfo> texts = new HashMap<>();
        texts.put(StringResolver.decode("HQgIRQcRDEs=="), new AnimPlayer.TextInfo(giftName == null ? "" : giftName,
                ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_color_f7e506), 350, 56, 46));
        return MapPair.of(images, texts);
    }

    /**
     * The video values of a gift effect's data, each under the tag of its slot: the entries of the
     * same array parseEffectMaps reads whose type is neither an image nor a text (the data names no
     * other type), each its content's address with its width and height. Empty when there are
     * none; null when the data holds no array or can't be read.
     */
    public static HashMap<String, AnimPlayer.VideoInfo> parseVideoDynamicsJson(String effectData) {
        try {
            JSONArray entries = entriesOf(effectData);
            if (entries == null) {
                return null;
            }
            HashMap<String, AnimPlayer.VideoInfo> videos = new HashMap<>();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String type = entry.optString(StringDecoder.decode("BxgbSw==="), "");
                if (!type.equals(StringDecoder.decode("GgwM=")) && !type.equals(StringDecoder.decode("Bxkf="))) {
                    videos.put(entry.optString(StringDecoder.decode("GAQS="), ""), new AnimPlayer.VideoInfo(entry.optString(StringDecoder.decode("EA4FWgweFQ==="), ""),
                            entry.optInt(StringDecoder.decode("BAgPWgE=="), 0), entry.optInt(StringDecoder.decode("GwQCSQEE="), 0)));
                }
            }
            return videos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
