package com.solranex.ui.home;

import com.solranex.R;
import com.solranex.model.module.Event;

/**
 * Home section with the featured events.
 */
public class EventFeaturedFragment extends FeaturedFragment<Event> {

    public EventFeaturedFragment() {
        super(R.layout.result_event_item_view, 13);
    }
}
