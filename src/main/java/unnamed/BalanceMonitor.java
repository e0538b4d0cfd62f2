package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners each balance the app learns (BalanceManager reports every fetch): the kind
 * of balance, the bean and diamond balances, the answer's code and message.
 */
public final class BalanceMonitor {

    public interface Listener {
        void onBalanceChanged(int type, long beanBalance, long diamondBalance, int flag, String message);
    }

    private static final BalanceMonitor INSTANCE = new BalanceMonitor();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static BalanceMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyBalance(int type, long beanBalance, long diamondBalance, int flag, String message) {
        for (Listener listener : listeners) {
            listener.onBalanceChanged(type, beanBalance, diamondBalance, flag, message);
        }
    }
}
