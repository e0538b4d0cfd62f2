package unnamed;

import java.util.List;

/**
 * A room owner's lucky-number setting as the server answers it: what is chosen now (summary) and
 * the prices and numbers that can be chosen (config).
 */
public class LuckyNumData {
    public LuckyNumSummary summary;
    public LuckyNumConfig config;

    public LuckyNumSummary getSummary() {
        return summary;
    }

    public LuckyNumConfig getConfig() {
        return config;
    }

    /** The current choice, and the owner's gold with the icon shown beside it. */
    public static class LuckyNumSummary {
        public long gold;
        public String icon;
        public long selectedPrice;
        public int selectedNum;

        public long getGold() {
            return gold;
        }

        public String getIcon() {
            return icon;
        }

        public long getSelectedPrice() {
            return selectedPrice;
        }

        public int getSelectedNum() {
            return selectedNum;
        }
    }

    public static class LuckyNumConfig {
        public List<PriceOption> priceOptions;
        public List<NumOption> numOptions;

        public List<PriceOption> getPriceOptions() {
            return priceOptions;
        }

        public List<NumOption> getNumOptions() {
            return numOptions;
        }

        /** A price that can be set, by its id. */
        public static class PriceOption {
            public int id;
            public long price;

            public int getId() {
                return id;
            }

            public long getPrice() {
                return price;
            }
        }

        /** A count of lucky numbers that can be set: its id, its label and the count. */
        public static class NumOption {
            public int id;
            public String label;
            public int value;

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
