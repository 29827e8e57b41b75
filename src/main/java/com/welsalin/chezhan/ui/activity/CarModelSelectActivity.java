/*
 * Lets the user pick a car in up to three drill-down steps (brand, then family, then model) and
 * hands the chosen CarName back as the activity result. Each step fetches a list from CzbApi on
 * the io scheduler and observes it on the main thread. The handler turns the list into CarName
 * rows with buildCarNames and replaces the adapter contents. The stage field records which list is
 * shown, and moving forward changes it only when a response arrives. Item clicks and back presses
 * read stage together with the select_mode and select_level extras to decide whether to go deeper,
 * go back a level or return a result.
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

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Brand;
import com.welsalin.chezhan.data.bean.CarModel;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.Family;
import com.welsalin.chezhan.data.model.WrapBrand;
import com.welsalin.chezhan.data.model.WrapCarModel;
import com.welsalin.chezhan.data.model.WrapFamily;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.CarNameAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CarModelSelectActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerview) EasyRecyclerView mRecyclerView;

  private CarNameAdapter carNameAdapter;
  private List<Brand> brands;
  private List<Family> families;
  private List<CarModel> carModels;
  private List<CarName> carNames;
  // Current list level: 0 = brands, 1 = families, 2 = car models
  private int stage = 0;
  /**
   * Remembered from the brand click so that going back from the model list can reload that brand's
   * families.
   */
  private int selectedBrandId = 0;
  private String selectedBrandName = "";

  /**
   * Key under which returnSelection puts the chosen CarName into the result intent.
   */
  public static final String EXTRA_CAR_NAME = "carmodel_all";
  /**
   * From the select_mode extra. Mode 2 adds an "all" row to each list and makes any family tap
   * return at once.
   */
  private int selectMode;
  /**
   * From the select_level extra. Level 1 returns the first row tapped, so only the brand list is
   * ever shown.
   */
  private int selectLevel;
  @Inject CzbApi carApi;
  @Inject UserManager sessionManager;
  @Inject Gson gson;
  @Inject EncryptedPreferences preferences;
  private Unbinder unbinder;

  @Override protected int getLayoutId() {
    return R.layout.activity_select_carmodel;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before any use of toolbar or mRecyclerView, which stay null until
    // ButterKnife fills them.
    unbinder = ButterKnife.bind(this);
    context = this;
    user = sessionManager.getUser();
    toolbar.setTitle("选择品牌");
    toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    // Both extras default to 0 when absent, which means the full three-level drill-down with no
    // "all" rows.
    if (getIntent() != null) {
      selectMode = getIntent().getIntExtra("select_mode", 0);
      selectLevel = getIntent().getIntExtra("select_level", 0);
    }
    setupRecyclerView();
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  private void setupRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
    carNameAdapter = new CarNameAdapter(context);

    // setAdapterWithProgress shows a progress view until the adapter receives data.
    mRecyclerView.setAdapterWithProgress(carNameAdapter);

    // The brand request starts before the click listener is set. Its result is delivered on the
    // main thread, which is busy running this method, so the listener is in place before any row
    // can appear.
    loadBrands();
    carNameAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        CarName carName = carNameAdapter.getItem(position);
        // Trace for mode 2, level 0: tapping the "all brands" row (brand_id 0) returns it straight
        // away. Tapping a real brand loads its families, and tapping any family row, "all"
        // included, returns without loading models.
        if (selectLevel == 1) {
          returnSelection(carName);
        } else {
          if (stage == 0) {
            // The title is set at tap time, whereas stage changes only in handleFamilies once the
            // data arrives.
            toolbar.setTitle("选择车系");
            selectedBrandId = carName.brand_id;
            selectedBrandName = carName.brand_name;
            if (selectMode == 2 && carName.brand_id == 0) {
              returnSelection(carName);
            } else {
              loadFamilies(carName.brand_id);
            }
          } else if (stage == 1) {
            toolbar.setTitle("选择车型");
            if (selectMode == 2) {
              returnSelection(carName);
            } else {
              // The model request is keyed by brand id and family name; brand_name is passed in
              // but not sent.
              loadCarModels(carName.brand_id, carName.brand_name, carName.family_name);
            }
          } else if (stage == 2) {
            returnSelection(carName);
          }
        }
      }
    });
  }

  private void loadBrands() {
    // Each load stores its subscription in the shared disposable field and overwrites the previous
    // one. Only the latest request can therefore be cancelled from onBackPressed.
    carApi.getBrandList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<WrapBrand>() {
          @Override public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }

          @Override public void onNext(WrapBrand value) {
            handleBrands(value);
          }

          @Override public void onError(Throwable e) {
            // On failure the list switches to its error view and the message is toasted.
            // String.valueOf turns a null message into the text "null".
            mRecyclerView.showError();
            ToastUtils.showShortToast(String.valueOf(e.getMessage()));
          }

          @Override public void onComplete() {

          }
        });
  }

  // In select mode 2 each list starts with an "all" entry
  private List<CarName> buildCarNames(List<Brand> brands, List<Family> families,
      List<CarModel> carModels) {
    // Only non-null lists add rows, and each caller passes exactly one, so the result holds a
    // single level. The first constructor argument marks that level as 1, 2 or 3.
    List<CarName> carNames = new ArrayList<>();
    if (brands != null) {
      if (selectMode == 2) {
        // This "all" row uses brand_id 0, which the click handler takes as the cue to return
        // immediately.
        carNames.add(new CarName(1, 0, "所有品牌", "", 0, "", ""));
      }
      for (int i = 0; i < brands.size(); i++) {
        carNames.add(new CarName(1, brands.get(i).id, brands.get(i).brand_name, "", 0, "", ""));
      }
    }

    if (families != null) {
      if (selectMode == 2 && !families.isEmpty()) {
        // The "all" entry copies the brand from the first family, so it is only added when the
        // family list is non-empty.
        carNames.add(new CarName(2, families.get(0).brand_id, families.get(0).brand_name, "所有车系", 0, "", ""));
      }
      for (int i = 0; i < families.size(); i++) {
        carNames.add(new CarName(2, families.get(i).brand_id, families.get(i).brand_name,
            families.get(i).family_name, 0, "", ""));
      }
    }

    if (carModels != null) {
      if (selectMode == 2) {
        carNames.add(new CarName(3, carModels.get(0).brand_id, carModels.get(0).brand_name,
            carModels.get(0).family_name, 0, "所有车型", ""));
      }
      for (int i = 0; i < carModels.size(); i++) {
        // Only model rows fill in the model id, name and year; brand and family rows leave these
        // as 0 and empty strings.
        carNames.add(new CarName(3, carModels.get(i).brand_id, carModels.get(i).brand_name,
            carModels.get(i).family_name, carModels.get(i).id, carModels.get(i).model_name, carModels.get(i).modelyear));
      }
    }
    return carNames;
  }

  private void loadFamilies(int brand_id) {
    carApi.getFamilyList(brand_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<WrapFamily>() {
          @Override public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }

          @Override public void onNext(WrapFamily value) {
            handleFamilies(value);
          }

          @Override public void onError(Throwable e) {
            mRecyclerView.showError();
            ToastUtils.showShortToast(String.valueOf(e.getMessage()));
          }

          @Override public void onComplete() {

          }
        });
  }

  private void loadCarModels(int brand_id, String brand_name, String family_name) {
    carApi.getCarModelList(brand_id, family_name).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WrapCarModel>() {
      @Override public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
      }

      @Override public void onNext(WrapCarModel value) {
        handleCarModels(value);
      }

      @Override public void onError(Throwable e) {
        mRecyclerView.showError();
        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
      }

      @Override public void onComplete() {

      }
    });
  }

  private void handleBrands(WrapBrand wrapBrand) {
    // A null wrapper leaves both the list and stage as they were.
    if (wrapBrand != null) {
      carNames = buildCarNames(wrapBrand.brands, null, null);
      // clear followed by addAll replaces the previous level's rows instead of appending to them.
      carNameAdapter.clear();
      carNameAdapter.addAll(carNames);
    }
  }

  private void handleFamilies(WrapFamily wrapFamily) {
    if (wrapFamily != null) {
      carNames = buildCarNames(null, wrapFamily.families, null);
      carNameAdapter.clear();
      carNameAdapter.addAll(carNames);
      // stage moves only after the new rows are in place, so clicks are read against the list the
      // user actually sees.
      stage = 1;
    }
  }

  private void handleCarModels(WrapCarModel wrapCarModel) {
    if (wrapCarModel != null) {
      carNames = buildCarNames(null, null, wrapCarModel.models);
      carNameAdapter.clear();
      carNameAdapter.addAll(carNames);
      stage = 2;
    }
  }

  /**
   * At stage 0 the activity closes normally. At stage 1 the brand list is reloaded and stage drops
   * to 0 at once. At stage 2 the families of selectedBrandId are reloaded, and stage returns to 1
   * only when handleFamilies runs.
   */
  @Override public void onBackPressed() {
    if (stage == 0) {
      super.onBackPressed();
    }
    // Disposing the latest request stops a late response for the level being left from replacing
    // the list about to be loaded.
    if (disposable != null) {
      disposable.dispose();
    }
    if (stage == 1) {
      toolbar.setTitle("选择品牌");
      loadBrands();
      stage--;
    } else if (stage == 2) {
      toolbar.setTitle("选择车系");
      loadFamilies(selectedBrandId);
    }
  }

  /**
   * This is the only place in this class that sets a result; it closes the activity with the
   * tapped row attached.
   */
  private void returnSelection(CarName carName) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_CAR_NAME, carName);
    setResult(RESULT_OK, intent);
    finish();
  }
}
