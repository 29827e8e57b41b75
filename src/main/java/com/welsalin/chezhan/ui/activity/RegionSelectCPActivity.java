/*
 * Lets the user pick a region from an indexed list of provinces read from the province.json asset.
 * Above the list sits a header grid of fixed popular entries, and a side IndexBar jumps through
 * the list. Tapping a header entry returns a Region to the caller at once. Tapping a listed
 * province opens the locked right drawer and swaps in a NavigationProvinceFragment built from the
 * select_mode and select_level extras. onCreate must bind views and load the asset before
 * initCityList fills indexProvinces and indexItems, because the adapter, the IndexBar and the
 * suspension decoration all read those shared lists.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.City;
import com.welsalin.chezhan.data.bean.IndexBeanProvince;
import com.welsalin.chezhan.data.bean.IndexHeaderBeanProvince;
import com.welsalin.chezhan.data.bean.Province;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.adapter.BaseRecyclerAdapter;
import com.welsalin.chezhan.ui.adapter.CommonViewHolder;
import com.welsalin.chezhan.ui.adapter.HeaderFooterWrapperAdapter;
import com.welsalin.chezhan.ui.adapter.ItemListener;
import com.welsalin.chezhan.ui.adapter.ProvinceAdapter;
import com.welsalin.chezhan.ui.fragment.NavigationProvinceFragment;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.ListDividerDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RegionSelectCPActivity extends BaseActivity {
    /**
     * Intent extra key under which returnRegion puts the chosen Region in the activity result.
     */
    public static final String REGION_ALL_EXTRA = "region_all";

    private static final String TAG = "zxt";
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    private List<Province> provinces;
    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences encryptedPreferences;
    @Inject
    Gson gson;
    @Inject
    UserManager helper;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawer;


    private ProvinceAdapter cityAdapter;
    private HeaderFooterWrapperAdapter headerAdapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the header beans first and then the sorted provinces, so its order follows the rows
     * the decoration and IndexBar map to.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItems;//右侧索引字母的实体类列表
    private List<IndexHeaderBeanProvince> headers;
    private List<IndexBeanProvince> indexProvinces;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration decoration;//indexbar的decoration
    private Unbinder unbinder;
    private List<CarName> carNames;
    private List<City> cities;
    private int selectedIndex = 0;
    private String keyword = "";
    /**
     * Both are read from intent extras, default to 0, and are passed unchanged to
     * NavigationProvinceFragment.
     */
    private int selectMode;
    private int selectLevel;
    /**
     * Fixed popular entries for the grid header; assigned in initCityList, after the header bean
     * is built.
     */
    private List<Province> hotProvinces;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the toolbar, drawer and list below are touched, since all of
        // them are injected view fields.
        unbinder = ButterKnife.bind(this);
        context = this;
        user = helper.getUser();
        toolbar.setTitle("地区选择");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent() != null) {
            selectMode = getIntent().getIntExtra("select_mode", 0);
            selectLevel = getIntent().getIntExtra("select_level", 0);
        }
        // Locked closed so the drawer cannot be swiped open; it opens only from a province click
        // and closes through onBackPressed.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadProvinces();
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));//设置RecyclerView管理器
        indexItems = new ArrayList<>();//右侧索引字母的实体类列表
        headers = new ArrayList<>();
        // The single header bean carries the hot-region list, its title and the one-character
        // index letter shown on the bar.
        headers.add(new IndexHeaderBeanProvince(hotProvinces, "热门地区", "热"));
        indexItems.addAll(headers);//自定义头部
        cityAdapter = new ProvinceAdapter(this, R.layout.meituan_item_select_city, indexProvinces);
        headerAdapter = new HeaderFooterWrapperAdapter(cityAdapter) {
            @Override
            protected void bindHeader(CommonViewHolder holder, int headerPos, int layoutId, Object o) {
                // Only the hot-region header layout is bound here: it holds a nested four-column
                // grid, and tapping a cell builds a Region from that entry and ends the activity
                // with it.
                if (layoutId == R.layout.meituan_item_header) {
                    IndexHeaderBeanProvince indexHeaderBeanProvince = (IndexHeaderBeanProvince) o;
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvCity);
                    BaseRecyclerAdapter<Province> adapter = new BaseRecyclerAdapter<Province>(RegionSelectCPActivity.this.context,
                            R.layout.item_indexview_header_province,
                            indexHeaderBeanProvince.getProvinceList()) {
                        @Override
                        public void convert(CommonViewHolder holder, final Province item) {
                            ((TextView) holder.getView(R.id.tvName)).setText(item.province_name);
                            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Region region = new Region(0, item.id, item.province_name, item.city_id, item.city_name);
                                    returnRegion(region);
                                }
                            });
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(RegionSelectCPActivity.this.context, 4));
                }
            }
        };
        // Registers the hot-region bean as header 0, so the nested grid is bound through
        // bindHeader above.
        headerAdapter.setHeaderAt(0, R.layout.meituan_item_header, headers.get(0));//设置头部内容
        mRecyclerView.setAdapter(headerAdapter);
        // Header beans are already entries in indexItems, so headers.size() is subtracted from the
        // adapter's header count to leave only headers the index does not cover; with one indexed
        // header counted by the adapter that is 1 - 1 = 0.
        mRecyclerView.addItemDecoration(decoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(context.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headers.size())//设置头部悬浮下标
        );
        mRecyclerView.addItemDecoration(new ListDividerDecoration(context, 1));
        // Uses the same header offset as the decoration so a pressed letter scrolls the shared
        // layout manager to the matching row, with the letter echoed in mTvSideBarHint.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headers.size())
        ;//注册
        // Runs last because it updates the adapters, the IndexBar and the decoration created
        // above.
        initCityList();
    }

    /**
     * Parses the bundled asset into provinces with Gson; on an IOException the catch leaves
     * provinces as it was.
     */
    private void loadProvinces() {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(getAssets().open("province.json"));
            provinces = gson.fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            // a missing or unreadable asset leaves the province list unset
        } finally {
            // The reader is closed in finally so the asset stream is released whether parsing
            // succeeds or fails, and an error on close is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Wraps every parsed province in an index bean after an extra "all regions" entry with id 0,
     * sorts them with the IndexBar helper, and hands the same list to the adapter, the bar and the
     * decoration so their positions agree.
     */
    private void initCityList() {
        indexProvinces = new ArrayList<>();
        IndexBeanProvince indexBeanProvince0 = new IndexBeanProvince();
        indexBeanProvince0.setProvince(new Province(0, "# 所有地区"));
        indexProvinces.add(indexBeanProvince0);
        for (int i = 0; i < provinces.size(); i++) {
            IndexBeanProvince indexBeanProvince = new IndexBeanProvince();
            Province province = provinces.get(i);
            indexBeanProvince.setProvince(province);
            indexProvinces.add(indexBeanProvince);
        }
        //使用indexbar
        mIndexBar.getDataHelper().sortSourceDatas(indexProvinces);
        cityAdapter.setData(indexProvinces);
        cityAdapter.notifyDataSetChanged();
        headerAdapter.notifyDataSetChanged();
        // Appended after the header bean added in onCreate, so indexItems reads as header then
        // list.
        indexItems.addAll(indexProvinces);
        //完成手动 索引
        mIndexBar.setmSourceDatas(indexItems).invalidate();
        // The decoration draws its floating section titles from this same list.
        decoration.setmDatas(indexItems);

        cityAdapter.setItemClickListener(new ItemListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object itemData, int position) {
                // position is used directly as an index into indexProvinces, the list also given
                // to cityAdapter.
                Province selectedProvince = indexProvinces.get(position).getProvince();
                drawer.openDrawer(Gravity.RIGHT);
                Toast.makeText(context,
                        "cityName:" + selectedProvince.province_name,
                        Toast.LENGTH_SHORT).show();
                // Replaces the drawer's content with a fragment for this province; the drawer was
                // opened just above.
                showNavigation(selectedProvince);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object itemData, int position) {
                return false;
            }
        });
        // The hot entries are set on the existing header bean, and the notify call makes the
        // adapter rebind the header so bindHeader reads the new list.
        IndexHeaderBeanProvince indexHeaderBeanProvince = headers.get(0);
        hotProvinces = new ArrayList<>();
        hotProvinces.add(new Province(11, "北京", 1101, "北京"));
        hotProvinces.add(new Province(31, "上海", 3101, "上海"));
        hotProvinces.add(new Province(33, "浙江", 3301, "杭州"));
        hotProvinces.add(new Province(42, "湖北", 4201, "武汉"));
        hotProvinces.add(new Province(61, "陕西", 6101, "西安"));
        indexHeaderBeanProvince.setProvinceList(hotProvinces);
        headerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open right drawer and leaves the activity only when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hands the Region back under REGION_ALL_EXTRA with RESULT_OK and finishes, so the caller
     * receives it in its activity result.
     */
    private void returnRegion(Region region) {
        Intent i = new Intent();
        i.putExtra(REGION_ALL_EXTRA, region);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Flips the right drawer between open and closed.
     */
    private void toggleDrawer() {
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            drawer.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * replace swaps out whatever fragment is in the drawer container, so only one navigation
     * fragment, tagged "Navigation", is shown at a time.
     */
    public void showNavigation(Province province) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flContainerNavigationMenu,
                        NavigationProvinceFragment.newInstance(province, selectMode, selectLevel),
                        "Navigation")
                .commit();
    }

    @Override
    protected void inject(ActivityComponent component) {
        // Lets the dependency component fill the @Inject fields apiService, encryptedPreferences,
        // gson and helper.
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; it must contain every id bound above.
        return R.layout.activity_select_province_cp;
    }
}
