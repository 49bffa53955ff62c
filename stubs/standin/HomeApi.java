package standin;

/** Stand-in endpoints: Home, news and learning pages and the outside feeds (issue 4). */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StandIn s) {
    }
}
