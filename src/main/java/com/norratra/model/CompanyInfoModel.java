package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a listed company's profile.
 */
public class CompanyInfoModel implements Serializable {
}
