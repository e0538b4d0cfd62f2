package unnamed;

import java.io.Serializable;

/**
 * A country as the server lists it: its id, its name, its name in the second language and its
 * flag.
 */
public class CountryInfo implements Serializable {
    public int countryId;
    public String name;
    public String secondaryName;
    public String iconUrl;

    public String getName() {
        return name;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The index letter shown above this row, and whether this row shows it. */
    public String key;
    public boolean keyVisible;
}
