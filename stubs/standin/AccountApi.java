package standin;

/** Stand-in endpoints: Account and money (issue 9). */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StandIn s) {
    }
}
