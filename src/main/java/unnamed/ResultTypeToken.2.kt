package unnamed

import com.google.gson.reflect.TypeToken

// Gson type token for VipInfo
class ResultTypeToken : TypeToken<VipInfo>()
