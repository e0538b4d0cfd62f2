package unnamed;

import java.util.List;

/** The country list that the server returns for the country choice. */
public class Country {
    public List<CountryItem> list;

    public List<CountryItem> getList() {
        return list;
    }

    /** A country of the list; selectedState 1 marks the one chosen on screen. */
    public static class CountryItem extends CountryInfo {
        public int selectedState;

        public int getSelectedState() {
            return selectedState;
        }
    }
}
