package unnamed;

/** One tab of the first-recharge offer, as the server lists it: its title. */
public class RechargeItem {
    public String title;

    public String getTitle() {
        return title;
    }
}
