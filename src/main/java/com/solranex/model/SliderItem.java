/*
 * Holds a slider image's title, image url and link, and implements Parcelable so it can be passed
 * between Android components.
 */
package com.solranex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a slider. Its link, when set, reads {@code <module>_<id>} (e.g. "listing_3").
 */
public class SliderItem implements Parcelable {
    private String title;
    private String imageUrl;
    private String link;

    public SliderItem() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them; a Parcel is read
     * back strictly in sequence, so changing the order on one side only would put values into the
     * wrong fields.
     */
    protected SliderItem(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        link = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(link);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<SliderItem> CREATOR = new Parcelable.Creator<SliderItem>() {
        @Override
        public SliderItem createFromParcel(Parcel source) {
            return new SliderItem(source);
        }

        @Override
        public SliderItem[] newArray(int size) {
            return new SliderItem[size];
        }
    };
}
