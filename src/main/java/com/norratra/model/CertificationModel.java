package com.norratra.model;

/**
 * The real-name reply: whether the name and ID card were accepted.
 */
public class CertificationModel {
    private boolean result;//是否成功

    public boolean isResult() {
        return result;
    }

}
