package com.norratra.model.digiccy;

/**
 * Gson bean: a news-feed item.
 */
public class DigiccyInfoModel {
}
