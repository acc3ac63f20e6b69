package com.solranex.databinding;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.solranex.R;
import com.solranex.model.module.Classified;

/**
 * Binds one Classified and the user's Location to result_classified_item_view: a card with its
 * picture, title and distance from the user. Dirty bits: 0x1 means the classified changed,
 * 0x2 the location changed and 0x4 a full rebind. The mask 0x5 gates the classified-derived
 * views; 0x7 gates the distance, which needs both.
 */
public class ResultClassifiedItemViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView distance;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
    private Classified mClassified;
    @Nullable
    private Location mUserLocation;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ResultClassifiedItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.distance = (android.widget.TextView) bindings[3];
        this.distance.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the generated id of "classified" and 44 that of "userLocation".
        if (9 == variableId) {
            setClassified((Classified) variable);
        }
        else if (44 == variableId) {
            setUserLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassified(@Nullable Classified Classified) {
        this.mClassified = Classified;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public Classified getClassified() {
        return mClassified;
    }
    /**
     * Sets only 0x2, so the next pass rebinds the distance view alone.
     */
    public void setUserLocation(@Nullable Location UserLocation) {
        this.mUserLocation = UserLocation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public Location getUserLocation() {
        return mUserLocation;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String classifiedImageUrl = null;
        java.lang.String classifiedTitle = null;
        boolean classifiedImageUrlValid = false;
        int classifiedImageUrlVisibility = 0;
        com.solranex.model.Geo classifiedGeo = null;
        double classifiedGeoLat = 0.0;
        double classifiedGeoLng = 0.0;
        Classified classified = mClassified;
        Location userLocation = mUserLocation;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null classified the texts stay null and the image is hidden.
                if (classified != null) {
                    // read classified.imageUrl
                    classifiedImageUrl = classified.getImageUrl();
                    // read classified.title
                    classifiedTitle = classified.getTitle();
                }

                // read URLUtil.isValidUrl(classified.imageUrl)
                classifiedImageUrlValid = android.webkit.URLUtil.isValidUrl(classifiedImageUrl);
                if((dirtyFlags & 0x5L) != 0) {
                    if(classifiedImageUrlValid) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read URLUtil.isValidUrl(classified.imageUrl) ? View.VISIBLE : View.GONE
                classifiedImageUrlVisibility = classifiedImageUrlValid ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Geo is read under the 0x7 mask, because a location-only change still needs the
            // item's coordinates. A missing geo leaves lat and lng at 0.0.
            if (classified != null) {
                // read classified.geo
                classifiedGeo = classified.getGeo();
            }
            if ((classifiedGeo) != null) {
                // read classified.geo.lat
                classifiedGeoLat = classifiedGeo.getLat();
                // read classified.geo.lng
                classifiedGeoLng = classifiedGeo.getLng();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility is set before the image request. Bindings.imageUrl gets a placeholder
            // drawable and a broken-image drawable.
            this.image.setVisibility(classifiedImageUrlVisibility);
            com.solranex.Bindings.imageUrl(this.image, classifiedImageUrl, getDrawableFromResource(image, R.drawable.image_holder), getDrawableFromResource(image, R.drawable.image_broken), (android.widget.ProgressBar) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, classifiedTitle);
        }
        // Runs on a change to either variable, since the distance depends on both.
        if ((dirtyFlags & 0x7L) != 0) {
            com.solranex.Bindings.distance(this.distance, userLocation, classifiedGeoLat, classifiedGeoLng);
        }
    }

    @NonNull
    public static ResultClassifiedItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultClassifiedItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ResultClassifiedItemViewBinding>inflate(inflater, com.solranex.R.layout.result_classified_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultClassifiedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultClassifiedItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solranex.R.layout.result_classified_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ResultClassifiedItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultClassifiedItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/result_classified_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultClassifiedItemViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }
}
