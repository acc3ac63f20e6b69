/*
 * Holds a list of slider items and carries it across Android Parcel boundaries: writeToParcel
 * writes the list as a typed list, and the Parcel constructor reads it back through
 * SliderItem.CREATOR.
 */
package com.solranex;

import android.os.Parcel;
import android.os.Parcelable;

import com.solranex.model.SliderItem;

import java.util.ArrayList;

public class SliderModule extends com.solranex.model.module.Module implements Parcelable {
    private ArrayList<SliderItem> sliderItems = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show here.
     */
    public SliderModule(ArrayList<SliderItem> sliderItems) {
        this.sliderItems = sliderItems;
    }

    /**
     * readTypedList fills the empty list made by the field initializer, which must already exist
     * when this runs.
     */
    protected SliderModule(Parcel in) {
        in.readTypedList(this.sliderItems, SliderItem.CREATOR);
    }

    public ArrayList<SliderItem> getSliderItems() {
        return sliderItems;
    }

    public void setSliderItems(ArrayList<SliderItem> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.sliderItems);
    }

    public static final Parcelable.Creator<SliderModule> CREATOR = new Parcelable.Creator<SliderModule>() {
        @Override
        public SliderModule createFromParcel(Parcel source) {
            return new SliderModule(source);
        }
        @Override
        public SliderModule[] newArray(int size) {
            return new SliderModule[size];
        }
    };
}
