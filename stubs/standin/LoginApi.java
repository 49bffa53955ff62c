package standin;

/** Stand-in endpoints: Login, registration, passwords (issue 3). */
final class LoginApi {
    private LoginApi() {
    }

    static void register(StandIn s) {
    }
}
