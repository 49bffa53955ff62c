/*
 * Plain int constants. NEWS_LIST and CONTRACT_LIST are aliases, so NEWS_LIST is sent as POST and
 * CONTRACT_LIST as GET.
 */
package com.norratra.api;

/**
 * Request kinds that NetworkClient.request takes: 0 GET, 1 POST, 2 simple GET. The list pages name
 * the kind after what they fetch.
 */
public final class HttpMethod {
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int DEFAULT = 2;
    public static final int NEWS_LIST = POST;
    public static final int CONTRACT_LIST = GET;

    private HttpMethod() {
    }
}
