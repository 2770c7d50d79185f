/*
 * Wires the filter screen's layout views into a CarPooleFilterActivity: bind looks up each view by
 * its resource ID inside source, casts it, and stores it in the matching package-visible field of
 * target. Clickable views also get a listener that forwards the tap to target.onViewClicked. The
 * activity calls this through ButterKnife.bind(this) after setContentView, so every ID must
 * already exist in the inflated layout. unbind reverses only the field assignments and clears all
 * fourteen view references; listeners already set on the views stay in place.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

/**
 * Generic over T so the same binder serves CarPooleFilterActivity or any subclass of it;
 * ButterKnife finds this class from the target's class name.
 */
public class CarPooleFilterActivity$$ViewBinder<T extends CarPooleFilterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// view is reused for each lookup. findRequiredView throws if the ID is absent, and the
		// quoted description names the field or method that needed it so the failure message
		// points there.
		View view;
		view = finder.findRequiredView(source, R.id.filter_origin, "field 'filterOrigin' and method 'onViewClicked'");
		// castView checks the found view against the field's declared type, so a layout that puts
		// a different widget under this ID fails here rather than at a later use.
		target.filterOrigin = (TextView) finder.castView(view, R.id.filter_origin, "field 'filterOrigin'");
		// DebouncingOnClickListener ignores further taps until the main thread has handled the
		// current one, so a quick double tap opens the city picker once. Every listener funnels
		// into the single onViewClicked, which tells the sources apart by view ID.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_origin_history1, "field 'filterOriginHistory1' and method 'onViewClicked'");
		target.filterOriginHistory1 = (TextView) finder.castView(view, R.id.filter_origin_history1, "field 'filterOriginHistory1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_origin_history2, "field 'filterOriginHistory2' and method 'onViewClicked'");
		target.filterOriginHistory2 = (TextView) finder.castView(view, R.id.filter_origin_history2, "field 'filterOriginHistory2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_origin_history3, "field 'filterOriginHistory3' and method 'onViewClicked'");
		target.filterOriginHistory3 = (TextView) finder.castView(view, R.id.filter_origin_history3, "field 'filterOriginHistory3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_destination, "field 'filterDestination' and method 'onViewClicked'");
		target.filterDestination = (TextView) finder.castView(view, R.id.filter_destination, "field 'filterDestination'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_destination_history1, "field 'filterDestinationHistory1' and method 'onViewClicked'");
		target.filterDestinationHistory1 = (TextView) finder.castView(view, R.id.filter_destination_history1, "field 'filterDestinationHistory1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_destination_history2, "field 'filterDestinationHistory2' and method 'onViewClicked'");
		target.filterDestinationHistory2 = (TextView) finder.castView(view, R.id.filter_destination_history2, "field 'filterDestinationHistory2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_destination_history3, "field 'filterDestinationHistory3' and method 'onViewClicked'");
		target.filterDestinationHistory3 = (TextView) finder.castView(view, R.id.filter_destination_history3, "field 'filterDestinationHistory3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_departureTime_start, "field 'filterDepartureTimeStart' and method 'onViewClicked'");
		target.filterDepartureTimeStart = (TextView) finder.castView(view, R.id.filter_departureTime_start, "field 'filterDepartureTimeStart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_departureTime_end, "field 'filterDepartureTimeEnd' and method 'onViewClicked'");
		target.filterDepartureTimeEnd = (TextView) finder.castView(view, R.id.filter_departureTime_end, "field 'filterDepartureTimeEnd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The two seat inputs get fields but no click listener; their values are read through text
		// watchers that the activity installs itself.
		view = finder.findRequiredView(source, R.id.filter_seats_min, "field 'filterSeatsMin'");
		target.filterSeatsMin = (EditText) finder.castView(view, R.id.filter_seats_min, "field 'filterSeatsMin'");
		view = finder.findRequiredView(source, R.id.filter_seats_max, "field 'filterSeatsMax'");
		target.filterSeatsMax = (EditText) finder.castView(view, R.id.filter_seats_max, "field 'filterSeatsMax'");
		view = finder.findRequiredView(source, R.id.filter_from_all, "field 'filterFromAll' and method 'onViewClicked'");
		target.filterFromAll = (TextView) finder.castView(view, R.id.filter_from_all, "field 'filterFromAll'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_from_mine, "field 'filterFromMine' and method 'onViewClicked'");
		target.filterFromMine = (TextView) finder.castView(view, R.id.filter_from_mine, "field 'filterFromMine'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Reset and submit only need the click forwarded, so they are looked up without being
		// stored on target, and unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.filter_submit, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulling the references drops the activity's hold on the views; target code that touches
		// these fields after unbind sees null.
		target.filterOrigin = null;
		target.filterOriginHistory1 = null;
		target.filterOriginHistory2 = null;
		target.filterOriginHistory3 = null;
		target.filterDestination = null;
		target.filterDestinationHistory1 = null;
		target.filterDestinationHistory2 = null;
		target.filterDestinationHistory3 = null;
		target.filterDepartureTimeStart = null;
		target.filterDepartureTimeEnd = null;
		target.filterSeatsMin = null;
		target.filterSeatsMax = null;
		target.filterFromAll = null;
		target.filterFromMine = null;
	}
}
