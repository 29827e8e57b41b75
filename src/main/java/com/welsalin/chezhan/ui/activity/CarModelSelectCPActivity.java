/*
 * Shows a brand picker: a vertical list of brands fetched from the API, sorted and grouped under
 * sticky letter titles, a side index bar for jumping, and a header row with a five-column grid of
 * featured brands. onCreate builds the header entry, the wrapped adapter, the sticky-title
 * decoration and the index bar, then calls loadBrands. loadBrands delivers its result on the main
 * thread to handleBrands. handleBrands fills the adapter and appends the brands to indexList, the
 * list the index bar and the decoration share, with the header entry at its front. Tapping a brand
 * only shows a toast.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Brand;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.IndexBeanBrand;
import com.welsalin.chezhan.data.bean.IndexHeaderBeanBrand;
import com.welsalin.chezhan.data.model.WrapBrand;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.BaseRecyclerAdapter;
import com.welsalin.chezhan.ui.adapter.BrandAdapter;
import com.welsalin.chezhan.ui.adapter.CommonViewHolder;
import com.welsalin.chezhan.ui.adapter.HeaderFooterWrapperAdapter;
import com.welsalin.chezhan.ui.adapter.ItemListener;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.ListDividerDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user and disposable fields assigned below are inherited from BaseActivity.
 */
public class CarModelSelectCPActivity extends BaseActivity {
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;

    @Inject
    CzbApi apiService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    private static final String TAG = "xyz";
    private BrandAdapter brandAdapter;
    private HeaderFooterWrapperAdapter headerAdapter;
    private Context context;
    /**
     * Kept so handleBrands can hand the filled indexList to the sticky-title decoration after the
     * network load.
     */
    private SuspensionDecoration indexAdapter;

