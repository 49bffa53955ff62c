/*
 * Describes a two-level entry: the outer object carries an image, intro text, name and int value,
 * plus a list of ChildBean entries with matching field names. Data only goes in through setters
 * and comes out through getters. Nothing is computed or validated, and both levels implement
 * Serializable.
 */
package com.norratra.model.digiccy;

import java.io.Serializable;
import java.util.List;

public class DigiccyNewHandModel implements Serializable {

    private String image;
    private String intro;
    private String name;
    /**
     * Primitive int, so a value that was never set reads as 0 and can't be told apart from a real
     * zero.
     */
    private int value;
    /**
     * Null until setChild runs; the setter keeps the caller's list reference and getChild hands
     * that same reference back, so edits made through either side show in the model.
     */
    private List<ChildBean> child;

    public List<ChildBean> getChild() {
        return child;
    }

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Serializable, like the parent, so a parent whose child list is non-empty can be serialized
     * as a whole.
     */
    public static class ChildBean implements Serializable {

        /**
         * Typed Object, so any value fits; for serialization to succeed, a non-null value here or
         * in intro must itself be Serializable, or writeObject throws NotSerializableException.
         */
        private Object child;
        private String image;
        private Object intro;
        private String name;
        private int value;

        public Object getChild() {
            return child;
        }

        public String getImage() {
            return image;
        }

        public Object getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public void setChild(Object child) {
            this.child = child;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
