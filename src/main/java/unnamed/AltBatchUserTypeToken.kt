/*
 * Gives Gson the full generic type of the batch user response.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class AltBatchUserTypeToken : TypeToken<IguanaUserInfo.BatchUserRes>()
