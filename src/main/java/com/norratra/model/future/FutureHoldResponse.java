package com.norratra.model.future;

/**
 * Gson bean: one page of futures orders.
 */
public class FutureHoldResponse {
}
