package com.solranex.client;

import com.solranex.model.Category;
import com.solranex.model.ClassifiedResult;
import com.solranex.model.CreateRedeemResult;
import com.solranex.model.CreateReviewResult;
import com.solranex.model.Favorite;
import com.solranex.model.FeaturedCategoryResult;
import com.solranex.model.Home;
import com.solranex.model.ListingResult;
import com.solranex.model.MyDeals;
import com.solranex.model.PrivacyPolicy;
import com.solranex.model.Result;
import com.solranex.model.Review;
import com.solranex.model.ReviewResult;
import com.solranex.model.SearchResult;
import com.solranex.model.SliderItem;
import com.solranex.model.Suggest;
import com.solranex.model.TermsOfUse;
import com.solranex.model.UserProfile;
import com.solranex.model.conf.Config;
import com.solranex.model.custom.AbstractType;
import com.solranex.model.module.Article;
import com.solranex.model.module.Blog;
import com.solranex.model.module.Classified;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Event;
import com.solranex.model.module.Listing;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Set of utils to talk to the api
 */

public interface ApiService {

    /**
     * Versions available
     */
    interface Versions {
        /**
         * Api version numbers. Only V1 and V2 are defined. Method names ending in V1 or V2, such
         * as suggestionV1 and suggestionV2, refer to these versions.
         */
        int V1 = 1;
        int V2 = 2;
    }

    @GET("config.json")
    Call<Config> getConfig();

    /**
     * [API] List of slider items
     * @return list of slider items
     */
    @GET("sliders.json?area=app_home")
    Call<Result<ArrayList<SliderItem>>> slider();

    /**
     * [API] List of featured categories
     * @return list of featured categories
     */
    @GET("{module}/categories/featured.json")
    Call<FeaturedCategoryResult> featuredCategories(@Path("module") String module);


    /**
     * [API] List of featured listings
     * @return list of featured listings
     */
    @GET("listing/featured.json?quantity=10")
    Call<Result<ArrayList<Listing>>> featuredListings();

    /**
     * [API] List of recent articles
     * @return list of recent articles
     */
    @GET("article/recent.json?quantity=5")
    Call<Result<ArrayList<Article>>> articlesRecent();

    /**
     * [API] List of featured classifieds
     * @return list of featured classifieds
     */
    @GET("classified/featured.json?quantity=10")
    Call<Result<ArrayList<Classified>>> featuredClassifieds();

    /**
     * [API] List of upcoming events
     *
     * @return list of upcoming events
     */
    @GET("upcomingevents.json")
    Call<Result<ArrayList<Event>>> upcoming();

    /**
     * [API] List of featured events
     * @return  list of featured events
     */
    @GET("event/featured.json?quantity=10")
    Call<Result<ArrayList<Event>>> featuredEvents();

    /**
     * [API] List of featured deals
     * @return list of featured deals
     */
    @GET("deal/featured.json?quantity=10")
    Call<Result<ArrayList<Deal>>> featuredDeals();

    /**
     * [API] List of categories
     * @return list of categories
     */
    @GET("{module}/categories.json")
    Call<Result<ArrayList<Category>>> categories(@Path("module") String module);

    /**
     * [API] List of listings
     *
     * @param page current page
     * @return paginated list of listings
     */
    @GET("results.json?module=listing")
    Call<ListingResult> listings(@Query("page") int page, @Query("home") int home);

    /**
     * [API] List of listings
     *
     * @param query_text search parameters
     * @param page       current page
     * @return paginated list of listings
     */
    @GET("listings")
    Call<Result<ArrayList<Listing>>> listings(@Query("q") String query_text, @Query("p") int page);


    /* Ads API calls */

    /**
     * [API] List of classifieds
     *
     * @param page current page
     * @return paginated list of classifieds
     */
    @GET("results.json?module=classified")
    Call<ClassifiedResult> classifieds(@Query("page") int page);

    /**
     * [API] Listing full info returned by {@code id} param
     *
     * @param id current listing id
     * @return current listing
     */
    @GET("listings/{id}.json")
    Call<Result<Listing>> getListing(@Path("id") long id);

