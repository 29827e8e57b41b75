/*
 * Shows the cities of one province in a sorted list and toasts a city's name when it is tapped.
 * newInstance puts the Province into the arguments, and onAttach keeps the host activity. onCreate
 * runs Dagger injection so gson is ready. onCreateView then reads the province, parses every city
 * from the city.json asset, keeps those whose province_id matches, sorts them and hands them to
 * the adapter. The order matters: activity and gson must both be set before onCreateView reads the
 * asset and parses it.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.City;
import com.welsalin.chezhan.data.bean.IndexBeanCity;
import com.welsalin.chezhan.data.bean.Province;
import com.welsalin.chezhan.ui.adapter.CityAdapter;
import com.welsalin.chezhan.ui.adapter.ItemListener;
import com.welsalin.chezhan.util.ItemSelectionListener;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.view.ListDividerDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class NavigationFragment extends BaseFragment implements ItemSelectionListener {
    public static final String TAG = "NavigationFragment";

    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;

    private Unbinder unbinder;
    private CityAdapter cityAdapter;
    private Province province;
    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity; the asset read and the adapter both
     * use it.
     */
    public Activity activity;
    @Inject
    Gson gson;

    /**
     * Every city from the asset, across all provinces; loadCities replaces this list wholesale.
     */
    private ArrayList<City> allCities = new ArrayList<>();
    private ArrayList<City> cityList = new ArrayList<>();
    /**
     * Cities of the current province wrapped for the indexed adapter. The adapter and the click
     * listener read this same list, so positions line up.
     */
    private List<IndexBeanCity> indexCities = new ArrayList<>();
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getComponent().inject(this);
    }

    public static NavigationFragment newInstance(Province province) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        // The province travels as a Parcelable argument so it survives the system re-creating the
        // fragment.
        args.putParcelable("province", province);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            province = getArguments().getParcelable("province");
        }
        loadCities();
        setupCityList();
        return rootView;
    }

    private void loadCities() {
        InputStreamReader inputStreamReader = null;
        try {
            // The whole file is parsed in one Gson call; the TypeToken supplies the List<City>
            // element type, which a plain class literal cannot carry.
            inputStreamReader = new InputStreamReader(activity.getAssets().open("city.json"));
            allCities = gson.fromJson(inputStreamReader, new TypeToken<List<City>>() {
            }.getType());

        } catch (IOException e) {
            // an unreadable asset leaves the city list empty
        } finally {
            // The reader is closed in finally, so the asset stream is released whether or not
            // parsing succeeded.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void setupCityList() {
        // The adapter is created around indexCities, and that list is filled below; setData and
        // notifyDataSetChanged then make the adapter show the filtered, sorted contents.
        cityAdapter = new CityAdapter(activity, R.layout.meituan_item_select_city, indexCities);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setAdapter(cityAdapter);

        rvNavigation.addItemDecoration(new ListDividerDecoration(activity, 1));
        // Cleared first so that building the view again does not append a second copy of the
        // cities.
        indexCities.clear();
        for (City city : allCities) {
            // Only cities of the selected province are kept: with province id 3, a city with
            // province_id 3 is listed and one with 4 is skipped.
            if (city.province_id == province.id)
                // 初始化Data
                {
                    IndexBeanCity bean = new IndexBeanCity();
                    bean.setCity(city);
                    indexCities.add(bean);
                }
        }
        // Sorts ascending by each bean's getTarget() using compareTo; Collections.sort is stable,
        // so equal targets keep their filtered order.
        Collections.sort(indexCities, new Comparator<IndexBeanCity>() {
            @Override
            public int compare(IndexBeanCity lhs, IndexBeanCity rhs) {
                return lhs.getTarget().compareTo(rhs.getTarget());
            }
        });

        cityAdapter.setData(indexCities);
        cityAdapter.notifyDataSetChanged();

        cityAdapter.setItemClickListener(new ItemListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes indexCities directly, which matches what is on screen because
                // the adapter was given this same sorted list.
                City city = indexCities.get(position).getCity();
                Toast.makeText(activity, "cityName:" + city.city_name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // フラグメント起動元の activity を保持
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onItemSelected(int position) {
        Log.e(TAG, "View" + position);

        ToastUtils.showShortToast("" + cityList.get(position).city_name);

    }

    @Override
    public void onItemDeselected(int position) {
        Log.e(TAG, "Icon" + position);

        ToastUtils.showShortToast("" + position);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so rvNavigation is not held after the view is
        // destroyed.
        unbinder.unbind();
    }

}
