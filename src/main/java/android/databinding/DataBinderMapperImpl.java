package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.HashMap;

/**
 * Maps each data-binding layout of the app (its layout id and root tag) to its binding class, in
 * the shape the data-binding compiler generates. DataBindingUtil creates it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTDEALDETAIL = 1;
    private static final int LAYOUT_ACTHOME = 2;
    private static final int LAYOUT_ACTLISTINGDETAIL = 3;
    private static final int LAYOUT_ACTLISTINGHOME = 4;
    private static final int LAYOUT_ACTLOADING = 5;
    private static final int LAYOUT_BRANDIMAGEVIEW = 6;
    private static final int LAYOUT_DEALHOMEITEMVIEW = 7;
    private static final int LAYOUT_EMPTYVIEW = 8;
    private static final int LAYOUT_ERRORVIEW = 9;
    private static final int LAYOUT_FEATUREDDEALITEMVIEW = 10;
    private static final int LAYOUT_HOME = 11;
    private static final int LAYOUT_LISTINGHOME = 12;
    private static final int LAYOUT_LISTINGHOMEITEMVIEW = 13;
    private static final int LAYOUT_LISTINGOFFEREDVIEW = 14;
    private static final int LAYOUT_RESULTARTICLEITEMVIEW = 15;
    private static final int LAYOUT_RESULTBLOGITEMVIEW = 16;
    private static final int LAYOUT_RESULTCLASSIFIEDITEMVIEW = 17;
    private static final int LAYOUT_RESULTDEALITEMVIEW = 18;
    private static final int LAYOUT_RESULTEVENTITEMVIEW = 19;
    private static final int LAYOUT_RESULTLISTINGITEMVIEW = 20;
    private static final int LAYOUT_RESULTSLIDERITEM = 21;
    private static final int LAYOUT_SLIDERITEMVIEW = 22;
    private static final int LAYOUT_SLIDERVIEW = 23;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.act_deal_detail, LAYOUT_ACTDEALDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.act_home, LAYOUT_ACTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.act_listing_detail, LAYOUT_ACTLISTINGDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.act_listing_home, LAYOUT_ACTLISTINGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.act_loading, LAYOUT_ACTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.brand_image_view, LAYOUT_BRANDIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.deal_home_item_view, LAYOUT_DEALHOMEITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.empty_view, LAYOUT_EMPTYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.error_view, LAYOUT_ERRORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.featured_deal_item_view, LAYOUT_FEATUREDDEALITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.home, LAYOUT_HOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.listing_home, LAYOUT_LISTINGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.listing_home_item_view, LAYOUT_LISTINGHOMEITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.listing_offered_view, LAYOUT_LISTINGOFFEREDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_article_item_view, LAYOUT_RESULTARTICLEITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_blog_item_view, LAYOUT_RESULTBLOGITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_classified_item_view, LAYOUT_RESULTCLASSIFIEDITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_deal_item_view, LAYOUT_RESULTDEALITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_event_item_view, LAYOUT_RESULTEVENTITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_listing_item_view, LAYOUT_RESULTLISTINGITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.result_slider_item, LAYOUT_RESULTSLIDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.slider_item_view, LAYOUT_SLIDERITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.solranex.R.layout.slider_view, LAYOUT_SLIDERVIEW);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTDEALDETAIL: {
                    if ("layout/act_deal_detail_0".equals(tag)) {
                        return new com.solranex.databinding.ActDealDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_deal_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTHOME: {
                    if ("layout/act_home_0".equals(tag)) {
                        return new com.solranex.databinding.ActHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTLISTINGDETAIL: {
                    if ("layout/act_listing_detail_0".equals(tag)) {
                        return new com.solranex.databinding.ActListingDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listing_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTLISTINGHOME: {
                    if ("layout/act_listing_home_0".equals(tag)) {
                        return new com.solranex.databinding.ActListingHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_listing_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTLOADING: {
                    if ("layout/act_loading_0".equals(tag)) {
                        return new com.solranex.databinding.ActLoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_loading is invalid. Received: " + tag);
                }
                case LAYOUT_BRANDIMAGEVIEW: {
                    if ("layout/brand_image_view_0".equals(tag)) {
                        return new com.solranex.databinding.BrandImageViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brand_image_view is invalid. Received: " + tag);
                }
                case LAYOUT_DEALHOMEITEMVIEW: {
                    if ("layout/deal_home_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.DealHomeItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for deal_home_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_EMPTYVIEW: {
                    if ("layout/empty_view_0".equals(tag)) {
                        return new com.solranex.databinding.EmptyViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                }
                case LAYOUT_ERRORVIEW: {
                    if ("layout/error_view_0".equals(tag)) {
                        return new com.solranex.databinding.ErrorViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
                }
                case LAYOUT_FEATUREDDEALITEMVIEW: {
                    if ("layout/featured_deal_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.FeaturedDealItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for featured_deal_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_HOME: {
                    if ("layout/home_0".equals(tag)) {
                        return new com.solranex.databinding.HomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
                }
                case LAYOUT_LISTINGHOME: {
                    if ("layout/listing_home_0".equals(tag)) {
                        return new com.solranex.databinding.ListingHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_home is invalid. Received: " + tag);
                }
                case LAYOUT_LISTINGHOMEITEMVIEW: {
                    if ("layout/listing_home_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ListingHomeItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_home_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_LISTINGOFFEREDVIEW: {
                    if ("layout/listing_offered_view_0".equals(tag)) {
                        return new com.solranex.databinding.ListingOfferedViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listing_offered_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTARTICLEITEMVIEW: {
                    if ("layout/result_article_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultArticleItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_article_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTBLOGITEMVIEW: {
                    if ("layout/result_blog_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultBlogItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_blog_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTCLASSIFIEDITEMVIEW: {
                    if ("layout/result_classified_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultClassifiedItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_classified_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTDEALITEMVIEW: {
                    if ("layout/result_deal_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultDealItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_deal_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTEVENTITEMVIEW: {
                    if ("layout/result_event_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultEventItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_event_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTLISTINGITEMVIEW: {
                    if ("layout/result_listing_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.ResultListingItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_listing_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_RESULTSLIDERITEM: {
                    if ("layout/result_slider_item_0".equals(tag)) {
                        return new com.solranex.databinding.ResultSliderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for result_slider_item is invalid. Received: " + tag);
                }
                case LAYOUT_SLIDERITEMVIEW: {
                    if ("layout/slider_item_view_0".equals(tag)) {
                        return new com.solranex.databinding.SliderItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slider_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_SLIDERVIEW: {
                    if ("layout/slider_view_0".equals(tag)) {
                        return new com.solranex.databinding.SliderViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slider_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * No layout of the app has a merge root, so no layout binds several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The names of the binding variables, by the ids the bindings use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(3, "article");
            sKeys.put(6, "blog");
            sKeys.put(9, "classified");
            sKeys.put(12, "deal");
            sKeys.put(13, "event");
            sKeys.put(14, "handlers");
            sKeys.put(16, "item");
            sKeys.put(27, "listing");
            sKeys.put(33, "pos");
            sKeys.put(34, "presenter");
            sKeys.put(44, "userLocation");
        }
    }

    /**
     * Root tags to layout ids.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            sKeys.put("layout/act_deal_detail_0", com.solranex.R.layout.act_deal_detail);
            sKeys.put("layout/act_home_0", com.solranex.R.layout.act_home);
            sKeys.put("layout/act_listing_detail_0", com.solranex.R.layout.act_listing_detail);
            sKeys.put("layout/act_listing_home_0", com.solranex.R.layout.act_listing_home);
            sKeys.put("layout/act_loading_0", com.solranex.R.layout.act_loading);
            sKeys.put("layout/brand_image_view_0", com.solranex.R.layout.brand_image_view);
            sKeys.put("layout/deal_home_item_view_0", com.solranex.R.layout.deal_home_item_view);
            sKeys.put("layout/empty_view_0", com.solranex.R.layout.empty_view);
            sKeys.put("layout/error_view_0", com.solranex.R.layout.error_view);
            sKeys.put("layout/featured_deal_item_view_0", com.solranex.R.layout.featured_deal_item_view);
            sKeys.put("layout/home_0", com.solranex.R.layout.home);
            sKeys.put("layout/listing_home_0", com.solranex.R.layout.listing_home);
            sKeys.put("layout/listing_home_item_view_0", com.solranex.R.layout.listing_home_item_view);
            sKeys.put("layout/listing_offered_view_0", com.solranex.R.layout.listing_offered_view);
            sKeys.put("layout/result_article_item_view_0", com.solranex.R.layout.result_article_item_view);
            sKeys.put("layout/result_blog_item_view_0", com.solranex.R.layout.result_blog_item_view);
            sKeys.put("layout/result_classified_item_view_0", com.solranex.R.layout.result_classified_item_view);
            sKeys.put("layout/result_deal_item_view_0", com.solranex.R.layout.result_deal_item_view);
            sKeys.put("layout/result_event_item_view_0", com.solranex.R.layout.result_event_item_view);
            sKeys.put("layout/result_listing_item_view_0", com.solranex.R.layout.result_listing_item_view);
            sKeys.put("layout/result_slider_item_0", com.solranex.R.layout.result_slider_item);
            sKeys.put("layout/slider_item_view_0", com.solranex.R.layout.slider_item_view);
            sKeys.put("layout/slider_view_0", com.solranex.R.layout.slider_view);
        }
    }
}
