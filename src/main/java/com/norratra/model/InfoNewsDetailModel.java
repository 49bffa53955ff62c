package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: an info news article.
 */
public class InfoNewsDetailModel implements Serializable {
}
