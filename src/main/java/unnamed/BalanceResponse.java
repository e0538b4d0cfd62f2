package unnamed;

/**
 * The server's answer to a balance query: the account's balance.
 */
public class BalanceResponse {
    public long balance;

    public long getBalance() {
        return balance;
    }
}
