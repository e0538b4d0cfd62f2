package unnamed;

import java.util.HashMap;

/** Request parameters for joining a party from a post. */
public final class JoinPartyParams {
    private JoinPartyParams() {
    }

    /** Joins party partyId; position is the post's place in its list. */
    public static HashMap<String, Object> build(int position, String partyId) {
        HashMap<String, Object> params = ApiParams.buildParams("party/join");
        params.put("party_id", partyId);
        params.put("position", position);
        return params;
    }
}
