/*
 * Extends the shared module fields with a listing's contact details, previews, rating, gallery and
 * categories. It implements Parcelable so the whole object can be passed as an intent extra. It
 * meets Favoritable through the getId and getModule it inherits from Module. writeToParcel and the
 * parcel constructor must keep the same field order, because a Parcel is read back strictly in
 * sequence. A new field has to be added at the same position on both sides.
 */
package com.solranex.model.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.solranex.model.Category;
import com.solranex.model.Favoritable;
import com.solranex.model.Geo;
import com.solranex.model.Picture;

import java.util.ArrayList;

/**
 * A listing (a business of the directory). Parcelable: it travels as the "listing" extra.
 */
public class Listing extends Module implements Parcelable, Favoritable {
    private String address;
    private String phone;
    private String website;
    private String longDescription;
    private String videoSnippet;
    private boolean hasDeal;
    private String preview1;
    private String preview2;
    private String preview3;
    private Float rating;
    private ArrayList<Picture> gallery;
    private ArrayList<Category> categories;

    public Listing() {
    }

    /**
     * The unchecked casts of the two serialized lists below are what this suppression covers.
     */
    @SuppressWarnings("unchecked")
    protected Listing(Parcel in) {
        id = in.readLong();
        module = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        detailUrl = in.readString();
        // geo is optional, so a marker byte comes first. A 1 means two doubles follow; a 0 means
        // nothing follows and geo stays null. For example, a listing at 48.85, 2.35 is written as
        // 1, 48.85, 2.35.
        if (in.readByte() != 0) {
            double lat = in.readDouble();
            double lng = in.readDouble();
            geo = new Geo(lat, lng);
        }
        address = in.readString();
        phone = in.readString();
        website = in.readString();
        longDescription = in.readString();
        videoSnippet = in.readString();
        // hasDeal travels as a byte, 1 for true and 0 for false.
        hasDeal = in.readByte() != 0;
        preview1 = in.readString();
        preview2 = in.readString();
        preview3 = in.readString();
        // readValue brings back a boxed Float and keeps null for a listing without a rating,
        // matching the writeValue on the writing side.
        rating = (Float) in.readValue(Float.class.getClassLoader());
        // The gallery and the categories come back through Java serialization, which is why
        // Picture and Category implement Serializable.
        gallery = (ArrayList<Picture>) in.readSerializable();
        categories = (ArrayList<Category>) in.readSerializable();
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getVideoSnippet() {
        return videoSnippet;
    }

    public boolean isHasDeal() {
        return hasDeal;
    }

    public String getPreview1() {
        return preview1;
    }

    public String getPreview2() {
        return preview2;
    }

    public String getPreview3() {
        return preview3;
    }

    /**
     * @return average rating, or null when the listing has no review
     */
    public Float getRating() {
        return rating;
    }

    public ArrayList<Picture> getGallery() {
        return gallery;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(module);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(detailUrl);
        // The presence marker is written before the coordinates so the reader knows whether two
        // doubles follow.
        dest.writeByte((byte) (geo != null ? 1 : 0));
        if (geo != null) {
            dest.writeDouble(geo.getLat());
            dest.writeDouble(geo.getLng());
        }
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(website);
        dest.writeString(longDescription);
        dest.writeString(videoSnippet);
        dest.writeByte((byte) (hasDeal ? 1 : 0));
        dest.writeString(preview1);
        dest.writeString(preview2);
        dest.writeString(preview3);
        // writeValue is used instead of writeFloat because rating is a Float that may be null.
        dest.writeValue(rating);
        dest.writeSerializable(gallery);
        dest.writeSerializable(categories);
    }

    public static final Parcelable.Creator<Listing> CREATOR = new Parcelable.Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel source) {
            return new Listing(source);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };
}
