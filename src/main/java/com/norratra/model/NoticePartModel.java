package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a notice row.
 */
public class NoticePartModel implements Serializable {
}
