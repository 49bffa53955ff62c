package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a futures news item.
 */
public class FutureNewsBean implements Serializable {
}
