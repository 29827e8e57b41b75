/*
 * Lets the user pick a region in two steps: first a list of provinces read from the province.json
 * asset, then the cities of the tapped province from city.json. Both lists are parsed with Gson
 * once in onCreate, and buildRegions turns them into the Region rows shown by RegionListAdapter.
 * The level field tracks which list is showing, and back at the city list returns to provinces
 * instead of leaving. With select_mode 2 each list gains an "all" row. The chosen Region goes back
 * under extraRegion with RESULT_OK.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.City;
import com.welsalin.chezhan.data.bean.Province;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.adapter.RegionListAdapter;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RegionSelectActivity extends BaseActivity {

	/**
	 * Result extra key under which the chosen Region is returned.
	 */
	public static final String extraRegion = "region_all";

	@Inject
	CzbApi api;
	@Inject
	com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
	@Inject
	Gson gson;
	@Inject
	UserManager userManager;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.recyclerview)
	EasyRecyclerView mRecyclerView;

	private Unbinder unbinder;
	private RegionListAdapter regionAdapter;
	private List<Province> provinces;
	private List<City> cities;
	/**
	 * 0 while provinces are shown, 1 while a province's cities are shown.
	 */
	private int level = 0;
	/**
	 * Read from the select_mode extra, 0 when absent. Only the value 2 changes behaviour, by
	 * adding the "all" rows.
	 */
	private int selectMode;
	private List<Region> regions;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_region;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unbinder = ButterKnife.bind(this);
		context = this;
		user = userManager.getUser();
		toolbar.setTitle("选择省份");
		toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if (getIntent() != null) {
			selectMode = getIntent().getIntExtra("select_mode", 0);
		}
		// Both lists must be loaded before setupRecycler builds the first rows and before any
		// click builds a city list.
		loadProvinces();
		loadCities();
		setupRecycler();
	}

	private void setupRecycler() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
		regionAdapter = new RegionListAdapter(context);
		mRecyclerView.setAdapterWithProgress(regionAdapter);
		// Passing null cities with province id 0 yields only province rows.
		regions = buildRegions(provinces, null, 0, "");
		regionAdapter.addAll(regions);
		regionAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Region clickedRegion = regionAdapter.getItem(position);
				if (level == 0) {
					toolbar.setTitle("选择城市");
					// In mode 2 the "所有省" row has province id 0 and is returned at once. Any other
					// province replaces the list with its cities.
					if (selectMode == 2 && clickedRegion.province_id == 0) {
						// 选择省份（所有省份）
						returnSelection(clickedRegion);
					} else {
						regions = buildRegions(
								null,
								cities,
								clickedRegion.province_id,
								clickedRegion.province_name);
						regionAdapter.clear();
						regionAdapter.addAll(regions);
					}
					// Moves to the city level. A tap there returns that row, including the "所有市"
					// row, whose city id is 0.
					level++;
				} else if (level == 1) {
					// 选择城市（所有城市）
					returnSelection(clickedRegion);
				}
			}
		});

	}

	private void loadProvinces() {
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(getAssets().open("province.json"));
			// Gson reads the whole array as List<Province> through a TypeToken. If the list stays
			// null, buildRegions adds no province rows.
			provinces = gson.fromJson(isr, new TypeToken<List<Province>>() {
			}.getType());
		} catch (IOException e) {
			// a missing asset leaves the province list unset
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Builds province rows (first constructor argument 1) when provinces is given. It builds city
	 * rows (argument 2) for provinceId when cities is given and provinceId is not 0. E.g. in mode
	 * 2, buildRegions(null, cities, 5, "X") gives a "所有市" row with city id 0, then one row per
	 * city whose province_id is 5.
	 */
	private List<Region> buildRegions(List<Province> provinces, List<City> cities, int provinceId, String provinceName) {
		List<Region> temps = new ArrayList<>();
		if (provinces != null) {
			if (selectMode == 2) {
				temps.add(new Region(
						1,
						0,
						"所有省",
						0,
						""
				));
			}
			for (Province p : provinces) {
				temps.add(new Region(
						1,
						p.id,
						p.province_name,
						0,
						""
				));
			}
		}

		if (cities != null && provinceId != 0) {
			// For province ids 11, 12, 31 and 50, no "所有市" row is added even in mode 2.
			if (selectMode == 2
					&& (provinceId == 11 || provinceId == 12 || provinceId == 31 || provinceId == 50)) {
				// 直辖市选择时不添加 "所有市"
			} else {
				if (selectMode == 2) {
					temps.add(new Region(
							2,
							provinceId,
							provinceName,
							0,
							"所有市"
					));
				}
			}
			for (City c : cities) {
				if (c.province_id == provinceId) {
					temps.add(new Region(
							2,
							provinceId,
							provinceName,
							c.id,
							c.city_name
					));
				}
			}
		}
		return temps;
	}

	private void loadCities() {
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(getAssets().open("city.json"));
			cities = gson.fromJson(isr, new TypeToken<List<City>>() {
			}.getType());
		} catch (IOException e) {
			// a missing asset leaves the city list unset
		} finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	protected void inject(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	private void returnSelection(Region region) {
		Intent intent = new Intent();
		intent.putExtra(extraRegion, region);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// At the province level back leaves as usual. At the city level it rebuilds the province
		// list and returns level to 0.
		if (level == 0) {
			super.onBackPressed();
		}
		if (level == 1) {
			toolbar.setTitle("选择省份");
			regionAdapter.clear();
			regions = buildRegions(provinces, null, 0, "");
			regionAdapter.addAll(regions);
			level--;
		}
	}
}
