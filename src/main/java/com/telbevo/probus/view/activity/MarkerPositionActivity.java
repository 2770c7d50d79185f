/*
 * Lets the user choose a start and an end location, either by typing into two boxes that ask for
 * place suggestions or by dragging markers on a map, and returns both locations as MapPosition
 * objects. Typing starts a suggestion search. Its results fill one shared list, which one adapter
 * shows in whichever of the two recyclers the startPoi flag picks. Picking an item fills the
 * matching MapPosition, swaps that side's marker in the overlays list and redraws the map through
 * setPoi. Dragging a marker starts a reverse geocode whose listener writes the address back into
 * the box and the position. The textChangeValid flag stops that programmatic setText from starting
 * a new search.
 */
package com.telbevo.probus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.telbevo.probus.R;
import com.telbevo.probus.baidu.PoiOverlay;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.MapPosition;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.POIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map click listener only so that a tap on the map hides both suggestion lists.
 */
public class MarkerPositionActivity extends BaseActivity implements BaiduMap.OnMapClickListener {
    /**
     * Read from the intent with a default of 1. In onViewClicked, any value other than 1 takes the
     * same path as 2.
     */
    private int type;//类型，1:拼车 2:用车
    /**
     * Either "mapTypeStart" or "mapTypeEnd". When the start already has a description, this picks
     * which saved position the map first centers on.
     */
    private String mapType;
    /**
     * 当前城市
     **/
    private String cityName;
    /**
     * Assigned in initMap, which runs after initView. The text watchers use it, so they depend on
     * initMap having finished before the user types.
     */
    private BaiduMap mBaiduMap = null;
    /**
     * 建议查询类
     **/
    private SuggestionSearch mSuggestionSearch;
    /**
     * Shared by both recyclers through one adapter. Each suggestion result replaces its contents
     * and keeps only entries with coordinates, so the positions the adapter reports index straight
     * into this list.
     */
    private List<SuggestionResult.SuggestionInfo> poiList = new ArrayList<>();
    private POIAdapter poiAdapter;
    /**
     * The start and end each have their own geocoder, so each listener knows which box and which
     * position to update.
     */
    private GeoCoder mStartGeoCoder;//逆地理编码
    private MapPosition startMapPosition;
    private GeoCoder mEndGeoCoder;
    private MapPosition endMapPosition;
    /**
     * Set by whichever text watcher last asked for suggestions. It decides which recycler shows
     * the results and which position an item click fills.
     */
    private boolean startPoi;//当前焦点的输入框是起点还是终点
    /**
     * 是否检查用户已经选择终点
     */
    private boolean checkEndPosition = true;
    /**
     * 文字变化事件是否有效
     */
    private boolean textChangeValid = true;
    /**
     * Draws whatever is in overlays; it is created in initMap once mBaiduMap exists.
     */
    private PoiOverlay poiOverlay;
    /**
     * Holds at most one start and one end marker option. Before a new option for a side is added,
     * the old one is removed by reference, so markers do not pile up.
     */
    private List<OverlayOptions> overlays = new ArrayList<>();
    /**
     * The current option objects for each side. The drag listener changes their position in place,
     * and each removal from overlays depends on these references.
     */
    private OverlayOptions startOverlay, endOverlay;

