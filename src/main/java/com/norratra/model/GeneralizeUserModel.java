package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a user brought in by promotion.
 */
public class GeneralizeUserModel implements Serializable {
}
