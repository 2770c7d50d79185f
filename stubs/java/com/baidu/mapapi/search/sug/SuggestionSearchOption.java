// Stand-in for the Baidu search SDK (not served here): a suggestion request, a keyword with a city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword, city;
    Boolean citylimit = false;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean citylimit) {
        this.citylimit = citylimit;
        return this;
    }
}