    /**
     * [API] Redeem a coupon of a current user
     *
     * @param id current deal id
     * @return updated coupon code
     */
    @FormUrlEncoded
    @POST("deals/{accountId}/redeem.json")
    Call<CreateRedeemResult> doRedeem(@Path("accountId") long accountId, @Field("itemId") long id);

    /**
     * [API] List of authenticated user deals
     * @param id user id
     * @return list of deals
     */
    @GET("deals/{accountId}/redeem.json")
    Call<MyDeals> getMyDeals(@Path("accountId") long id);

    /**
     * [API] Classified full info returned by {@code id} param
     *
     * @param id current classified id
     * @return current classified
     */
    @GET("classifieds/{classifiedId}.json")
    Call<Result<Classified>> classified(@Path("classifiedId") long id);

    /**
     * [API] Event full info returned by {@code id} param
     *
     * @param id current event id
     * @return current event
     */
    @GET("events/{eventId}.json")
    Call<Result<Event>> event(@Path("eventId") long id);

    /**
     * [API] Deal full info returned by {@code id} param
     *
     * @param id current deal id
     * @return current deal
     */
    @GET("deals/{dealId}.json")
    Call<Result<Deal>> getDeal(@Path("dealId") long id);


    /**
     * [API] Blog full info returned by {@code id} param
     *
     * @param id current blog id
     * @return current blog
     */
    @GET("blogs/{blogId}.json")
    Call<Result<Blog>> blog(@Path("blogId") long id);


    /**
     * [API] Article full info returned by {@code id} param
     *
     * @param id current article id
     * @return current article
     */
    @GET("articles/{id}.json")
    Call<Result<Article>> getArticle(@Path("id") long id);

    /**
     * [API] Push list base {@code text} search
     *
     * @param text search parameter
     * @return list of suggestions
     */
    @GET("suggest.json")
    Call<Result<ArrayList<Suggest>>> suggestionV1(@Query("q") String text);

    /**
     * [API] Push list base {@code what} search
     *
     * @param what search parameter
     * @return list of suggestions
     */
    @GET("suggest/what.json")
    Call<Result<ArrayList<Suggest>>> suggestionV2(@Query("q") String what);

    /**
     * [API] Push list base {@code where} search
     *
     * @param where search parameter
     * @return list of suggestions
     */
    @GET("suggest/where.json")
    Call<Result<ArrayList<Suggest>>> suggestionLocationV2(@Query("q") String where);

    /**
     * [API] Search results
     *
     * @param queryMap list of filtered params
     * @return paginated search results
     */
    @GET("results.json")
    Call<SearchResult> search(@QueryMap Map<String, String> queryMap);


    /**
     * [API] User authentication
     *
     * @param email    user session email
     * @param password user session password
     * @return authenticated/failed user credentials
     */
    @FormUrlEncoded
    @POST("login.json")
    Call<Result<UserProfile>> login(@Field("username") String email, @Field("password") String password);


    /**
     * [API] add a favorite for current {@code module} and {@code itemId}
     *
     * @param userId   current user id
     * @param module   current module
     * @param moduleId item in current module
     * @return favorite list for current user
     */
    @FormUrlEncoded
    @POST("favorites/{accountId}.json")
    Call<Result<Favorite>> addFavorite(@Path("accountId") long userId, @Field("module") String module, @Field("itemId") long moduleId);

    /**
     * [API] Get a list of favorites for user {@code userId}
     *
     * @param userId current user id
     * @return favorite list for current user
     */
    @GET("favorites/{accountId}.json")
    Call<Result<ArrayList<com.solranex.model.module.Module>>> getFavorites(@Path("accountId") long userId);


    /**
     * [API] Download terms of use required to create an account
     *
     * @return terms of use list
     */
    @GET("terms.json")
    Call<Result<TermsOfUse>> terms();


    /**
     * [API] Download Privacy policy required to create an account
     *
     * @return privacy policy list
     */
    @GET("privacy.json")
    Call<Result<PrivacyPolicy>> privacy();