    EditText marketPositionStart;
    EditText marketPositionEnd;
    Button marketPositionSubmit;
    MapView marketPositionMap;
    RecyclerView marketPositionPoiStartRecycler;
    RecyclerView marketPositionPoiEndRecycler;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_marker_position;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("起终点位置");
        // initView must run first, because initMap reads the coordinates of the positions that
        // initView loads from the intent.
        initView();
        initMap();
    }

    private void initView() {
        // The driver's saved city steers suggestion searches and is the fallback address for
        // centering the map.
        cityName = SpUtils.getDriver().cityName;
        // The caller must supply both positions: their fields are read directly below without a
        // null check.
        startMapPosition = getIntent().getParcelableExtra("startMapPosition");
        endMapPosition = getIntent().getParcelableExtra("endMapPosition");
        mapType = getIntent().getStringExtra("mapType");
        // Defaults to true, so the end must be set before submit unless the caller passes false.
        checkEndPosition = getIntent().getBooleanExtra("checkEndPosition", true);
        type = getIntent().getIntExtra("type", 1);

        // These setText calls run before the text watchers are added, so filling the boxes here
        // does not start a suggestion search.
        if (startMapPosition.description != null) {
            marketPositionStart.setText(startMapPosition.description);
        }
        if (endMapPosition.description != null) {
            marketPositionEnd.setText(endMapPosition.description);
        }
        mStartGeoCoder = GeoCoder.newInstance();
        mStartGeoCoder.setOnGetGeoCodeResultListener(startGeoCoderListener);

        mEndGeoCoder = GeoCoder.newInstance();
        mEndGeoCoder.setOnGetGeoCodeResultListener(endGeoCoderListener);

        // With no start description, the city name itself is geocoded. Otherwise the saved
        // position that mapType names is geocoded. Every branch uses mStartGeoCoder because only
        // startGeoCoderListener moves the map, centering it at zoom 12 on the result.
        if (startMapPosition != null && TextUtils.isEmpty(startMapPosition.description)) {
            //使用当前城市
            mStartGeoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));
        } else if (mapType.equals("mapTypeStart") && startMapPosition != null) {
            //设置起点位置
            mStartGeoCoder.geocode(new GeoCodeOption().city(startMapPosition.cityName).address(startMapPosition.description));
        } else if (mapType.equals("mapTypeEnd") && endMapPosition != null) {
            //设置终点位置
            mStartGeoCoder.geocode(new GeoCodeOption().city(endMapPosition.cityName).address(endMapPosition.description));
        }
        //初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // The watchers are added only after the boxes have been filled above, so only edits from
        // here on reach them.
        initTextChangedListener();
        //获取焦点监听
        marketPositionStart.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                marketPositionPoiStartRecycler.setVisibility(View.GONE);
            }
        });
        marketPositionEnd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                marketPositionPoiEndRecycler.setVisibility(View.GONE);
            }
        });

        // One adapter and one list serve both recyclers, since startPoi lets only one of them show
        // results at a time.
        poiAdapter = new POIAdapter(poiList);
        poiAdapter.setOnItemClickListener(position -> {
            // Cleared so the setText below does not start another suggestion search; the watcher
            // sets the flag back to true after that one change.
            textChangeValid = false;
            if (startPoi) {
                // Built as key + "(" + city + district + ")". For example, key "Park", city "A"
                // and district "B" give "Park(AB)", the same format the reverse-geocode listeners
                // write.
                startMapPosition.description = poiList.get(position).key + "(" + poiList.get(position).city + poiList.get(position).district + ")";
                startMapPosition.latLng = poiList.get(position).pt;
                startMapPosition.cityName = poiList.get(position).city;
                marketPositionStart.setText(startMapPosition.description);
                marketPositionPoiStartRecycler.setVisibility(View.GONE);
                //设置标靶
                mStartGeoCoderOnlyGetCode = true;
                // The flag set just above makes the listener keep the picked description and
                // coordinate and store only the area code from this lookup.
                mStartGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiList.get(position).pt));
                if (startOverlay != null) {
                    overlays.remove(startOverlay);
                }
                // The "start" title is how the drag listener recognises this marker, and draggable
                // lets the user move it afterwards.
                startOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start)).position(poiList.get(position).pt).zIndex(5).title("start").draggable(true);
                overlays.add(startOverlay);
            } else {
                // Mirrors the start branch for the end box, end marker and end geocoder.
                endMapPosition.description = poiList.get(position).key + "(" + poiList.get(position).city + poiList.get(position).district + ")";
                endMapPosition.latLng = poiList.get(position).pt;
                endMapPosition.cityName = poiList.get(position).city;
                marketPositionEnd.setText(endMapPosition.description);
                marketPositionPoiEndRecycler.setVisibility(View.GONE);
                //设置标靶
                mEndGeoCoderOnlyGetCode = true;
                mEndGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiList.get(position).pt));
                if (endOverlay != null) {
                    overlays.remove(endOverlay);
                }
                endOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end)).position(poiList.get(position).pt).zIndex(5).title("end").draggable(true);
                overlays.add(endOverlay);
            }


            // Runs after overlays has been updated so the redraw includes the new marker.
            setPoi();

            // The submit button is passed only as a view whose window token closes the keyboard.
            ShowUtil.hideKeyboard(marketPositionSubmit);
        });
        // Each recycler gets its own LinearLayoutManager because a RecyclerView layout manager
        // cannot be attached to two views.
        marketPositionPoiStartRecycler.setAdapter(poiAdapter);
        marketPositionPoiStartRecycler.setLayoutManager(new LinearLayoutManager(this));

        marketPositionPoiEndRecycler.setAdapter(poiAdapter);
        marketPositionPoiEndRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTextChangedListener() {
        marketPositionStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search is requested only for non-empty text that the user typed.
                // citylimit(false) lets results come from outside cityName, which then only biases
                // them. startPoi is set to true so the results go to the start list.
                if (s.length() > 0 && textChangeValid) {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).citylimit(false).city(cityName));
                    startPoi = true;
                }
                // Emptying the box resets the start position. mBaiduMap.clear removes every
                // overlay, so after the start marker is dropped the remaining list, possibly the
                // end marker, is added back.
                if (s.length() == 0) {
                    marketPositionPoiStartRecycler.setVisibility(View.GONE);
                    startMapPosition.clear();
                    mBaiduMap.clear();
                    if (startOverlay != null) {
                        overlays.remove(startOverlay);
                    }
                    mBaiduMap.addOverlays(overlays);
                }
                // Reset after every change, so a false value set before a programmatic setText
                // suppresses exactly that one change.
                textChangeValid = true;
                // Keeps the cursor at the end of the text, including after a setText.
                marketPositionStart.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        marketPositionEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the start watcher, but sets startPoi to false so the results go to the
                // end list.
                if (s.length() > 0 && textChangeValid) {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).citylimit(false).city(cityName));
                    startPoi = false;
                }
                // Emptying the end box resets endMapPosition and redraws the map with only the
                // start marker, if there is one.
                if (s.length() == 0) {
                    marketPositionPoiEndRecycler.setVisibility(View.GONE);
                    endMapPosition.clear();
                    mBaiduMap.clear();
                    if (endOverlay != null) {
                        overlays.remove(endOverlay);
                    }
                    mBaiduMap.addOverlays(overlays);
                }
                textChangeValid = true;
                marketPositionEnd.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initMap() {

        // Hides the map view's second child if it is an ImageView or ZoomControls; any other child
        // is left as it is.
        View child = marketPositionMap.getChildAt(1);
        if (null != child && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        marketPositionMap.showZoomControls(false); // 是否显示缩放控件
        marketPositionMap.showScaleControl(false); // 是否显示比例尺控件
        mBaiduMap = marketPositionMap.getMap();
        mBaiduMap.setOnMapClickListener(this);
        poiOverlay = new PoiOverlay(mBaiduMap);

        // Markers are drawn only for positions that arrive with coordinates, and setPoi runs only
        // if at least one exists.
        if (startMapPosition.latLng != null) {
            startOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start)).position(startMapPosition.latLng).zIndex(5).title("start").draggable(true);
            overlays.add(startOverlay);
        }
        if (endMapPosition.latLng != null) {
            endOverlay = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end)).position(endMapPosition.latLng).zIndex(5).title("end").draggable(true);
            overlays.add(endOverlay);
        }
        if (startMapPosition.latLng != null || endMapPosition.latLng != null) {
            setPoi();
        }

        //设置markers拖动监听
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                // Runs while the marker is moving, not in onMarkerDragEnd, so a reverse geocode is
                // sent on each update. The flag set to false lets the listener rewrite the box
                // text and the whole position.
                if ("start".equals(marker.getTitle())) {
                    ((MarkerOptions) startOverlay).position(marker.getPosition());
                    mStartGeoCoderOnlyGetCode = false;
                    mStartGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(marker.getPosition()));
                }
                if ("end".equals(marker.getTitle())) {
                    ((MarkerOptions) endOverlay).position(marker.getPosition());
                    mEndGeoCoderOnlyGetCode = false;
                    mEndGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(marker.getPosition()));
                }

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });
    }

    /**
     * 设置POI
     */
    private void setPoi() {
        // Gives the overlay the current marker list and makes it handle marker clicks, then draws
        // and zooms it. Callers change overlays first and then call this method.
        poiOverlay.setData(overlays);
        mBaiduMap.setOnMarkerClickListener(poiOverlay);
        poiOverlay.addToMap();
        poiOverlay.zoomToSpan();
        toast("长按拖动图标可以改变位置");
    }

    /**
     * 是否只获取编码
     */
    private boolean mStartGeoCoderOnlyGetCode, mEndGeoCoderOnlyGetCode;
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // Cleared first, so a failed or empty search leaves no stale entries behind the
            // adapter.
            poiList.clear();
            if (res == null || res.getAllSuggestions() == null) {
                toast("未找到结果");
                marketPositionPoiStartRecycler.setVisibility(View.GONE);
                marketPositionPoiEndRecycler.setVisibility(View.GONE);
                return;
            }
            // Only suggestions with a coordinate are kept, because an item click reads pt for the
            // marker and the reverse geocode.
            if (res.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    if (info.pt != null) {
                        poiList.add(info);
                    }
                }
                // A list opens only if its box still has text, so results that arrive after a box
                // was emptied do not reopen it. startPoi picks which of the two lists opens.
                if (marketPositionStart.getText().length() > 0) {
                    marketPositionPoiStartRecycler.setVisibility(startPoi ? View.VISIBLE : View.GONE);
                }
                if (marketPositionEnd.getText().length() > 0) {
                    marketPositionPoiEndRecycler.setVisibility(startPoi ? View.GONE : View.VISIBLE);
                }
                // Called after filtering, because the adapter reads poiList directly.
                poiAdapter.notifyDataSetChanged();
            }
        }
    };
    OnGetGeoCoderResultListener startGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A failed forward geocode leaves the map where it is. A success centers it on the
            // result at zoom 12, which is how initView's first centering takes effect.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {
                MapStatusUpdate update1 = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder()
                                .target(result.getLocation())
                                .zoom(12)// Zoom修改缩放级别
                                .build());
                mBaiduMap.setMapStatus(update1);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Needs a non-empty semantic description. Unless only the code was requested, the box
            // text and the start position are rewritten, with textChangeValid set to false so the
            // setText does not start a search. The area code is stored in both cases.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (!TextUtils.isEmpty(result.getSematicDescription())) {
                    if (!mStartGeoCoderOnlyGetCode) {
                        textChangeValid = false;
                        marketPositionStart.setText(result.getSematicDescription() + "(" + result.getAddressDetail().city + result.getAddressDetail().district + ")");
                        // Read back from the box so the stored description matches exactly what is
                        // shown.
                        startMapPosition.description = marketPositionStart.getText().toString();
                        startMapPosition.latLng = result.getLocation();
                        startMapPosition.cityName = result.getAddressDetail().city;
                    }
                    startMapPosition.code = result.getAdcode();
                }
            }
        }
    };
    OnGetGeoCoderResultListener endGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Forward geocode results are ignored here, since end lookups use only reverse
            // geocoding.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Mirrors the start listener for the end box and endMapPosition, honouring the end
            // code-only flag.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (!TextUtils.isEmpty(result.getSematicDescription())) {
                    if (!mEndGeoCoderOnlyGetCode) {
                        textChangeValid = false;
                        marketPositionEnd.setText(result.getSematicDescription() + "(" + result.getAddressDetail().city + result.getAddressDetail().district + ")");
                        endMapPosition.description = marketPositionEnd.getText().toString();
                        endMapPosition.latLng = result.getLocation();
                        endMapPosition.cityName = result.getAddressDetail().city;
                    }
                    endMapPosition.code = result.getAdcode();
                }
            }
        }
    };

    /**
     * Releases the map view, the suggestion search and both geocoders that initView created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        marketPositionMap.onDestroy();
        mSuggestionSearch.destroy();
        mStartGeoCoder.destroy();
        mEndGeoCoder.destroy();
        mBaiduMap.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view receives the activity's pause and resume calls so it can stop and restart
        // its own rendering.
        marketPositionMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        marketPositionMap.onResume();
    }


    /**
     * The start description must be non-null; the end is checked only when checkEndPosition is
     * true. The target class comes from type, and both positions go back through setResult under
     * the same keys initView read them from.
     */
    public void onViewClicked() {
        if (startMapPosition.description == null) {
            toast("起点没有设置");
            return;
        } else if (checkEndPosition && endMapPosition.description == null) {
            toast("终点没有设置");
            return;
        }
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(this, CarPooleReleaseActivity.class);//拼车
        } else {
            intent.setClass(this, UseCarReleaseActivity.class);//用车
        }
        intent.putExtra("startMapPosition", startMapPosition);
        intent.putExtra("endMapPosition", endMapPosition);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map hides both suggestion lists.
        marketPositionPoiStartRecycler.setVisibility(View.GONE);
        marketPositionPoiEndRecycler.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled by this activity.
        return false;
    }
}
