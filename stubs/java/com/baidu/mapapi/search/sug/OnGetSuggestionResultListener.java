// Stand-in for the Baidu search SDK (not served here): receives suggestion results.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