    /**
     * [API] User creation
     *
     * @param first    user's first name
     * @param last     user's last name
     * @param email    user's email
     * @param password user's password
     * @return created/failed user credentials
     */
    @FormUrlEncoded
    @POST("accounts.json")
    Call<Result<UserProfile>> createAccount(@Field("firstname") String first, @Field("lastname") String last, @Field("email") String email, @Field("password") String password);

    /**
     * [API] Delete a favorite {@code favoriteId} for {@code userId}
     *
     * @param userId     current user id
     * @param favoriteId current favorite stored
     * @return OK/Failed state
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "favorites/{accountId}.json", hasBody = true)
    Call<Object> delFavorite(@Path("accountId") long userId, @Field("favoriteIds") long favoriteId);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "favorites/{accountId}.json", hasBody = true)
    Call<Object> delFavorites(@Path("accountId") long userId, @Field("favoriteIds") String favoriteId);

    /* Query for custom pages */

    @GET("custompages/{id}.json")
    Call<Result<ArrayList<AbstractType>>> getCustomPage(@Path("id") long id);

    /**
     * [API] Password recovery for {@code email}
     *
     * @param email user email to search
     * @return sent mail confirmation
     */
    @FormUrlEncoded
    @POST("forgotpasswords.json")
    Call<Result<Map<String, String>>> forgotPassword(@Field("username") String email);


    /** Social Login */
    @FormUrlEncoded
    @POST("login/social.json")
    Call<Result<UserProfile>> loginSocial(@Field("provider") String provider, @Field("token") String token);


    /**
     * [API] List of reviews for {@code module} and {@code itemId}
     *
     * @param module   module type
     * @param moduleId current module id
     * @param page     current page
     * @return list of reviews
     */
    @GET("reviews.json")
    Call<ReviewResult> reviews(@Query("module") String module, @Query("itemId") long moduleId, @Query("page") int page);

    /**
     * [API] Create a review for an {@code module} and {@code itemId}
     *
     * @param userName     user name
     * @param userEmail    user email
     * @param userLocation user location
     * @param subject      review subject
     * @param message      review message
     * @param module       module name
     * @param moduleId     module id
     * @param rating       review rating
     * @return posted/failed message
     */
    @FormUrlEncoded
    @POST("reviews.json")
    Call<CreateReviewResult> review(@Field("name") String userName,
                                    @Field("email") String userEmail,
                                    @Field("location") String userLocation,
                                    @Field("title") String subject,
                                    @Field("message") String message,
                                    @Field("rating") float rating,
                                    @Field("module") String module,
                                    @Field("itemId") long moduleId,
                                    @Field("accountId") long accountId);

    /**
     * Review ids travel as one string in the form body of a DELETE. As with the favorite
     * deletions, hasBody = true is required for the form fields to be sent.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "reviews/{accountId}.json", hasBody = true)
    Call<Object> delReviews(@Path("accountId") long userId, @Field("reviewIds") String reviews);

    /**
     * Shares its path with delReviews. Only the HTTP method tells fetching the user's reviews
     * apart from deleting them.
     */
    @GET("reviews/{accountId}.json")
    Call<Result<ArrayList<Review>>> getMyReviews(@Path("accountId") long userId);

    /**
     * [API] Send email to share a resource or to make a claim
     *
     * @param module module (listing, event, article, ...).
     * @param name   user name.
     * @param email  user email.
     * @param type   email type (claim or sharing).
     * @param text   email body.
     * @param id     item id.
     * @return OK/Failed state
     */
    @FormUrlEncoded
    @POST("{module}/sendmail.json")
    Call<Object> sendEmail(@Path("module") String module, @Field("name") String name, @Field("email") String email, @Field("subject") String type, @Field("text") String text, @Field("itemId") long id);

    /* Slider API calls */

    /**
     * [API] List of slider items for a listing page
     *
     * @return list of slider items
     */
    @GET("sliders.json?area=app_listing")
    Call<Result<ArrayList<SliderItem>>> sliderListings();

    /**
     * [API] List of slider items for search List page
     *
     * @return list of slider items
     */
    @GET("sliders.json?area=app_result")
    Call<Result<ArrayList<SliderItem>>> sliderListingResults(@Query("category") String category);


    /**
     * [API] Home page content
     */
    @GET("home.json")
    Call<Result<Home>> home();
}
