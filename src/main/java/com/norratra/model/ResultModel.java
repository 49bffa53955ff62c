package com.norratra.model;

/**
 * Outcome of a reply's envelope: done when its code is "200", else the server's message.
 */
public class ResultModel {
    private boolean done;
    private String message;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
