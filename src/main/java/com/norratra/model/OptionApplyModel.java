package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: option purchase totals.
 */
public class OptionApplyModel implements Serializable {
}
