package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a stock news article.
 */
public class NewsDetailModel implements Serializable {
}
