/*
 * writeToParcel and CREATOR must handle the fields in the same order (name, code, then checked),
 * since a Parcel is read back by position; adding a field means changing both.
 */
package com.norratra.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name and code with a checked flag (the index switcher's rows), passed between screens in a Parcel.
 */
public class StringCheckModel implements Parcelable {
    private String name;
    private String code;
    private boolean checked;

    public static final Creator<StringCheckModel> CREATOR = new Creator<StringCheckModel>() {
        @Override
        public StringCheckModel createFromParcel(Parcel p) {
            StringCheckModel model = new StringCheckModel();
            model.setName(p.readString());
            model.setCode(p.readString());
            // checked travels as an int, 1 or 0; any non-zero value reads as true.
            model.setChecked(p.readInt() != 0);
            return model;
        }

        @Override
        public StringCheckModel[] newArray(int size) {
            // Parcel calls this when it reads back an array of these.
            return new StringCheckModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        // 0: nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // writeString and readString both carry null, so a null name or code comes back null.
        p.writeString(name);
        p.writeString(code);
        p.writeInt(checked ? 1 : 0);
    }
}
