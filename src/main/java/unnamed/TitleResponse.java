package unnamed;

/** The user card's answer about the user's membership title: its icon and its text. */
public class TitleResponse {
    private TitleInfo titleInfo;

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    public static class TitleInfo {
        private String titleIcon;
        private String titleText;

        public String getTitleIcon() {
            return titleIcon;
        }

        public String getTitleText() {
            return titleText;
        }
    }
}
