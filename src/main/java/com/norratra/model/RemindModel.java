/*
 * Carries two independent flags read through is-prefixed getters. Both default to false until
 * their setters run, so a fresh instance reports false for each.
 */
package com.norratra.model;

public class RemindModel {

    private boolean hasInsideMessage;
    private boolean hasOutsideMessage;

    public boolean isHasInsideMessage() {
        return hasInsideMessage;
    }

    public boolean isHasOutsideMessage() {
        return hasOutsideMessage;
    }

    public void setHasInsideMessage(boolean hasInsideMessage) {
        this.hasInsideMessage = hasInsideMessage;
    }

    public void setHasOutsideMessage(boolean hasOutsideMessage) {
        this.hasOutsideMessage = hasOutsideMessage;
    }
}
