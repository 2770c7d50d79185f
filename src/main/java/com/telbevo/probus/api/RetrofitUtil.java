package com.telbevo.probus.api;

import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ServerApi instance: Retrofit with the RxJava 2 call adapter and the Gson
 * converter. The base URL is the base_url setting.
 */
public class RetrofitUtil {

    private static ServerApi serverApi;

    protected synchronized ServerApi getServerApi() {
        if (serverApi == null) {
            serverApi = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ServerApi.class);
        }
        return serverApi;
    }
}
