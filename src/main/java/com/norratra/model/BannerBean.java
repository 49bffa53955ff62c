/*
 * Carries a banner's image url, its linkUrl and a type string, and can pass between Android
 * components as a Parcelable. writeToParcel writes the three strings, and the Parcel constructor
 * reads them back in the same order: url, linkUrl, type. CREATOR is what the platform calls to
 * rebuild instances.
 */
package com.norratra.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    private String url;
    private String linkUrl;

    /**
     * Read order must match writeToParcel exactly; adding a field means adding it at the same
     * position in both.
     */
    protected BannerBean(Parcel in) {
        url = in.readString();
        linkUrl = in.readString();
        type = in.readString();
    }

    public BannerBean(String url, String linkUrl,String type) {
        this.url = url;
        this.linkUrl = linkUrl;
        this.type=type;
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(linkUrl);
        parcel.writeString(type);

    }


}
