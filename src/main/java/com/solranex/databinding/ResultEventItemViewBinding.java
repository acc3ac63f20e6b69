/*
 * Shows an Event as a card with an image, a title and a distance from the user's Location to the
 * event's coordinates. setEvent and setUserLocation each set their own dirty bit (0x1 and 0x2),
 * and invalidateAll sets 0x4. executeBindings reads those bits once and redraws only what depends
 * on them. The image and title follow the event alone, while the distance follows either variable.
 * The image view is hidden whenever URLUtil.isValidUrl rejects the event's image URL.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.Bindings;
import com.solranex.R;
import com.solranex.model.Geo;
import com.solranex.model.module.Event;

/** Binds one Event and the user's Location to result_event_item_view. */
public class ResultEventItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView image;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView title;
    @Nullable
    private Event mEvent;
    @Nullable
    private Location mUserLocation;
    /**
     * Starts with every bit set, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ResultEventItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots, taken from the layout's tags: card 0, image 1, title 2, distance
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        distance = (TextView) bindings[3];
        distance.setTag(null);
        image = (ImageView) bindings[1];
        image.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
        setRootTag(root);
        // The first full pass writes all views, even with no event or location set.
        invalidateAll();
    }

    @NonNull
    public static ResultEventItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates result_event_item_view and returns its binding.
        return DataBindingUtil.inflate(inflater, R.layout.result_event_item_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 requests a full rebind, apart from the 0x1 event bit and the 0x2 location bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 is the event and id 44 the user location, and any other id returns false. A
        // mistyped value throws ClassCastException at the cast.
        if (13 == variableId) {
            setEvent((Event) variable);
        } else if (44 == variableId) {
            setUserLocation((Location) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable Event Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Or-ing leaves any pending location or full-rebind bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public Event getEvent() {
        return mEvent;
    }

    public void setUserLocation(@Nullable Location UserLocation) {
        this.mUserLocation = UserLocation;
        synchronized (this) {
            // A location change sets only 0x2, which touches nothing but the distance text.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setter that races with this pass is seen on
            // the next one.
            mDirtyFlags = 0;
        }
        String eventImageUrl = null;
        String eventTitle = null;
        boolean eventImageUrlValid = false;
        int eventImageUrlVisibility = 0;
        Geo eventGeo = null;
        double eventGeoLat = 0.0;
        double eventGeoLng = 0.0;
        Event event = mEvent;
        Location userLocation = mUserLocation;
        // Any bit starts the work; the inner 0x5 test limits the image and title work to an event
        // change or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            // With flags equal to 0x2 (location only), 0x2 & 0x5 is 0, so the image and title keep
            // their previous values.
            if ((dirtyFlags & 0x5L) != 0) {
                if (event != null) {
                    eventImageUrl = event.getImageUrl();
                    eventTitle = event.getTitle();
                }
                // Gives false for a null or malformed URL, which leads to View.GONE for the image.
                eventImageUrlValid = URLUtil.isValidUrl(eventImageUrl);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (eventImageUrlValid) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                eventImageUrlVisibility = eventImageUrlValid ? View.VISIBLE : View.GONE;
            }
            // Read on every pass, including one caused only by a location change, so the distance
            // uses the event's current geo.
            if (event != null) {
                eventGeo = event.getGeo();
            }
            // With no event or no geo, the coordinates remain 0.0.
            if (eventGeo != null) {
                eventGeoLat = eventGeo.getLat();
                eventGeoLng = eventGeo.getLng();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            image.setVisibility(eventImageUrlVisibility);
            // The two drawables are resolved on every pass and the ProgressBar is null; the URL is
            // passed even when it failed the check.
            Bindings.imageUrl(image, eventImageUrl, getDrawableFromResource(image, R.drawable.image_holder), getDrawableFromResource(image, R.drawable.image_broken), (ProgressBar) null);
            TextViewBindingAdapter.setText(title, eventTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Recomputed after any change, with the location possibly null and the coordinates
            // possibly 0.0.
            Bindings.distance(distance, userLocation, eventGeoLat, eventGeoLng);
        }
    }
}
