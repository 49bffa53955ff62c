package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock news row.
 */
public class NewsModel implements Serializable {
}