    /**
     * Holds exactly one header entry; index 0 is read both when the adapter header is registered
     * and when handleBrands replaces its brand list.
     */
    private List<IndexHeaderBeanBrand> headerBeans;
    private List<IndexBeanBrand> brandBeans;
    /**
     * Header entry first, then every loaded brand; the index bar and the sticky-title decoration
     * both read this list, so its order has to match the adapter's row order.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexList;

    private LinearLayoutManager layoutManager;
    private int selectMode;
    private int selectLevel;

    private List<CarName> carNames;
    private int selectedPosition = 0;
    private String selectedName = "";

    @Inject
    UserManager userManager;

    private Unbinder unbinder;


    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_carmodel_cp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the toolbar and list setup below touch them.
        unbinder = ButterKnife.bind(this);
        context = this;
        user = userManager.getUser();

        toolbar.setTitle("品牌选择");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both extras default to 0 when absent.
        if (getIntent() != null) {
            selectMode = getIntent().getIntExtra("select_mode", 0);
            selectLevel = getIntent().getIntExtra("select_level", 0);
        }

        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        indexList = new ArrayList<>();
        headerBeans = new ArrayList<>();
        // Starts empty, so the featured grid shows nothing until handleBrands swaps in its list.
        List<Brand> headerCityBeans = new ArrayList<>();

        headerBeans.add(new IndexHeaderBeanBrand(headerCityBeans, "热门品牌", "热"));

        // Putting the header entry first in indexList makes list position 0 correspond to the
        // header row.
        indexList.addAll(headerBeans);

        // brandBeans has not been assigned yet here, so brand rows appear only after handleBrands
        // calls setData.
        brandAdapter = new BrandAdapter(this, R.layout.meituan_item_select_city, brandBeans);
        // Wraps the brand adapter so a header row can sit above the brand rows; bindHeader fills
        // that row.
        headerAdapter = new HeaderFooterWrapperAdapter(brandAdapter) {
            @Override
            protected void bindHeader(CommonViewHolder holder, int position, int layoutId, Object o) {
                // Only the meituan_item_header layout is handled; any other header layout is left
                // unbound.
                switch (layoutId) {
                    case R.layout.meituan_item_header:
                        IndexHeaderBeanBrand headerBean = (IndexHeaderBeanBrand) o;
                        RecyclerView rv = (RecyclerView) holder.getView(R.id.rvCity);
                        // A new nested adapter is built on every header bind from the bean's
                        // current brand list, which is how the list swapped in by handleBrands
                        // shows up after the outer notify.
                        rv.setAdapter(new BaseRecyclerAdapter<Brand>(CarModelSelectCPActivity.this.context, R.layout.item_indexview_header_brand, headerBean.getBrandList()) {
                            @Override
                            public void convert(CommonViewHolder holder, final Brand itemBrand) {
                                TextView text = (TextView) holder.getView(R.id.tvName);
                                ImageView logo = (ImageView) holder.getView(R.id.logo);
                                text.setText(itemBrand.brand_name);
                                // The no_pic drawable is shown while loading and again on failure;
                                // centerCrop scales the logo to fill the view and crops the
                                // overflow.
                                ImageLoader.with(context).load(itemBrand.logo)
                                        .placeholder(R.drawable.no_pic)
                                        .error(R.drawable.no_pic)
                                        .centerCrop().into(logo);
                                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Toast.makeText(context, "cityName:" + itemBrand.brand_name, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        // Five columns, so six featured brands give one full row of five and a
                        // second row with one.
                        rv.setLayoutManager(new GridLayoutManager(CarModelSelectCPActivity.this.context, 5));
                        break;
                }
            }
        };
        // Registers the single header at adapter position 0, bound to the header bean.
        headerAdapter.setHeaderAt(0, R.layout.meituan_item_header, headerBeans.get(0));
        mRecyclerView.setAdapter(headerAdapter);
        // Title height 35dp and font size 16sp are converted to pixels for the current display; at
        // density 2.0 the title is 70px tall. The header offset is getHeaderCount() minus
        // headerBeans.size(), 1 - 1 = 0, because the header row already has its own entry in
        // indexList.
        mRecyclerView.addItemDecoration(indexAdapter = new SuspensionDecoration(this, indexList)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(context.getResources().getColor(android.R.color
                        .black))
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headerBeans.size()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(context, 1));
        // Uses the same 1 - 1 = 0 header offset as the decoration; the layout manager is passed in
        // so the bar can scroll the list.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderCount() - headerBeans.size());
        // Runs last because handleBrands updates the adapter, the decoration and the index bar,
        // and all three must exist by then.
        loadBrands();
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread, since handleBrands touches
     * views.
     */
    private void loadBrands() {
        apiService.getBrandList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapBrand>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the inherited disposable field.
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapBrand brand) {
                        handleBrands(brand);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null response leaves the screen unchanged: no rows and no error view.
     */
    private void handleBrands(WrapBrand brand){
        if (brand!= null){
            brandBeans = new ArrayList<>();
            List<Brand> brands = brand.brands;
            // Each API brand is wrapped in an IndexBeanBrand so the index library can sort and
            // group it.
            for (int i = 0; i < brands.size(); i++) {
                IndexBeanBrand indexBean = new IndexBeanBrand();
                indexBean.setBrand(brands.get(i));
                brandBeans.add(indexBean);
            }

            // Sorting happens before the list goes to the adapter and to indexList, so rows,
            // titles and bar letters all follow one order.
            mIndexBar.getDataHelper().sortSourceDatas(brandBeans);
            brandAdapter.setData(brandBeans);
            brandAdapter.notifyDataSetChanged();
            headerAdapter.notifyDataSetChanged();
            // With the header entry at 0, the first brand lands at indexList position 1; for
            // example, three brands give a four-entry list.
            indexList.addAll(brandBeans);
            mIndexBar.setmSourceDatas(indexList).invalidate();
            indexAdapter.setmDatas(indexList);
            brandAdapter.setItemClickListener(new ItemListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // position indexes brandBeans directly, which is the sorted list given to the
                    // adapter.
                    Brand item = brandBeans.get(position).getBrand();
                    Toast.makeText(context, "cityName:" + item.brand_name, Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                    return false;
                }
            });

            // Replaces the featured-grid list with a fixed six-entry list, then notifies the
            // wrapper so the header rebinds with it.
            IndexHeaderBeanBrand headerBeansBrand = headerBeans.get(0);
            List<Brand> brandList = new ArrayList<>();
            brandList.add(new Brand("http://pic.example/face/logo.png", "奔驰"));
            brandList.add(new Brand("http://pic.example/face/logo.png", "宝马"));
            brandList.add(new Brand("http://pic.example/face/logo.png", "大众"));
            brandList.add(new Brand("http://pic.example/face/logo.png", "奔驰"));
            brandList.add(new Brand("http://pic.example/face/logo.png", "宝马"));
            brandList.add(new Brand("http://pic.example/face/logo.png", "大众"));
            headerBeansBrand.setBrandList(brandList);

            headerAdapter.notifyDataSetChanged();
        }
    }
}
