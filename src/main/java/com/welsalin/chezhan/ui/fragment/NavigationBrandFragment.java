/*
 * Lets the user pick a car in two steps for a brand passed by the host. The fragment loads that
 * brand's families from the API into an indexed list; a tap either returns the family or loads
 * that family's models into the same list, where a tap returns the model. The result goes to the
 * host activity as a CarName extra with RESULT_OK, and the activity then finishes. Injection in
 * onCreate must come before onCreateView starts the first fetch, and currentLevel records which
 * list is on screen.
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Brand;
import com.welsalin.chezhan.data.bean.CarModel;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.City;
import com.welsalin.chezhan.data.bean.Family;
import com.welsalin.chezhan.data.bean.IndexBeanCarModel;
import com.welsalin.chezhan.data.bean.IndexBeanFamily;
import com.welsalin.chezhan.data.model.WrapCarModel;
import com.welsalin.chezhan.data.model.WrapFamily;
import com.welsalin.chezhan.ui.adapter.OnItemClickListener;
import com.welsalin.chezhan.ui.adapter.SelectCarModelAdapter;
import com.welsalin.chezhan.ui.adapter.SelectFamilyAdapter;
import com.welsalin.chezhan.util.IndexSortUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.view.DividerItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NavigationBrandFragment extends BaseFragment {
    public static final String TAG = "NavigationBrandFragment";
    @Inject
    CzbApi service;
    @Inject
    Gson gson;

    public Activity activity;
    private View rootView;

    private SelectFamilyAdapter familyAdapter;
    private SelectCarModelAdapter modelAdapter;


    @BindView(R.id.rvNavigation)
    RecyclerView rvNavigation;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    private Unbinder unbinder;

    private Brand brand;
    /**
     * From the select_mode argument, 0 when absent; it controls the extra first entry in both
     * lists.
     */
    private int selectMode;
    /**
     * From the select_level argument; 1 ends the pick at the family, any other value goes on to
     * models.
     */
    private int selectLevel;

    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<City> otherCities = new ArrayList<>();

    /**
     * 1 while families are shown and 2 once models are shown; it changes only when a fetch
     * delivers data.
     */
    private int currentLevel = 1;


    /**
     * Backing lists shared with the adapters: each show method clears and refills the same list
     * instance, and click positions index straight into it.
     */
    private List<IndexBeanFamily> familyItems = new ArrayList<>();
    private List<IndexBeanCarModel> modelItems = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injects service and gson; this must happen before onCreateView, whose fetch uses
        // service.
        getComponent().inject(this);
    }


    /**
     * Packs the brand and both int options into the arguments so they survive fragment
     * re-creation; onCreateView reads them back under the same keys.
     */
    public static NavigationBrandFragment newInstance(Brand brand, int selectMode, int selectLevel) {
        NavigationBrandFragment fragment = new NavigationBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("brand", brand);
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
            brand = getArguments().getParcelable("brand");
            selectMode = getArguments().getInt("select_mode", 0);
            selectLevel = getArguments().getInt("select_level", 0);
        }
        fetchFamilies(brand.id);
        return rootView;
    }


    private void showFamilies(List<Family> families) {
        // A fresh adapter is built over familyItems on each call and the list is filled
        // afterwards; the adapter picks up the new rows through setData and notifyDataSetChanged.
        familyAdapter = new SelectFamilyAdapter(activity, R.layout.item_indexbar_select_city, familyItems);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setAdapter(familyAdapter);
        rvNavigation.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        familyItems.clear();
        // Keeps only families whose brand_id equals the chosen brand's id, so other entries in the
        // response are dropped.
        for (Family family : families) {
            if (family.brand_id == brand.id) {
                IndexBeanFamily bean = new IndexBeanFamily();
                bean.setFamily(family);
                familyItems.add(bean);
            }
        }
        // Sorting comes before the extra entry is inserted, so that entry stays at index 0.
        IndexSortUtils.sort(familyItems);
        // select mode 2 offers an unrestricted entry at the top
        if (selectMode == 2) {
            IndexBeanFamily indexBeanCity = new IndexBeanFamily();
            // The placeholder family has id 0; its leading '#' is stripped again when a CarName is
            // built from it.
            indexBeanCity.setFamily(new Family(0, "# 不限车系", brand.id, brand.brand_name));
            familyItems.add(0, indexBeanCity);
        }
        familyAdapter.setData(familyItems);
        familyAdapter.notifyDataSetChanged();
        familyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Family family = familyItems.get(position).getFamily();
                // Family-level result: first argument 1, model id 0 and empty model fields. '#' is
                // removed and the name trimmed, so "# x" becomes "x".
                CarName carName = new CarName(1, brand.id, brand.brand_name, family.family_name.replace("#", "").trim(), 0, "", "");
                // Returns before fetchModels, so no network call is made when only a family was
                // asked for.
                if (selectLevel == 1) {
                    finishWithResult(carName);
                    return;
                }
                fetchModels(brand, family);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    private void showModels(Family family, List<CarModel> models) {
        // Same pattern as showFamilies but over modelItems. No divider is added here; the one
        // added in showFamilies stays on the RecyclerView.
        modelAdapter = new SelectCarModelAdapter(activity, R.layout.item_indexbar_select_city, modelItems);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setAdapter(modelAdapter);
        modelItems.clear();
        for (CarModel model : models) {
            // A model is kept only if its brand id matches and its family_name equals the tapped
            // family's name exactly, case included.
            if (model.brand_id == brand.id && model.family_name.equals(family.family_name)) {
                IndexBeanCarModel bean = new IndexBeanCarModel();
                bean.setCarModel(model);
                modelItems.add(bean);
            }
        }
        IndexSortUtils.sort(modelItems);
        if (selectMode == 2) {
            IndexBeanCarModel indexBeanCity = new IndexBeanCarModel();
            // The model placeholder has id 0 and carries the family and brand, so the result still
            // names them; '#' is stripped from the brand name here.
            indexBeanCity.setCarModel(new CarModel(0, "# 不限车型", family.id, family.family_name, brand.id, brand.brand_name.replace("#", "").trim(), ""));
            modelItems.add(0, indexBeanCity);
        }
        modelAdapter.setData(modelItems);
        modelAdapter.notifyDataSetChanged();
        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                CarModel model = modelItems.get(position).getCarModel();
                // Model-level result with first argument 2: family and model names lose '#' and
                // surrounding spaces, and modelyear is passed as is.
                CarName carName = new CarName(2, brand.id, brand.brand_name, family.family_name.replace("#", "").trim(), model.id, model.model_name.replace("#", "").trim(), model.modelyear);
                finishWithResult(carName);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Requests the brand's families on an IO thread and handles them on the main thread; the raw
     * Observer receives each item as Object, which is cast to WrapFamily.
     */
    public void fetchFamilies(int brandId) {
        service.getFamilyList(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        handleFamilies((WrapFamily) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error text; String.valueOf turns a null message into the text
                        // "null" instead of throwing.
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeps the subscription in the disposable field; a later fetch overwrites
                        // it with its own.
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleFamilies(WrapFamily o) {
                        if (o != null) {
                            try {
                                // Strips one leading capital letter from the brand name, e.g.
                                // "Xname" becomes "name"; only A-Z is matched, so any other first
                                // character is kept.
                                tvCurrent.setText(brand.brand_name.replaceAll("^[A-Z]{1}", ""));
                                currentLevel = 1;
                                showFamilies(o.families);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void fetchModels(Brand brand, Family family) {
        service.getCarModelList(brand.id, family.family_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        handleModels((WrapCarModel) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleModels(WrapCarModel o) {
                        if (o != null) {
                            // The level and header switch to the family before the list is
                            // rebuilt; exceptions here are not caught.
                            currentLevel = 2;
                            tvCurrent.setText(family.family_name);
                            showModels(family, o.models);
                        }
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
        // Clears the bound views; a second call would throw, so this must run only once per view.
        unbinder.unbind();
    }

    /**
     * Delivers the pick under the key "carmodel_all" with RESULT_OK and finishes the host
     * activity, so the fragment goes away with it.
     */
    private void finishWithResult(CarName carName) {
        Intent intent = new Intent();
        intent.putExtra("carmodel_all", carName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public Brand getBrand() {
        return brand;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }
}
