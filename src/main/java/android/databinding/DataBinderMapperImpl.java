/*
 * Resolves layout resources to the binding classes that wrap their inflated views. A static
 * initializer fills four lookup tables through add and a parallel-array loop. getDataBinder checks
 * a view's root tag against the registered name before calling the layout's factory, getLayoutId
 * goes the other way from tag to layout id, and convertBrIdToString turns binding variable ids
 * back into names. The tables are private and are written only during class initialization.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.solranex.R;
import com.solranex.databinding.ActDealDetailBinding;
import com.solranex.databinding.ActHomeBinding;
import com.solranex.databinding.ActListingDetailBinding;
import com.solranex.databinding.ActListingHomeBinding;
import com.solranex.databinding.ActLoadingBinding;
import com.solranex.databinding.BrandImageViewBinding;
import com.solranex.databinding.DealHomeItemViewBinding;
import com.solranex.databinding.EmptyViewBinding;
import com.solranex.databinding.ErrorViewBinding;
import com.solranex.databinding.FeaturedDealItemViewBinding;
import com.solranex.databinding.HomeBinding;
import com.solranex.databinding.ListingHomeBinding;
import com.solranex.databinding.ListingHomeItemViewBinding;
import com.solranex.databinding.ListingOfferedViewBinding;
import com.solranex.databinding.ResultArticleItemViewBinding;
import com.solranex.databinding.ResultBlogItemViewBinding;
import com.solranex.databinding.ResultClassifiedItemViewBinding;
import com.solranex.databinding.ResultDealItemViewBinding;
import com.solranex.databinding.ResultEventItemViewBinding;
import com.solranex.databinding.ResultListingItemViewBinding;
import com.solranex.databinding.ResultSliderItemBinding;
import com.solranex.databinding.SliderItemViewBinding;
import com.solranex.databinding.SliderViewBinding;

import java.util.HashMap;

/** Maps each data-binding layout (its layout id and root tag) to its binding constructor. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout id to the bare layout name, used to rebuild the expected root tag in getDataBinder.
     */
    private static final SparseArray<String> sNames = new SparseArray<String>();
    /**
     * Layout id to its binding constructor; a missing entry means the layout is not registered,
     * and getDataBinder returns null for it.
     */
    private static final SparseArray<Factory> sFactories = new SparseArray<Factory>();
    /**
     * Root tag to layout id, the inverse lookup that getLayoutId serves; keys have the same
     * "layout/<name>_0" form that add builds.
     */
    private static final HashMap<String, Integer> sLayoutIds = new HashMap<String, Integer>();
    /**
     * Binding variable id to variable name, filled from the parallel arrays at the end of the
     * static block.
     */
    private static final SparseArray<String> sBrNames = new SparseArray<String>();

    static {
        // The tables are declared above this block because static initializers run in textual
        // order, so moving them below it would leave them null when add runs. Each registration
        // must pair a layout id with its own name and binding class, because the name is what the
        // root tag is checked against.
        add(R.layout.act_deal_detail, "act_deal_detail", ActDealDetailBinding::new);
        add(R.layout.act_home, "act_home", ActHomeBinding::new);
        add(R.layout.act_listing_detail, "act_listing_detail", ActListingDetailBinding::new);
        add(R.layout.act_listing_home, "act_listing_home", ActListingHomeBinding::new);
        add(R.layout.act_loading, "act_loading", ActLoadingBinding::new);
        add(R.layout.brand_image_view, "brand_image_view", BrandImageViewBinding::new);
        add(R.layout.deal_home_item_view, "deal_home_item_view", DealHomeItemViewBinding::new);
        add(R.layout.empty_view, "empty_view", EmptyViewBinding::new);
        add(R.layout.error_view, "error_view", ErrorViewBinding::new);
        add(R.layout.featured_deal_item_view, "featured_deal_item_view", FeaturedDealItemViewBinding::new);
        add(R.layout.home, "home", HomeBinding::new);
        add(R.layout.listing_home, "listing_home", ListingHomeBinding::new);
        add(R.layout.listing_home_item_view, "listing_home_item_view", ListingHomeItemViewBinding::new);
        add(R.layout.listing_offered_view, "listing_offered_view", ListingOfferedViewBinding::new);
        add(R.layout.result_article_item_view, "result_article_item_view", ResultArticleItemViewBinding::new);
        add(R.layout.result_blog_item_view, "result_blog_item_view", ResultBlogItemViewBinding::new);
        add(R.layout.result_classified_item_view, "result_classified_item_view", ResultClassifiedItemViewBinding::new);
        add(R.layout.result_deal_item_view, "result_deal_item_view", ResultDealItemViewBinding::new);
        add(R.layout.result_event_item_view, "result_event_item_view", ResultEventItemViewBinding::new);
        add(R.layout.result_listing_item_view, "result_listing_item_view", ResultListingItemViewBinding::new);
        add(R.layout.result_slider_item, "result_slider_item", ResultSliderItemBinding::new);
        add(R.layout.slider_item_view, "slider_item_view", SliderItemViewBinding::new);
        add(R.layout.slider_view, "slider_view", SliderViewBinding::new);
        // br and ids are parallel: ids[i] is the id of the variable named br[i], so 27 maps to
        // "listing" and 14 to "handlers"; an entry added to one array needs its partner at the
        // same position.
        String[] br = {"_all", "article", "blog", "classified", "deal", "event", "handlers", "item", "listing",
                "onRetry", "pos", "presenter", "userLocation"};
        int[] ids = {0, 3, 6, 9, 12, 13, 14, 16, 27, 30, 33, 34, 44};
        // The loop runs over ids, so a br shorter than ids throws ArrayIndexOutOfBoundsException
        // during class initialization, while extra names at the end of br are ignored.
        for (int i = 0; i < ids.length; i++) {
            sBrNames.put(ids[i], br[i]);
        }
    }

    /** Creates the binding of one layout's root view. */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Registers one layout in all three tables; for "home" the tag key becomes "layout/home_0".
     * Registering the same id twice keeps the later name and factory, while the earlier tag key
     * stays in sLayoutIds.
     */
    private static void add(int layoutId, String name, Factory factory) {
        sNames.put(layoutId, name);
        sFactories.put(layoutId, factory);
        sLayoutIds.put("layout/" + name + "_0", layoutId);
    }

    /**
     * Returns null for any layout without a factory. For a registered layout the root must carry
     * exactly the tag that add built, or an exception is thrown before any binding is created.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = sFactories.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = sNames.get(layoutId);
        // Example: for empty_view the tag must equal "layout/empty_view_0"; a tag such as
        // "layout/empty_view_1", or one from another layout, fails here.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    /**
     * No layout is registered in multi-root form, so every request of this kind yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is checked first because the HashMap would accept null as a key; null and
        // unknown tags both end as 0.
        Integer layoutId = tag == null ? null : sLayoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Unknown ids give null, since SparseArray.get returns null when the key is absent.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return sBrNames.get(localId);
    }
}
