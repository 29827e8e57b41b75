/*
 * Collects the inputs for a used-car price query and sends it to the API, then opens the result
 * screen with the returned price. The car model and the region come back from separate selection
 * screens through onActivityResult, using request codes 210 and 211. The registration date comes
 * from an in-place date picker, and the mileage comes from an EditText. When submit is tapped,
 * validateInput checks the four required inputs in a fixed order. If all pass, submitQuery shows a
 * loading dialog and calls getCarPriceInfo, and a response with resultcode "000" starts
 * ToolCarPriceResultActivity with the car_price extra.
 */
package com.welsalin.chezhan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.model.WrapCarPrice;
import com.welsalin.chezhan.util.TimeUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class ToolCarPriceActivity extends BaseActivity {

    private static final String TAG = "ToolCarPriceActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_car_year)
    TextView tvCarYear;
    @BindView(R.id.tv_car_province)
    TextView tvCarProvince;
    @BindView(R.id.edt_car_long)
    EditText edtCarLong;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    CzbApi apiService;

    private Unbinder unbinder;
    /**
     * Stays 0 until a model is picked, and validateInput treats 0 as "no model chosen".
     */
    private int modelId;
    private String modelName;
    private String brandName;
    private String familyName;
    /**
     * Filled together with cityId from the region result and sent with the query, but only cityId
     * is checked by validateInput.
     */
    private int provinceId;
    private int cityId;
    /**
     * Holds the date string from TimeUtils.formatDate, not just a year. It stays null until the
     * picker confirms a date, and the picker parses it back when reopened.
     */
    private String buyYear;
    /**
     * Refreshed from the EditText on every validation, and sent to the API as the raw string.
     */
    private String mileage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_carprice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        toolbar.setTitle("销售价查询");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @OnClick(R.id.btn_submit)
    void click(View view) {
        // The query is only sent when every input passes validation.
        if (view.getId() == R.id.btn_submit && validateInput()) {
            submitQuery();
        }

    }

    /**
     * Checks in the order model, date, city, mileage, and stops at the first gap with a toast
     * naming it. Only emptiness or 0 is tested, not the content of the values.
     */
    private boolean validateInput() {
        mileage = edtCarLong.getText().toString();
        if (modelId == 0) {
            ToastUtils.showShortToast("请选择车型");
            return false;
        } else if (TextUtils.isEmpty(buyYear)) {
            ToastUtils.showShortToast("请选择年份");
            return false;
        } else if (cityId == 0) {
            ToastUtils.showShortToast("请选择车辆所在城市");
            return false;
        } else if (TextUtils.isEmpty(mileage)) {
            ToastUtils.showShortToast("请输入行驶里程");
            return false;
        } else
            return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes must match those passed to startActivityForResult in onViewClicked. A
        // cancelled selection returns a non-OK result and leaves the earlier choice in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 211 && data != null) {
            // The extra key must match what the region screen puts into its result intent.
            Region region = data.getParcelableExtra("region_all");
            tvCarProvince.setText(String.format("%s %s", region.province_name, region.city_name));
            provinceId = region.province_id;
            cityId = region.city_id;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 210 && data != null) {
            // The model result also supplies brand and family names, which are stored alongside
            // the id used in the query.
            CarName carName = data.getParcelableExtra("carmodel_all");
            tvCarmodel.setText(String.format("%s", carName.model_name));
            brandName = carName.brand_name;
            familyName = carName.family_name;
            modelId = carName.model_id;
            modelName = carName.model_name;
        }
    }

    private void submitQuery() {
        // Tapping outside dismisses the dialog, but the request keeps running and its callbacks
        // still fire.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        // The trailing argument is always passed as an empty string.
        apiService.getCarPriceInfo(modelId, buyYear, provinceId, cityId, mileage, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapCarPrice>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // The subscription handle is stored in the inherited mDisposable field.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapCarPrice wrapCarPrice) {
                        handleCarPrice(wrapCarPrice);
                    }

                    public void handleCarPrice(@io.reactivex.annotations.NonNull WrapCarPrice wrapCarPrice) {
                        if (wrapCarPrice != null) {
                            // Only resultcode "000" leads to the result screen; any other code
                            // shows the server's message in a toast.
                            if (wrapCarPrice.resultcode.equals("000")) {
                                // The result activity is started from onNext, and the loading
                                // dialog is only dismissed later in onComplete.
                                Intent intent = new Intent(mContext, ToolCarPriceResultActivity.class);
                                intent.putExtra("car_price", wrapCarPrice.car_price);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast("查询失败，" + wrapCarPrice.message);
                            }
                        } else {
                            ToastUtils.showShortToast("查询失败，系统异常");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The dialog must be dismissed on both the error and completion paths,
                        // since exactly one of them ends the stream.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @OnClick({R.id.tv_carmodel, R.id.tv_car_year, R.id.tv_car_province})
    public void onViewClicked(View view) {
        Calendar.getInstance();
        // The three rows share this handler, which branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_carmodel:
                Intent intent = new Intent(mContext, CarModelSelectActivity.class);
                // select_mode 1 is passed to both selection screens.
                intent.putExtra("select_mode", 1);
                startActivityForResult(intent, 210);
                break;
            case R.id.tv_car_year:
                // The soft keyboard, possibly open for the mileage field, is hidden so it does not
                // cover the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Calendar selected = Calendar.getInstance();
                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);
                try {
                    // Rebuilds the previous choice from buyYear split on "-". For example,
                    // "2015-03-20" gives year 2015, month index 2 (Calendar months start at 0),
                    // and day 20. If any part fails to parse, set is never reached and selected
                    // keeps the current date.
                    if (buyYear != null) {
                        selected.set(Integer.parseInt(buyYear.split("-")[0]), Integer.parseInt(buyYear.split("-")[1]) - 1,
                                Integer.parseInt(buyYear.split("-")[2]));
                    } else
                        selected.set(year, month, day);
                } catch (NumberFormatException ignored) {
                }
                // The picker range runs from 1 January 2000 to today, so no future registration
                // date can be picked.
                minDate.set(2000, 0, 1);
                maxDate.set(year, month, day);
                // On confirm, the same formatted string is stored in buyYear and shown in the row.
                // Updating selected only affects this picker instance, because a new one is built
                // on every tap.
                new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        buyYear = TimeUtils.formatDate(date);
                        tvCarYear.setText(TimeUtils.formatDate(date));
                        selected.setTime(date);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(14)
                        .setTitleText("上牌日期")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.parseColor("#727272"))
                        .setSubmitColor(Color.parseColor("#f08619"))
                        .setCancelColor(Color.parseColor("#888888"))
                        .setTextColorCenter(Color.parseColor("#f08619"))
                        .setLineSpacingMultiplier(2f)
                        .setDate(selected)
                        .setRangDate(minDate, maxDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
                break;
            case R.id.tv_car_province:
                // Reuses the intent variable declared in the first case, since all cases share one
                // switch scope.
                intent = new Intent(mContext, RegionSelectActivity.class);
                intent.putExtra("select_mode", 1);
                startActivityForResult(intent, 211);
                break;
        }
    }
}
