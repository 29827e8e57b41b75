/*
 * Lets the user pick a city within a province passed by the host. onCreateView reads the
 * arguments, sets the header, loads every city from the city.json asset with Gson and lists those
 * of that province in an indexed list. A tap returns a Region to the host activity under
 * "region_all" with RESULT_OK and finishes it. gson must be injected in onCreate and activity
 * captured in onAttach before onCreateView runs, because loading uses both.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.City;
import com.welsalin.chezhan.data.bean.IndexBeanCity;
import com.welsalin.chezhan.data.bean.Province;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.adapter.OnItemClickListener;
import com.welsalin.chezhan.ui.adapter.SelectCityAdapter;
import com.welsalin.chezhan.util.IndexSortUtils;
import com.welsalin.chezhan.view.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NavigationProvinceFragment extends BaseFragment {
    public static final String TAG = "NavigationProvinceFragment";
    @Inject
    Gson gson;

    public Activity activity;
    private View rootView;

    private SelectCityAdapter cityAdapter;

    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    private Unbinder unbinder;

    private Province province;
    private int selectMode;
    private int selectLevel;

    /**
     * Replaced as a whole by loadCities; it stays empty if the asset cannot be read.
     */
    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<City> otherCities = new ArrayList<>();

    /**
     * Shared with the adapter and rebuilt by showCities; click positions index straight into it.
     */
    private List<IndexBeanCity> cityItems = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injects gson, which loadCities needs once onCreateView runs.
        getComponent().inject(this);
    }


    public static NavigationProvinceFragment newInstance(Province province, int selectMode, int selectLevel) {
        NavigationProvinceFragment fragment = new NavigationProvinceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("province", province);
        bundle.putInt("select_mode", selectMode);
        bundle.putInt("select_level", selectLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            province = getArguments().getParcelable("province");
            selectMode = getArguments().getInt("select_mode", 0);
            selectLevel = getArguments().getInt("select_level", 0);
        }
        // Removes every capital letter A-Z from the province name, e.g. "Xab" becomes "ab"; the
        // placeholder and the result use the same cleanup.
        tvCurrent.setText(province.province_name.replaceAll("[A-Z]", ""));
        // Cities must be loaded before showCities filters them.
        loadCities();
        showCities();
        return rootView;
    }

    private void loadCities() {
        InputStreamReader isReader = null;
        try {
            // Reads through the host activity's assets, so activity must already have been set in
            // onAttach.
            isReader = new InputStreamReader(activity.getAssets().open("city.json"));
            // The TypeToken gives Gson the List<City> element type, which erasure would otherwise
            // hide; the parsed list replaces cities.
            cities = gson.fromJson(isReader, new TypeToken<List<City>>() {
            }.getType());
        } catch (IOException e) {
            // an unreadable asset leaves the city list as it was
        } finally {
            // Closing in finally releases the asset stream even when parsing fails; a failure to
            // close is ignored.
            if (isReader != null) {
                try {
                    isReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void showCities() {
        cityAdapter = new SelectCityAdapter(activity, R.layout.item_indexbar_select_city, cityItems);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setAdapter(cityAdapter);
        rvNavigation.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        cityItems.clear();
        for (City city : cities) {
            if (city.province_id == province.id) {
                IndexBeanCity bean = new IndexBeanCity();
                bean.setCity(city);
                cityItems.add(bean);
            }
        }
        // Sorted before the placeholder is added, so the placeholder stays first.
        IndexSortUtils.sort(cityItems);
        if (selectMode == 2) {
            IndexBeanCity indexBeanCity = new IndexBeanCity();
            // The placeholder city has id 0 and carries the cleaned province name.
            indexBeanCity.setCity(new City(province.id, province.province_name.replaceAll("[A-Z]", ""), 0, "# 不限地区"));
            cityItems.add(0, indexBeanCity);
        }
        cityAdapter.setData(cityItems);
        cityAdapter.notifyDataSetChanged();
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                City city = cityItems.get(position).getCity();
                // '#' and 市 are removed from the city name before trimming, and the province name
                // is cleaned the same way as in the header.
                Region region = new Region(0, province.id, province.province_name.replaceAll("[A-Z]", ""), city.id, city.city_name.replace("#", "").replace("市", "").trim());
                finishWithResult(region);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; this must not run twice.
        unbinder.unbind();
    }

    /**
     * Delivers the region with RESULT_OK and finishes the host. selectLevel is not read here, so
     * every tap ends the pick.
     */
    private void finishWithResult(Region region) {
        Intent intent = new Intent();
        intent.putExtra("region_all", region);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
