package standin;

/** Stand-in endpoints: Futures contracts, quotes, orders and positions (issue 5). */
final class FuturesApi {
    private FuturesApi() {
    }

    static void register(StandIn s) {
    }
}
