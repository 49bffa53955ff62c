package standin;

/** Stand-in endpoints: Stock options (issue 8). */
final class OptionApi {
    private OptionApi() {
    }

    static void register(StandIn s) {
    }
}
