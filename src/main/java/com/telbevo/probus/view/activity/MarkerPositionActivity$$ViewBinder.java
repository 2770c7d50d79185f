/*
 * Connects each view in the marker-position layout to the matching field of the activity, looking
 * each one up by id, and sends clicks on the submit button to onViewClicked. unbind sets the same
 * six fields back to null.
 */
package com.telbevo.probus.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.telbevo.probus.R;

public class MarkerPositionActivity$$ViewBinder<T extends MarkerPositionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails at
     * once instead of leaving a field null. The quoted text only names the field, or the method,
     * in the error that ButterKnife reports.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.market_position_start, "field 'marketPositionStart'");
        target.marketPositionStart = finder.castView(view, R.id.market_position_start, "field 'marketPositionStart'");
        view = finder.findRequiredView(source, R.id.market_position_end, "field 'marketPositionEnd'");
        target.marketPositionEnd = finder.castView(view, R.id.market_position_end, "field 'marketPositionEnd'");
        // The submit view is used twice: its field is set first, and then the same view gets the
        // click listener.
        view = finder.findRequiredView(source, R.id.market_position_submit, "field 'marketPositionSubmit' and method 'onViewClicked'");
        target.marketPositionSubmit = finder.castView(view, R.id.market_position_submit, "field 'marketPositionSubmit'");
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled, so one tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.market_position_map, "field 'marketPositionMap'");
        target.marketPositionMap = finder.castView(view, R.id.market_position_map, "field 'marketPositionMap'");
        view = finder.findRequiredView(source, R.id.market_position_poi_start_recycler, "field 'marketPositionPoiStartRecycler'");
        target.marketPositionPoiStartRecycler = finder.castView(view, R.id.market_position_poi_start_recycler, "field 'marketPositionPoiStartRecycler'");
        view = finder.findRequiredView(source, R.id.market_position_poi_end_recycler, "field 'marketPositionPoiEndRecycler'");
        target.marketPositionPoiEndRecycler = finder.castView(view, R.id.market_position_poi_end_recycler, "field 'marketPositionPoiEndRecycler'");
    }

    /**
     * This clears only the field references; the click listener stays on the button view.
     */
    @Override public void unbind(T target) {
        target.marketPositionStart = null;
        target.marketPositionEnd = null;
        target.marketPositionSubmit = null;
        target.marketPositionMap = null;
        target.marketPositionPoiStartRecycler = null;
        target.marketPositionPoiEndRecycler = null;
    }
}
