/*
 * Gson type token that captures List<CpMessageBody> so requestBanners can read the banner list.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class BannerListTypeToken : TypeToken<List<CpMessageBody>>() {}
