package standin;

/** Stand-in endpoints: Futures and stock chart lines (issue 6). */
final class ChartApi {
    private ChartApi() {
    }

    static void register(StandIn s) {
    }
}
