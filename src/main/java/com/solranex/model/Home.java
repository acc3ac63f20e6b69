/*
 * Carries the home screen's data as one object: the slider images and one list of featured items
 * per module, each typed to that module's subclass. The fields have no initializer and no setter,
 * so a list that nothing fills stays null. Each getter returns the stored list itself, so a
 * caller's changes show up here.
 */
package com.solranex.model;

import com.solranex.model.module.Article;
import com.solranex.model.module.Classified;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Event;
import com.solranex.model.module.Listing;

import java.util.ArrayList;

/**
 * Content of the home screen: its slider and the featured items of each module.
 */
public class Home {
    private ArrayList<SliderItem> sliders;
    private ArrayList<Article> articles;
    private ArrayList<Classified> classifieds;
    private ArrayList<Deal> deals;
    private ArrayList<Event> events;
    private ArrayList<Listing> listings;

    public ArrayList<SliderItem> getSliders() {
        return sliders;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }

    public ArrayList<Classified> getClassifieds() {
        return classifieds;
    }

    public ArrayList<Deal> getDeals() {
        return deals;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public ArrayList<Listing> getListings() {
        return listings;
    }
}
