package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: an info news row.
 */
public class InfoNewsModel implements Serializable {
}
