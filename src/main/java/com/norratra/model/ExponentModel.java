/*
 * Holds one index quote and moves it between Android components as a Parcel. writeToParcel writes
 * six strings in a fixed order, and CREATOR reads them back in the same order. On the way back it
 * rebuilds the two change values as BigDecimal and the checked flag as a boolean, so both methods
 * must change together whenever a field is added.
 */
package com.norratra.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ExponentModel implements Parcelable {


    /**
     * 名称
     */
    private String name;
    /**
     * 代码
     */
    private String code;
    /**
     * 最新价
     */
    private String lastPrice;
    /**
     * 涨跌额
     */
    private BigDecimal upDropPrice;
    /**
     * 涨跌幅
     */
    private BigDecimal upDropSpeed;

    /**
     * Not part of the quote values, yet it travels through the Parcel with them.
     */
    private boolean isChecked;

    public static final Creator<ExponentModel> CREATOR = new Creator<ExponentModel>() {
        @Override
        public ExponentModel createFromParcel(Parcel p) {
            ExponentModel model = new ExponentModel();
            model.setName(p.readString());
            model.setCode(p.readString());
            model.setLastPrice(p.readString());
            // Precondition: upDropPrice and upDropSpeed must be set before writing, because the
            // text read here goes straight into new BigDecimal. For 1.25, the parcel holds "1.25"
            // and the rebuilt value keeps a scale of two.
            model.setUpDropPrice(new BigDecimal(p.readString()));
            model.setUpDropSpeed(new BigDecimal(p.readString()));
            // parseBoolean returns true only for "true", ignoring case, so the written "true" or
            // "false" comes back unchanged.
            model.setChecked(Boolean.parseBoolean(p.readString()));
            return model;
        }

        @Override
        public ExponentModel[] newArray(int i) {
            // Returns an array of the requested length filled with nulls, which the Parcel
            // machinery then populates.
            return new ExponentModel[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(name);
        p.writeString(code);
        p.writeString(lastPrice);
        p.writeString(String.valueOf(upDropPrice));
        p.writeString(String.valueOf(upDropSpeed));
        // Writes the flag as the text "true" or "false", which the reader turns back into a
        // boolean.
        p.writeString(isChecked + "");
    }

    public String getCode() {
        return code;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getUpDropPrice() {
        return upDropPrice;
    }

    public BigDecimal getUpDropSpeed() {
        return upDropSpeed;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpDropPrice(BigDecimal upDropPrice) {
        this.upDropPrice = upDropPrice;
    }

    public void setUpDropSpeed(BigDecimal upDropSpeed) {
        this.upDropSpeed = upDropSpeed;
    }
}
