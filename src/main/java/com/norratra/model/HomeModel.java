/*
 * Groups three lists (banners, news items and live indices) so they can be set and read as one
 * object.
 */
package com.norratra.model;

import java.util.List;

public class HomeModel {
    /**
     * The fields have no access modifier, so any class in com.norratra.model can read or replace
     * them directly without the setters; each list stays null until set.
     */
    List<BannerModel> bannerList; // 轮播图

    List<NoticePartModel> circularsList; // 快讯

    List<ExponentModel> stockMarketIndexList; // 实时指数

    public List<BannerModel> getBannerList() {
        return bannerList;
    }

    public List<NoticePartModel> getCircularsList() {
        return circularsList;
    }

    public List<ExponentModel> getStockMarketIndexList() {
        return stockMarketIndexList;
    }

    public void setBannerList(List<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCircularsList(List<NoticePartModel> circularsList) {
        this.circularsList = circularsList;
    }

    public void setStockMarketIndexList(List<ExponentModel> stockMarketIndexList) {
        this.stockMarketIndexList = stockMarketIndexList;
    }
}
