package com.norratra.model;

/**
 * Holds only a result flag, with no accessors.
 */
public class CertificationModel {
    private boolean result;//是否成功

}
