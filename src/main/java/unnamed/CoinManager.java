package unnamed;

import kotlin.Unit;

/**
 * The user's coins as the gift panel sees them: the last balance BalanceMonitor reported, the
 * check of a send against it, and the one panel listener that is told each new balance.
 */
public final class CoinManager implements BalanceMonitor.Listener {

    /** The counts offered for a gift that has no count options of its own. */
    public static int[] defaultCounts = {1, 10, 99};

    /** What a send may do: nothing to send (no gift or no count), too few coins, or go ahead. */
    public enum CheckResult {
        COIN_NOT_ENOUGH,
        BALANCE_NOT_ENOUGH,
        BOTH_ENOUGH
    }

    public interface BalanceListener {
        void onBalanceChanged(int updateType, long balance, long amount, int welfareAmount, String welfareText);
    }

    private static final CoinManager INSTANCE = new CoinManager();

    /** The bean balance last reported; 0 until one arrives. */
    private long balance;
    private BalanceListener balanceListener;

    private CoinManager() {
        BalanceMonitor.getInstance().addListener(this);
    }

    public static CoinManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the panel listener and asks the server for the balance again. */
    public void setBalanceListener(BalanceListener listener) {
        balanceListener = listener;
        BalanceManager.getInstance().fetchBalance((answered, bean, diamond, code, message) -> Unit.INSTANCE);
    }

    @Override
    public void onBalanceChanged(int type, long beanBalance, long diamondBalance, int flag, String message) {
        balance = beanBalance;
        BalanceListener listener = balanceListener;
        if (listener != null) {
            listener.onBalanceChanged(type, beanBalance, diamondBalance, flag, message);
        }
    }

    public CheckResult checkGift(GiftItem gift, int count) {
        if (gift == null) {
            return CheckResult.COIN_NOT_ENOUGH;
        }
        return check((long) gift.price * count, count);
    }

    public CheckResult checkLuckBox(RoomLevel luckBox, int count) {
        if (luckBox == null) {
            return CheckResult.COIN_NOT_ENOUGH;
        }
        return check((long) luckBox.getPrice() * count, count);
    }

    private CheckResult check(long cost, int count) {
        if (count <= 0) {
            return CheckResult.COIN_NOT_ENOUGH;
        }
        return balance < cost ? CheckResult.BALANCE_NOT_ENOUGH : CheckResult.BOTH_ENOUGH;
    }
}
