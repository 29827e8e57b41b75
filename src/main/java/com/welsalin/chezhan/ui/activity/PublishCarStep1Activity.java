/*
 * Collects the basic facts of a car for sale (model, plate-registration date, city and mileage)
 * and saves them before moving on to step two of publishing. The fields are filled either from a
 * car passed in the launching intent, from the model and region pickers started for a result, or
 * from a driving-licence photo that is compressed and sent to the server for recognition. Photo
 * handling is a fixed chain: onActivityResult collects paths, compressImages shrinks them off the
 * main thread, and recognizeVehicle uploads the first file and fills the form. Submitting
 * validates the fields, then calls one of two save endpoints chosen by tradeType, and on success
 * opens PublishCarStep2Activity with the saved car.
 */
package com.welsalin.chezhan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Flowable;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.DriveLicense;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.model.WrapSaveCar;
import com.welsalin.chezhan.data.model.WrapSaveCarDriveLicense;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.TimeUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishCarStep1Activity extends BaseActivity {

    private static final String TAG = "PublishCarStep2Activity";
    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPrefs;
    @Inject
    CzbApi carApi;
    @Inject
    Gson gson;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_mileage)
    EditText etMileage;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.stub_reminder_buyout)
    ViewStubCompat stubReminderBuyout;
    @BindView(R.id.stub_reminder_eva)
    ViewStubCompat stubReminderEva;
    @BindView(R.id.stub_reminder_bid)
    ViewStubCompat stubReminderBid;
    /**
     * Set from the intent when an existing car is being edited, then replaced by the server's copy
     * after a successful save so it can be forwarded to step two.
     */
    private Car car;

    private boolean isChanged = false;


    private String mileage;
    /**
     * Zero means no city chosen yet; validateInput and onBackPressed both rely on that.
     */
    private int cityId;
    private String familyName;
    /**
     * Stays 0 unless a licence photo was recognized; fillCarInfo sets it and it is sent with every
     * save.
     */
    private int licenseId = 0;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Cleared before each compression run so that recognizeVehicle's get(0) always picks the
     * newest compressed photo.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private DriveLicense driveLicense;
    /**
     * Filled in the same order as the recognized model list, so a position in the choice dialog is
     * also an index into that list.
     */
    private ArrayList<String> modelNames = new ArrayList<>();
    private String purchaseDate;
    /**
     * Zero means no model chosen; it is the first thing validateInput checks.
     */
    private int modelId;
    private String modelName;
    private String brandName;
    private int provinceId;
    private int carId;
    private VininforCar vinCar;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    /**
     * Bounds used by the mileage watcher; setting either one to -1 turns the clamping off.
     */
    private int minMileage = 0;
    private int maxMileage = 100;
    private Unbinder unbinder;
    private String titleHtml;
    /**
     * Defaults to 1 when the intent carries no "trade_type" and is overridden by the car's
     * estimate_flag when a car is passed in; it selects the title, the reminder stub and the save
     * endpoint.
     */
    private int tradeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publishcar_step1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the intent data below is written into them.
        unbinder = ButterKnife.bind(this);
        context = this;
        if (getIntent() != null) {
            car = getIntent().getParcelableExtra("car");
            driveLicense = getIntent().getParcelableExtra("license");
            vinCar = getIntent().getParcelableExtra("vin_car");
            tradeType = getIntent().getIntExtra("trade_type", 1);
        }
        if (car != null) {
            carId = car.id;
            // 车辆的交易类型
            tradeType = car.estimate_flag;
            tvModel.setText(car.car_name);
            tvCity.setText(car.province_city);
            tvPurchaseDate.setText(car.purchase_date);
            // The stored mileage is shown divided by 10000 with two decimals, e.g. 35000 becomes
            // "3.50"; the save methods multiply by 10000 again, so the round trip keeps the value.
            etMileage.setText(String.format("%.2f", car.mileage / 10000f));
            brandName = car.brand_name;
            familyName = car.family_name;
            modelId = car.model_id;
            modelName = car.car_name;
            purchaseDate = car.purchase_date;
            provinceId = car.province_id;
            cityId = car.city_id;
        }

        // Only types 1 and 3 get a title; any other value leaves titleHtml null.
        if (tradeType == 1) {
            titleHtml = String.format("我要评估<font color='#f08619'>(平台担保)</font>");
        } else if (tradeType == 3) {
            titleHtml = String.format("我要评估[一口价]<font color='#f08619'>(平台担保)</font>");
        }

        // These run after tradeType is final, because the title and the inflated stub both depend
        // on it.
        initToolbar();
        inflateReminderStub();
        setupMileageInput();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    void initToolbar() {
        toolbar.setTitle(StringUtils.fromHtml(titleHtml));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 获取卖车须知 View
     */
    @SuppressLint("RestrictedApi")
    void inflateReminderStub() {
        // Exactly one stub is inflated for types 1, 3 and 4; other values leave the reminder area
        // empty.
        if (tradeType == 1) {
            stubReminderEva.inflate();
        } else if (tradeType == 3) {
            stubReminderBuyout.inflate();
        } else if (tradeType == 4) {
            stubReminderBid.inflate();
        }

    }

    private void setupMileageInput() {
        addMileageWatcher(etMileage);
        etMileage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key count as submit.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key produces a down and an up event; only the down event (or an IME
                    // action with no event) submits, so one press saves once, while true is still
                    // returned for both to consume them.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submitCarInfo();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Types 1 and 3 each have their own save call; for any other trade type a valid form triggers
     * no request.
     */
    private void submitCarInfo() {
        if (validateInput()) {
            if (tradeType == 1) {
                saveCarForEvaluation();
            } else if (tradeType == 3) {
                saveCarForBuyout();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Mileage is re-read first because it lives only in the EditText until read, and the check
        // below needs the current text.
        readMileageInput();
        // If anything has been entered the user must confirm leaving; an edited car passed in
        // always fills these fields, so it always asks.
        if (modelId != 0
                || cityId != 0
                || !TextUtils.isEmpty(purchaseDate)
                || !TextUtils.isEmpty(mileage)) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context).content("确定放弃当前操作")
                    .positiveText("放弃").negativeText("点错了").positiveColorRes(R.color.primary).negativeColorRes(R.color.grey8)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                                      @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                            // Finishing directly skips super.onBackPressed, which would otherwise
                            // bring the confirmation back.
                            finish();
                        }
                    }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                              @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_driver})
    void click(View view) {
        switch (view.getId()) {
            // 下一步
            case R.id.btn_next:
                submitCarInfo();
                break;
            // 选择行驶证
            case R.id.tv_driver:
                // 评估中心的拍照功能需要相机权限
                PermissionUtils.requestPermission(this, "CAMERA");
                // The picker allows exactly one image, and its result comes back under request
                // code PictureConfig.CHOOSE_REQUEST, handled in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 只选图片
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
        }
    }

    private void compressImages(List<String> imagePaths) {
        List<String> imagePathList = new ArrayList<String>();
        imagePathList.addAll(imagePaths);

        // Emptied now, before the background work, so files from an earlier photo are never mixed
        // with the new ones.
        imageFiles.clear();

        // Each step creates a fresh dialog in the shared loadingDialog field, so only the newest
        // one is reachable for dismissing.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("图片压缩...");

        // The list is wrapped as an Object because the map and subscribe stages use raw types; the
        // casts inside restore it.
        Flowable.just((Object) imagePaths)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        return compressImageList((List<String>) o);
                    }

                    public List<File> compressImageList(@io.reactivex.annotations.NonNull List<String> imagePaths) throws Exception {
                        return top.zibin.luban.Luban.with(context).load(imagePaths).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        onImagesCompressed((List<File>) o);
                    }

                    public void onImagesCompressed(@io.reactivex.annotations.NonNull List<File> files) throws Exception {
                        loadingDialog.dismiss();
                        imageFiles.addAll(files);
                        // Recognition starts only after the compressed files are in imageFiles,
                        // since it reads the first of them.
                        recognizeVehicle();
                    }
                });
    }

    // 识别行车证
    private void recognizeVehicle() {

        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("获取车型信息...");

        // Requires at least one compressed file; the picker is limited to one image, so this is
        // the chosen photo.
        File file = imageFiles.get(0);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("license_file", file.getName(), requestFile);

        carApi.recognizeDrivingLicenseModel(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Kept in the inherited disposable field so the subscription can be
                        // reached from outside this callback.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {
                        handleLicenseResponse((WrapSaveCarDriveLicense) value);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showLongToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleLicenseResponse(@io.reactivex.annotations.NonNull WrapSaveCarDriveLicense license) {
                        if (license == null) {
                            ToastUtils.showShortToast("查询失败，系统异常");
                            return;
                        }
                        // A result code of "000" is treated as success; any other code shows the
                        // server's message.
                        if (license.resultcode.equals("000")) {
                            final List<VininforCar> models = license.vininfor_models;
                            // Stored before the branch on item_count so the licence is kept even
                            // when no model matches.
                            driveLicense = license.driving_license;
                            // Several matches open a single-choice list with no item preselected
                            // (-1); one match is applied at once; zero shows a toast.
                            if (license.item_count > 1) {
                                modelNames.clear();
                                for (VininforCar vininforCar : models) {
                                    modelNames.add(vininforCar.model_name);
                                }
                                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                                        .title("选择车型")
                                        .items(modelNames)
                                        .itemsCallbackSingleChoice(-1, new com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice() {
                                            @Override
                                            public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView,
                                                             int position, CharSequence text) {
                                                // A position of -1 means nothing was picked, so the
                                                // form keeps its previous values.
                                                if (position != -1) {
                                                    vinCar = models.get(position);
                                                    fillCarInfo(vinCar, driveLicense);
                                                }
                                                return true;
                                            }
                                        })
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .positiveColor(ContextCompat.getColor(context, R.color.primary))
                                        .negativeColor(ContextCompat.getColor(context, R.color.grey8))
                                        .show();
                            } else if (license.item_count == 1) {
                                vinCar = models.get(0);
                                fillCarInfo(vinCar, driveLicense);

                            } else {
                                ToastUtils.showShortToast("没有找到车型");
                            }
                        } else {
                            ToastUtils.showShortToast("查询失败，" + license.message);
                        }
                    }
                });
    }

    /**
     * Copies a recognized model and the licence into the form, setting the model fields, using the
     * licence registration date as purchase date and recording licenseId; city and mileage are
     * left as they were.
     */
    private void fillCarInfo(VininforCar vinCar, DriveLicense license) {
        tvModel.setText(String.format("%s", vinCar.model_name));
        brandName = vinCar.brand_name;
        familyName = vinCar.family_name;
        modelId = vinCar.id;
        modelName = vinCar.model_name;

        purchaseDate = license.register_date;
        tvPurchaseDate.setText(license.register_date);

        licenseId = license.id;
    }

    /**
     * Checks run in a fixed order (model, date, city, mileage) and stop at the first gap, so the
     * user sees one toast at a time.
     */
    private boolean validateInput() {
        readMileageInput();
        if (modelId == 0) {
            ToastUtils.showShortToast("请选择车型");
            return false;
        } else if (TextUtils.isEmpty(purchaseDate)) {
            ToastUtils.showShortToast("请选择上牌日期");
            return false;
        } else if (cityId == 0) {
            ToastUtils.showShortToast("请选择车辆所在城市");
            return false;
        } else if (TextUtils.isEmpty(mileage)) {
            ToastUtils.showShortToast("请输入行驶里程");
            return false;
        }
        return true;
    }

    private void readMileageInput() {
        mileage = etMileage.getText().toString();
    }

    private void saveCarForEvaluation() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("保存车辆信息...");

        // Disabled so repeated taps cannot send the save twice; it is enabled again on error and
        // after the response is handled.
        btnNext.setEnabled(false);

        // carId is 0 for a new car and the existing id when editing; the mileage field is
        // multiplied by 10000, e.g. "3.5" is sent as 35000.0.
        carApi.saveCarSimpleInfo(carId,
                brandName,
                familyName,
                modelId,
                modelName,
                purchaseDate,
                provinceId,
                cityId,
                Float.parseFloat(mileage) * 10000,
                licenseId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSaveResponse((WrapSaveCar) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnNext.setEnabled(true);
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleSaveResponse(WrapSaveCar resp) {
                        if (resp != null) {
                            if (resp.resultcode.equals("000")) {
                                car = resp.car;

                                // Engine size and emission standard come only from a recognized
                                // model, so they are copied onto the saved car only when one
                                // exists.
                                if (vinCar != null) {
                                    car.capacity = vinCar.model_liter;
                                    car.emission_reg = vinCar.emission_standard;
                                }

                                // Step two receives the saved car, its id, the licence and the
                                // recognized model; this path does not pass trade_type.
                                Intent intent = new Intent(context, PublishCarStep2Activity.class);
                                intent.putExtra("car", car);
                                intent.putExtra("car_id", car.id);
                                intent.putExtra("license", driveLicense);
                                intent.putExtra("vin_car", vinCar);
                                startActivity(intent);
                                // This screen is closed so that going back from step two does not
                                // return here.
                                finish();
                            } else {
                                ToastUtils.showShortToast("" + resp.message);
                            }
                        }
                        // Runs for success, failure and a null response alike, so the dialog
                        // always closes and the button comes back.
                        loadingDialog.dismiss();
                        btnNext.setEnabled(true);
                    }
                });
    }

    /**
     * Same flow as saveCarForEvaluation but against the other endpoint, and step two also receives
     * trade_type.
     */
    private void saveCarForBuyout() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("保存车辆信息...");

        // Uses the same arguments and the same 10000 factor on mileage as the evaluation save.
        carApi.saveCarSimpleInfoBased(carId,
                brandName,
                familyName,
                modelId,
                modelName,
                purchaseDate,
                provinceId,
                cityId,
                Float.parseFloat(mileage) * 10000,
                licenseId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSaveResponse((WrapSaveCar) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleSaveResponse(WrapSaveCar resp) {
                        if (resp != null) {
                            if (resp.resultcode.equals("000")) {
                                car = resp.car;

                                if (vinCar != null) {
                                    car.capacity = vinCar.model_liter;
                                    car.emission_reg = vinCar.emission_standard;
                                }

                                Intent intent = new Intent(context, PublishCarStep2Activity.class);
                                intent.putExtra("car", car);
                                intent.putExtra("car_id", car.id);
                                intent.putExtra("license", driveLicense);
                                intent.putExtra("vin_car", vinCar);
                                // Only this path forwards the trade type to step two.
                                intent.putExtra("trade_type", tradeType);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showShortToast("" + resp.message);
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 行驶证相片
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                imagePaths.clear();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                for (LocalMedia localMedia : selectList) {
                    imagePaths.add(localMedia.getPath());
                }

                // Starts the compress-then-recognize chain with the paths just collected.
                compressImages(imagePaths);
            }
        }

        // 选择城市
        if (resultCode == RESULT_OK && requestCode == 211) {
            if (data != null) {
                Region region = data.getParcelableExtra("region_all");
                tvCity.setText(String.format("%s %s", region.province_name, region.city_name));
                // Province and city ids are both stored; cityId is the one validateInput checks.
                provinceId = region.province_id;
                cityId = region.city_id;
            }
        }

        // 选择车款
        if (resultCode == RESULT_OK && requestCode == 210) {
            if (data != null) {
                CarName carModel = data.getParcelableExtra("carmodel_all");
                tvModel.setText(String.format("%s", carModel.model_name));
                brandName = carModel.brand_name;
                familyName = carModel.family_name;
                // A picked model takes its id from model_id, whereas a recognized one takes
                // vinCar.id.
                modelId = carModel.model_id;
                modelName = carModel.model_name;
            }
        }

    }

    @OnClick({R.id.tv_city, R.id.tv_purchase_date, R.id.tv_model})
    public void onViewClicked(View view) {
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.tv_purchase_date:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard, which may still be up from the mileage field, so it does not
                // cover the date picker.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                Calendar currentDate = Calendar.getInstance();

                int currentYear = currentDate.get(Calendar.YEAR);
                int currentMonth = currentDate.get(Calendar.MONTH);
                int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
                try {
                    if (purchaseDate != null) {
                        // purchaseDate is split on "-" as year-month-day and the month is lowered
                        // by one because Calendar months start at zero, e.g. "2015-06-20" becomes
                        // set(2015, 5, 20).
                        selectedDate.set(Integer.parseInt(purchaseDate.split("-")[0]),
                                Integer.parseInt(purchaseDate.split("-")[1]) - 1,
                                Integer.parseInt(purchaseDate.split("-")[2]));
                    } else {
                        // With no date yet, the picker opens on today.
                        selectedDate.set(currentYear, currentMonth, currentDay);
                    }

                } catch (NumberFormatException ignored) {

                }

                // 起始时间
                startDate.set(2000, 0, 1);
                // Dates are limited to the range from 1 January 2000 to today.
                endDate.set(currentYear, currentMonth, currentDay);

                // 时间选择器：只选年月日，范围从 2000-01-01 到今天
                new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateString = TimeUtils.formatDate(date);
                        // Saved before the label is set so that validateInput and a later
                        // reopening of the picker see the same value.
                        purchaseDate = dateString;
                        tvPurchaseDate.setText(dateString);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(14)
                        .setTitleText("上牌日期")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.parseColor("#727272"))
                        .setSubmitColor(Color.parseColor("#f08619"))
                        .setCancelColor(Color.parseColor("#888888"))
                        .setTextColorCenter(Color.parseColor("#f08619"))
                        .setLineSpacingMultiplier(2.0F)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
                break;
            case R.id.tv_city:
                Intent intent2 = new Intent(context, RegionSelectActivity.class);
                // Both pickers are opened in select mode 1, and their request codes match the
                // branches in onActivityResult.
                intent2.putExtra("select_mode", 1);
                startActivityForResult(intent2, 211);
                break;
            case R.id.tv_model:
                Intent intent1 = new Intent(context, CarModelSelectActivity.class);
                intent1.putExtra("select_mode", 1);
                startActivityForResult(intent1, 210);
                break;
        }
    }

    private void addMileageWatcher(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the change starts at index 2 or later, e.g. typing "5" after "12"
                // gives start 2 and parses "125".
                if (start > 1) {
                    if (minMileage == -1 || maxMileage == -1) {
                        return;
                    }

                    float inputMileage = Float.parseFloat(s.toString());
                    // Values above the maximum are replaced by it, so "125" becomes "100"; since
                    // "100" is not above 100, the setText this causes does not loop.
                    if (inputMileage > maxMileage) {
                        editText.setText(String.valueOf(maxMileage));
                    } else if (inputMileage < minMileage) {
                        String.valueOf(minMileage);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the whole text after every change; text that cannot be parsed counts
                // as 0 and is left as it is.
                if (s != null && !s.equals("")) {
                    if (minMileage == -1 || maxMileage == -1) {
                        return;
                    }

                    float inputMileage = 0;
                    try {
                        inputMileage = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                    }
                    // Typing "150" shows a warning toast and resets the field to "100", so the
                    // maximum cannot be exceeded.
                    if (inputMileage > maxMileage) {
                        ToastUtils.showShortToast("行驶里程不合法");
                        editText.setText(String.valueOf(maxMileage));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate once the activity has been destroyed.
        unbinder.unbind();
    }
}
