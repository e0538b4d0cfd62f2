package unnamed;

import java.util.HashMap;

/** Request parameters of the party pages. */
public final class PartyParams {

    private PartyParams() {
    }

    /** Joining party partyId, shown at position in its list. */
    public static HashMap<String, Object> build(int position, String partyId) {
        HashMap<String, Object> params = ApiParams.buildParams("party/join");
        params.put("party_id", partyId);
        params.put("position", position);
        return params;
    }
}
