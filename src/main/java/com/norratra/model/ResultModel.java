/*
 * Plain mutable holder: done, code and message are set separately, so nothing keeps done in step
 * with code, and whoever fills it must set all three. Unlike the Gson beans, it is not
 * Serializable.
 */
package com.norratra.model;

/**
 * Outcome of a reply's envelope: its code, done when that is "200", else the server's message.
 */
public class ResultModel {
    private boolean done;
    private String message;
    private String code;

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

    /** The envelope's code: "200" when done, else the server's reason (e.g. "6001" balance too low). */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
