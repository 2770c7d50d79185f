/*
 * Shows a list of cities grouped under floating letter headers, with a letter bar for jumping and
 * a search box for filtering. The presenter's loadCityData result arrives in showCityData, which
 * fills cityVoList and calls sortData to build the header and jump maps. Search replaces the shown
 * list with matches under a single header. Tapping a city either returns it to the caller, when
 * the intent's citySelect extra is true, or asks the presenter to make it the driver's city, after
 * which changeCitySuccess closes the screen.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.presenter.CityPresenter;
import com.telbevo.probus.presenter.ICityView;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.UiUtils;
import com.telbevo.probus.view.adapter.PickCityAdapter;
import com.telbevo.probus.view.custom.FloatingItemDecoration;
import com.telbevo.probus.view.custom.SlideBar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseMvpActivity<ICityView, CityPresenter> implements ICityView {
    /**
     * Intent extra key; when it is absent, changeCitySuccess treats the launch as a first setup.
     */
    private final static String FIRST_SET_CITY = "firstSetCity"; //是否是首次设置城市

    private LinearLayoutManager llm;
    PickCityAdapter pickCityAdapter;

    SearchView etCityName;
    RecyclerView rvCity;
    SlideBar slideBar;
    TextView currentCity;

    private FloatingItemDecoration floatingItemDecoration;
    /**
     * Read by the floating decoration, which draws a header above each position listed here.
     */
    private HashMap<Integer, String> keys = new HashMap<>();//按照city首字母进行分类 key为位置 value为首字母
    /**
     * Lets the letter bar map a touched letter to the list row to scroll to.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();//首字母对应的列表位置
    private List<CityBean> cityVoList = new ArrayList<>();//仅仅用于筛选时初始化数据和列表联动时调用


    public static void start(Context context, boolean firstSetCity) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra(FIRST_SET_CITY, firstSetCity);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);

        // Selecting mode and drivers without a stored areaId get the select title; a driver with
        // an areaId gets the change title plus the stored city name.
        if (getIntent().getBooleanExtra("citySelect", false)) {
            setupToolbar(getString(R.string.select_city));
        } else {
            if (SpUtils.getDriver() == null || SpUtils.getDriver().areaId == null) {
                setupToolbar(getString(R.string.select_city));
            } else {
                setupToolbar(getString(R.string.change_city));
                currentCity.setVisibility(View.VISIBLE);
                currentCity.setText("当前城市:" + SpUtils.getDriver().cityName);
            }
        }

        getPresenter().loadCityData();
        initView();
        initSearch();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_city;
    }

    private void initView() {
        pickCityAdapter = new PickCityAdapter();
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(pickCityAdapter);

        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.divider_normal),
                100.0F, 1.0F);
        // Header height is 27 dp converted to pixels for this device's density.
        floatingItemDecoration.setmTitleHeight(
                UiUtils.dp2px(this, 27));
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(true);
        rvCity.addItemDecoration(floatingItemDecoration);

        llm = new LinearLayoutManager(this);
        // Replaces the manager set in the lines above; llm is kept in a field so the letter bar
        // can scroll it.
        rvCity.setLayoutManager(llm);

        slideBar.setOnTouchingLetterChangedListener((letter, offset) -> {
            //得到横向列表首字母名称，以及所在行数，利用这些数据来实现竖向列表中的字母索引和下面title的联动
            int i = letterIndexes.get(letter) == null ? -1 : letterIndexes.get(letter);
            llm.scrollToPositionWithOffset(i, offset);
        });

        pickCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the citySelect extra at tap time to choose between returning the city and
            // saving it through the presenter.
            if (getIntent().getBooleanExtra("citySelect", false)) {
                DialogHelper.showDialog(view.getContext(), "是否选择 " + pickCityAdapter.getItem(position).getName() + " ？",
                        new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                resultCitySelect(pickCityAdapter.getItem(position));
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                DialogHelper.showDialog(view.getContext(), "选择 " + pickCityAdapter.getItem(position).getName() + " 作为所在城市？",
                        new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                // Sends the chosen city's id together with this device's JPush
                                // registration ID.
                                getPresenter().changeCity(pickCityAdapter.getItem(position).getId(), JPushInterface.getRegistrationID(getApplicationContext()));
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    private void initSearch() {

        // Opens the search view expanded and focused instead of as a collapsed icon.
        etCityName.setIconified(false);
        etCityName.onActionViewExpanded();
        etCityName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchData(query);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The letter bar is hidden while filtering because letterIndexes describes only
                // the full list; clearing the text restores both the bar and the full list.
                slideBar.setVisibility(newText.length() > 0 ? View.GONE : View.VISIBLE);
                if (newText.length() > 0) {
                    searchData(newText);
                } else {
                    sortData();
                }
                return true;
            }
        });
    }

    /**
     * 结果返回
     *
     * @param cityBean
     */
    public void resultCitySelect(CityBean cityBean) {
        // The caller reads the chosen city from the cityName, cityId, cityLat and cityLng extras.
        Intent intent = new Intent();
        intent.putExtra("cityName", cityBean.getName());
        intent.putExtra("cityId", cityBean.getId());
        intent.putExtra("cityLat", cityBean.getLat());
        intent.putExtra("cityLng", cityBean.getLng());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void searchData(final String keyword) {
        // A city matches when its pinyin or its name contains the trimmed keyword, so " bei " and
        // "bei" give the same hits; the match is case-sensitive.
        Observable.fromIterable(cityVoList)
                .filter(cityVo -> cityVo.getPinyin().contains(keyword.trim()) || cityVo.getName().contains(keyword.trim()))
                .compose(RxBus.schedulersTransformer())
                .toList()
                .subscribe(temp -> {
                    // A fresh map holding one header at position 0, labelled with the uppercased
                    // keyword ("bei" gives "BEI"), replaces the letter headers while results are
                    // shown.
                    keys = new HashMap<>();
                    keys.put(0, keyword.trim().toUpperCase());
                    pickCityAdapter.setNewData(temp);
                    floatingItemDecoration.setKeys(keys);
                });
    }

    /**
     * Walks adjacent pairs and records a header wherever the first letter changes: firsts A, A, B,
     * C give keys {0:A, 2:B, 3:C} and letterIndexes {A:0, B:2, C:3}. Position 0 is always labelled
     * A, and this method only adds entries, never removes them.
     */
    private void sortData() {
        pickCityAdapter.setNewData(cityVoList);
        keys.put(0, "A");//把第一个头部放进去
        letterIndexes.put("A", 0);
        for (int i = 0; i < cityVoList.size(); i++) {
            // The bound stops before the last item so that i + 1 stays in range; an empty or
            // single-city list adds no header beyond position 0.
            if (i < cityVoList.size() - 1) {
                String a = cityVoList.get(i).getFirst();
                String b = cityVoList.get(i + 1).getFirst();
                if (!a.equals(b)) {
                    keys.put(i + 1, b);
                    letterIndexes.put(b, i + 1);  //字母的位置集合
                }
            }
        }
        floatingItemDecoration.setKeys(keys);
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter(this);
    }

    @Override
    public void showCityData(List<CityBean> beans) {
        // A null result leaves cityVoList empty and skips sortData.
        cityVoList.clear();
        if (beans != null) {
            cityVoList.addAll(beans);
            sortData();
        }
    }

    @Override
    public void changeCitySuccess() {
        toast("更换城市成功");
        // The extra defaults to true, so MainActivity is skipped only when the launch passed false
        // for FIRST_SET_CITY.
        if (getIntent().getBooleanExtra(FIRST_SET_CITY, true)) {
            MainActivity.start(this);
        }
        finish();
    }

}
