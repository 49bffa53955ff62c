/*
 * Groups a named list of FutureModel contracts into one Serializable bean; the list reference is
 * stored and returned as given, and both fields stay null until set.
 */
package com.norratra.model.future;

import java.io.Serializable;
import java.util.List;

public class FutureModelWrap implements Serializable {
    private List<FutureModel> futures;
    private String name;

    public List<FutureModel> getFutures() {
        return futures;
    }

    public String getName() {
        return name;
    }

    public void setFutures(List<FutureModel> futures) {
        this.futures = futures;
    }

    public void setName(String name) {
        this.name = name;
    }
}
