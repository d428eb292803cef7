/*
 * Each get() builds a new Retrofit adapter whose endpoint is read through
 * MainApplication.getInstance, so the application must already exist; getstatusObj1 sends GET
 * /more_apps without blocking and delivers the parsed MoreAppsResponse or the error to its
 * callback.
 */
package com.va.sunsetphotoframe.WebService;

import com.va.sunsetphotoframe.MainApplication;
import com.va.sunsetphotoframe.R;
import com.va.sunsetphotoframe.model.MoreAppsResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;

/**
 * The more-apps web service; its address is the string resource more_apps_url.
 */
public class SimpleService {

    public interface MoreAppsService {
        @GET("/more_apps")
        void getstatusObj1(Callback<MoreAppsResponse> callback);
    }

    public static MoreAppsService get() {
        return new RestAdapter.Builder()
                .setEndpoint(MainApplication.getInstance().getString(R.string.more_apps_url))
                .build().create(MoreAppsService.class);
    }
}
