package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a message row.
 */
public class MessagePartModel implements Serializable {
}
