package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: the capital account summary.
 */
public class CapitlModel implements Serializable {
}
