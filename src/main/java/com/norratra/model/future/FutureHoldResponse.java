/*
 * Gson fills both fields; size is read from the reply, not counted from content, which is null
 * when absent.
 */
package com.norratra.model.future;

import java.util.List;

/**
 * Gson bean: one page of futures orders.
 */
public class FutureHoldResponse {
    private List<FutureHoldModel> content;
    /** How many orders this page holds. */
    private int size;

    public List<FutureHoldModel> getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }
}
