/*
 * Drives the search-result screen: it turns a Bundle of search arguments into query parameters,
 * calls the search API and passes each page of modules to a weakly held view. For a listing search
 * it first fetches slider items once, and that callback re-enters loadResults with the saved
 * arguments, so the search then runs with the slider placed at the top of page one. Paging,
 * filtering and search edits clone mSearchArgs before adding their own keys, while refreshResults
 * and setFilterWithBounds change it in place.
 */
package com.solranex.ui.search.result;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.solranex.SliderModule;
import com.solranex.client.ApiService;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.model.Result;
import com.solranex.model.SearchResult;
import com.solranex.model.SliderItem;
import com.solranex.model.module.Module;
import com.solranex.model.result.Paging;
import com.solranex.ui.search.SearchActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultPresenter implements ResultContract.UserActionListener {

    /**
     * Held weakly so that a pending request does not keep the view alive.
     */
    private final WeakReference<ResultContract.View> mViewRef;
    private final ApiService mApiService;

    private Bundle mSearchArgs;
    private Call<SearchResult> mSearchCall;
    private SearchResult mLastSearchResult;
    /**
     * Starts true so that the first scroll to the end may ask for page two; after each successful
     * page it becomes page < pages.
     */
    private boolean mHasMoreResults = true;
    /**
     * A null list means the slider is not loaded yet; the flags below block a second slider
     * request while one is pending and let searches go ahead without a slider after a failure.
     */
    private ArrayList<SliderItem> mSliderItems;
    private boolean mIsLoadingSlider = false;
    private boolean mHasErrorLoadingSliders = false;

    ResultPresenter(ResultContract.View view) {
        mApiService = new ServiceCreatorImpl().getService();
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void loadResults(@NonNull Bundle args) {
        // Saved so that slider callbacks, paging, filters and refreshes can rebuild the request
        // from it.
        mSearchArgs = args;
        Map<String, String> params = new HashMap<>();

        boolean isFromListing = false;
        String category = "";
        for (String key : args.keySet()) {
            Object value = args.get(key);
            // An argument whose value equals "listing", under any key, marks the search as a
            // listing search.
            if(value != null && value.equals("listing"))
            {
                isFromListing = true;
            }
            if(key.equals("category")){
                category = (String) value;
            }
            // The location entry is a nested Bundle, and only its "location" string is sent; the
            // continue keeps the Bundle itself out of params.
            if ("location".equals(key)) {
                Bundle bundle = (Bundle) args.get(key);
                if (bundle != null) {
                    params.put("location", bundle.getString("location"));
                }
                continue;
            }
            // Null or empty values are left out of the query.
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                params.put(key, value.toString());
            }
        }

        // Example: args holding both a where text and a location bundle send only location, so the
        // two never compete.
        if (!TextUtils.isEmpty(params.get("location"))) {
            params.remove("where");
        }

        // A first listing search waits for the slider; its answer starts the search.
        if(isFromListing && mSliderItems == null && !mHasErrorLoadingSliders)
        {
            // A call made while the slider request is pending returns without searching, because
            // that request's callback calls loadResults again and runs the search.
            if (!mIsLoadingSlider) {
                loadSliderItems(category);
            }
            return;
        }

        // Kept so that cancelRequest can stop the most recent search.
        mSearchCall = mApiService.search(params);
        mViewRef.get().setProgressIndicator(true);
        mSearchCall.enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                final ResultContract.View view = mViewRef.get();
                view.setProgressIndicator(false);
                if (response.isSuccessful()) {
                    mLastSearchResult = response.body();
                    ArrayList<Module> modules = mLastSearchResult.getData();
                    // The slider, loaded before the first search, is placed at the top of page 1.
                    if(mLastSearchResult.getPaging().getPage() == 1 && mSliderItems != null && mSliderItems.size() > 0) {
                        modules.add(0,new SliderModule(mSliderItems));
                    }
                    mViewRef.get().setResults(modules);
                    Paging paging = mLastSearchResult.getPaging();
                    // Example: page 3 of 3 sets this to false, so later scroll-to-end events do
                    // nothing.
                    mHasMoreResults = paging.getPage() < paging.getPages();
                    return;
                }
                view.showError(new Exception(response.message()));
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                // A cancelled call, as made by cancelRequest or refreshResults, reports failure
                // with this message and is ignored so that no error is shown.
                if (t != null && "Canceled".equals(t.getMessage())) {
                    return;
                }
                final ResultContract.View view = mViewRef.get();
                view.setProgressIndicator(false);
                view.showError(t);
            }
        });
    }

    private void loadSliderItems(String category) {
        mIsLoadingSlider = true;
        mApiService.sliderListingResults(category).enqueue(new Callback<Result<ArrayList<SliderItem>>>() {
            @Override
            public void onResponse(Call<Result<ArrayList<SliderItem>>> call, Response<Result<ArrayList<SliderItem>>> response) {
                if(response.isSuccessful() && response.body() != null) {
                    ArrayList<SliderItem> sliderItems = response.body().getData();
                    // An empty list rather than null marks the slider as loaded, so the next
                    // loadResults goes ahead even when the server sent no items.
                    mSliderItems = sliderItems == null ? new ArrayList<SliderItem>() : sliderItems;
                }
                mIsLoadingSlider = false;
                // A failed HTTP response leaves mSliderItems null and so counts as an error, which
                // stops loadResults from requesting the slider again.
                mHasErrorLoadingSliders = mSliderItems == null;
                // With the slider state now settled, this call with the saved arguments performs
                // the search.
                loadResults(mSearchArgs);
            }

            @Override
            public void onFailure(Call<Result<ArrayList<SliderItem>>> call, Throwable t) {
                mIsLoadingSlider = false;
                // A network failure also sets the error flag, so the search still runs, only
                // without a slider.
                mHasErrorLoadingSliders = true;
                loadResults(mSearchArgs);
            }
        });
    }

    @Override
    public void onClickResultItem(@NonNull View view, @NonNull Module item, int position) {
        mViewRef.get().openDetail(view, item, position);
    }

    @Override
    public void onClickFilterButton(@NonNull View view) {
        // Cloned so that the filter and sort additions stay out of the saved arguments.
        Bundle args = (Bundle) mSearchArgs.clone();
        if (mLastSearchResult != null) {
            args.putSerializable("filtering", mLastSearchResult.getFiltering());
            args.putSerializable("sorting", mLastSearchResult.getSorting());
        }
        mViewRef.get().openFilter(view, args);
    }

    @Override
    public void onClickEditKeyword() {
        Bundle args = (Bundle) mSearchArgs.clone();
        args.putInt("focus", 300);
        mViewRef.get().openSearch(args);
    }

    @Override
    public void onClickVoiceSearch() {
        Bundle args = (Bundle) mSearchArgs.clone();
        args.putInt("focus", SearchActivity.FOCUS_VOICE);
        mViewRef.get().openSearch(args);
    }

    @Override
    public void onClickEditLocation() {
        Bundle args = (Bundle) mSearchArgs.clone();
        args.putInt("focus", SearchActivity.FOCUS_LOCATION);
        mViewRef.get().openSearch(args);
    }

    @Override
    public void onClickResultsAsList() {
        mViewRef.get().showResultInList();
    }

    @Override
    public void onClickResultsAsMap() {
        mViewRef.get().showResultInMap();
    }

    @Override
    public void onScrollResultUntilEnd() {
        if (!mHasMoreResults) {
            return;
        }

        // Cloned so that the page number is added to a copy; loadResults then stores this copy as
        // mSearchArgs.
        Bundle args = (Bundle) mSearchArgs.clone();
        // The page after the last one answered, so a page that failed is asked for again.
        args.putInt("page", mLastSearchResult.getPaging().getPage() + 1);
        loadResults(args);
    }

    @Override
    public void cancelRequest() {
        if (mSearchCall != null) {
            mSearchCall.cancel();
        }
    }

    @Override
    public void refreshResults() {
        // The running request is cancelled first, so its late answer is treated as cancelled and
        // does not add rows to the cleared view.
        cancelRequest();
        mViewRef.get().clear();
        // Written into the saved arguments, so later clones start from page one.
        mSearchArgs.putInt("page", 1);
        loadResults(mSearchArgs);
    }

    @Override
    public void setFilterWithBounds(String topLeft, String bottomRight) {
        // Only the saved arguments change, and the next loadResults or refreshResults uses them;
        // location and where are removed so that the bounds alone define the area.
        mSearchArgs.putString("topLeft", topLeft);
        mSearchArgs.putString("bottomRight", bottomRight);
        mSearchArgs.remove("location");
        mSearchArgs.remove("where");
    }
}
