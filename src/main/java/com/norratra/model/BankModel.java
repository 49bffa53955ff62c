package com.norratra.model;

import java.io.Serializable;

/**
 * Gson bean: a bound bank card.
 */
public class BankModel implements Serializable {
}
