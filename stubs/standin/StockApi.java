package standin;

/** Stand-in endpoints: Stocks: quotes, watch list, search, strategies, holdings (issue 7). */
final class StockApi {
    private StockApi() {
    }

    static void register(StandIn s) {
    }
}
