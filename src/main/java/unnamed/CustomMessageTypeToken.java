package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the CpMessageBody type for decoding type 1500 custom messages.
 */
class CustomMessageTypeToken extends TypeToken<CpMessageBody> {
    public CustomMessageTypeToken(ChatListFragment2 fragment) {}
}
