/*
 * Gson type token that TabConfigRequest uses to read the data block as TabConfigData.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class TabConfigTypeToken : TypeToken<TabConfigData?>()
