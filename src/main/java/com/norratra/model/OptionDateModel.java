package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: an option cycle with its amounts.
 */
public class OptionDateModel implements Serializable {
}
