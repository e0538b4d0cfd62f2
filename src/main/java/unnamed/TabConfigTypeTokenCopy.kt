/*
 * Captures the same nullable TabConfigData type as TabConfigTypeToken.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class TabConfigTypeTokenCopy : TypeToken<TabConfigData?>()
