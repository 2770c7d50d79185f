// Stand-in for the Baidu search SDK (not served here): suggests the places of the place list (stubs/resources/baidu-places.txt)
// whose name holds the keyword, those in the asked city first (only those with citylimit); results reach the listener later
// on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>(), elsewhere = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (option.keyword == null || !p.name.contains(option.keyword)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.pt = p.location;
            if (Places.inCity(option.city, p.city)) {
                inCity.add(info);
            } else if (!Boolean.TRUE.equals(option.citylimit)) {
                elsewhere.add(info);
            }
        }
        inCity.addAll(elsewhere);
        SuggestionResult result = new SuggestionResult();
        if (inCity.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = inCity;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Drops the listener: results still pending are not delivered. */
    public void destroy() {
        listener = null;
    }
}
