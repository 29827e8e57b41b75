/*
 * Second step of publishing a car for evaluation. It loads the car by the id passed in the intent
 * and fills the form from that car and from an optional license extra. The user then picks dates,
 * list values, pictures and a video, and the screen validates them, compresses the pictures and
 * uploads everything as one multipart request. At start getCarInfo and getDict run in parallel and
 * both end in getDeposit, which draws the deposit hint only once the car is present, so whichever
 * reply arrives last sets the shown text. Form values live in fields that readInput, picker
 * callbacks and initUI write and that checkInput and saveCar read; submitting runs checkInput,
 * then compressImages, whose success callback calls saveCar.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.CarVideo;
import com.welsalin.chezhan.data.bean.ConditionLevel;
import com.welsalin.chezhan.data.bean.Deposit;
import com.welsalin.chezhan.data.bean.DriveLicense;
import com.welsalin.chezhan.data.bean.Emission;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.model.WrapCarInfo;
import com.welsalin.chezhan.data.model.WrapConditionLevel;
import com.welsalin.chezhan.data.model.WrapEmission;
import com.welsalin.chezhan.data.model.WrapSaveCar;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.CarPictureGridAdapter;
import com.welsalin.chezhan.ui.adapter.CarVideoGridAdapter;
import com.welsalin.chezhan.ui.component.ComponentHelper;
import com.welsalin.chezhan.ui.option.CodeLabelChoice;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.TimeUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.widget.BottomDialog;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;
import com.fyj.erecord.model.VideoInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishCarStep2Activity extends BaseActivity {
    private static final String TAG = "PublishCarStep2Activity";
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.et_based_price)
    EditText etBasedPrice;
    @BindView(R.id.layout_based_price)
    RelativeLayout layoutBasedPrice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.et_license_no)
    EditText etLicenseNo;
    @BindView(R.id.et_engine_no)
    EditText etEngineNo;
    @BindView(R.id.tv_leavefactory_date)
    TextView tvLeavefactoryDate;
    @BindView(R.id.tv_commercial_propert)
    TextView tvCommercialPropert;
    @BindView(R.id.et_capacity)
    EditText etCapacity;
    @BindView(R.id.tv_emission_reg)
    TextView tvEmissionReg;
    @BindView(R.id.tv_transfer_count)
    TextView tvTransferCount;
    @BindView(R.id.tv_insurance_date)
    TextView tvInsuranceDate;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    @BindView(R.id.gv_videos)
    GridViewForScrollView gvVideos;
    @BindView(R.id.chk_agree)
    CheckBox chkAgree;
    @BindView(R.id.tv_agree1)
    TextView tvAgree1;
    @BindView(R.id.tv_agree2)
    TextView tvAgree2;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_based_price_label)
    TextView tvBasedPriceLabel;
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    /**
     * Dictionary cache shared through ComponentHelper.getInstance. onViewClicked reads the keys
     * "Levels" and "Emissions" and calls the server only when the cached list is null or empty;
     * the load methods write the fetched list back under the same key.
     */
    private ComponentHelper dictCache;
    private boolean submitting = false;

    /**
     * Car id from the "car_id" extra, 0 when the extra is absent. It selects the car in getCarInfo
     * and is sent again as the first argument of saveCarInfo.
     */
    private int carId;
    /**
     * HTML for the toolbar title, chosen in initUI from estimateFlag; value 1 and value 3 each get
     * their own text.
     */
    private String titleHtml;

    // Entities
    private Car car;
    /**
     * Read from accountManager in onCreate. Its deposit is replaced by the account reply in
     * getDict and by the save reply, and the whole object is read again after a recharge returns;
     * getDeposit and the submit branch compare its available amount.
     */
    private User user;
    /**
     * Optional parcelable from the "license" extra. onCreate copies its VIN, plate and engine
     * number into the form, and the previous-step button hands it back to step 1 unchanged.
     */
    private DriveLicense driveLicense;
    /**
     * Read from the "vin_car" extra and only passed back to step 1 when the user goes to the
     * previous step.
     */
    private VininforCar vinCar;
    @Inject
    Gson gson;
    @Inject
    CzbApi apiService;
    @Inject
    UserManager accountManager;
    @Inject
    EncryptedPreferences encryptedPrefs;
    BottomDialog bottomDialog;

    /**
     * Plain copies of form values. readInput fills the six text ones from the EditTexts, the date
     * pickers and list dialogs fill the rest, and initUI seeds several from the loaded car;
     * checkInput and saveCar read only these fields, never the views.
     */
    private String purchaseDate;
    private String basedPrice;
    private String vin;
    private String licenseNo;
    private String engineNo;
    private String description;
    private String capacity;
    private String emissionReg;
    private String factoryDate;
    private String insuranceEndDate;
    private String reviewDate;
    /**
     * Index into R.array.commercial_propert, sent to the server as is. It starts at 0, which is
     * also the item preselected the first time the dialog opens.
     */
    private int commercialIndex = 0;
    /**
     * Position of the chosen emission label in the list last shown. showEmissionDialog preselects
     * it and then resets it from car.emission_reg; see that method for the sequence.
     */
    private int emissionIndex;
    /**
     * Index chosen in the transfer-count dialog. The label is the index followed by 次, so index 2
     * shows 2次, and the index itself is what saveCar sends.
     */
    private int transferIndex = 0;
    /**
     * One-based condition level. 0 means none chosen and fails checkInput, while the level dialog
     * maps list position p to level p + 1.
     */
    private int conditionLevel = 0;
    /**
     * Copied from the car in initUI. Value 1 hides the price row; value 3 shows it and makes
     * checkInput require a price.
     */
    private int estimateFlag;

    /**
     * Backing list handed to pictureAdapter at construction. Picker results are appended here, and
     * checkInput requires it to be non-empty.
     */
    private ArrayList<CarPicture> carPictures = new ArrayList<>();
    /**
     * Paths to compress. Submit clears it and refills it from the adapter's pictures just before
     * compressImages runs.
     */
    private ArrayList<String> pictureFilePaths = new ArrayList<>();
    private CarPictureGridAdapter pictureAdapter;

    /**
     * Videos to upload; saveCar builds the video and cover parts from it. The grid click replaces
     * the field with the adapter's list before a recording starts.
     */
    private ArrayList<CarVideo> carVideos = new ArrayList<>();
    private CarVideoGridAdapter videoAdapter;

    /**
     * Reused for every navigation; each branch builds a new Intent before using it.
     */
    private Intent intent;
    private Unbinder unbinder;
    /**
     * Holds the subscriptions made in getDict and getCarInfo so that onDestroy can dispose them
     * together.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Output of compression, in input order. saveCar turns entry i into the form part
     * picture(i+1), so index 0 becomes picture1.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();
    /**
     * Progress dialog replaced at each stage (getDict, compression, save), so each dismiss call
     * reaches the most recently built one.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;

    /**
     * Request code checked in onActivityResult for a video picked through PictureSelector.
     */
    static final int VIDEO_REQUEST_CODE = 10;
    /**
     * Path, title and url of the last recorded video as read from the recording result; only the
     * path and url are checked before the path is used.
     */
    private String videoPath;
    private String videoTitle;
    private String videoUrl;
    private com.fyj.erecord.c_2 recorder;
    /**
     * Thumbnail of the last added video. It is stored in the CarVideo and later encoded as the
     * poster part.
     */
    private Bitmap videoCover;
    /**
     * HTML text built by getDeposit and empty until both the car and the user's deposit are known.
     * It is shown under the form and reused as the body of the recharge dialog.
     */
    private String depositHint = "";


    @Override
    protected int getLayoutId() {
        // Layout resource handed back to BaseActivity for this screen.
        return R.layout.activity_publishcar_step2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here, before the license branch below writes into etVin and the
        // other fields.
        unbinder = ButterKnife.bind(this);
        context = this;
        // The cached account; getDict later refreshes only its deposit.
        user = accountManager.getUser();
        if (getIntent() != null) {
            // Missing extras leave carId at 0 and the two parcelables null.
            carId = getIntent().getIntExtra("car_id", 0);
            driveLicense = getIntent().getParcelableExtra("license");
            vinCar = getIntent().getParcelableExtra("vin_car");

        }
        // These prefilled values are overwritten by initUI once the car loads, so the server's
        // VIN, plate and engine number win when both exist.
        if (driveLicense != null) {
            etVin.setText(driveLicense.vin);
            vin = driveLicense.vin;
            etLicenseNo.setText(driveLicense.license_no);
            licenseNo = driveLicense.license_no;
            etEngineNo.setText(driveLicense.engine_no);
            engineNo = driveLicense.engine_no;
        }
        // initView starts the network loads; the form is complete only after they return.
        initView();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    void initView() {

        // Shared cache instance used by the level and emission pickers.
        dictCache = ComponentHelper.getInstance(context);

        pictureAdapter = new CarPictureGridAdapter(carPictures, this);
        // Nine matches the fixed picture1 to picture9 parts that saveCar can send.
        pictureAdapter.setMaxCount(9);
        gvImages.setAdapter(pictureAdapter);

        videoAdapter = new CarVideoGridAdapter(carVideos, this);
        // One video slot. saveCar keeps only the last video's parts anyway, since each loop pass
        // overwrites them.
        videoAdapter.setMaxCount(1);
        gvVideos.setAdapter(videoAdapter);
        // Tapping the video grid first re-reads the adapter's list into carVideos. It then asks
        // for the camera permission and builds the recorder inside a try block.
        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                carVideos = videoAdapter.getVideos();
                PermissionUtils.requestPermission(PublishCarStep2Activity.this, "CAMERA");
                // When building throws, each catch branch calls a single setter again with another
                // argument. The finally call runs in every case and passes the activity, so it
                // also runs after either catch branch.
                try {
                    recorder = com.fyj.erecord.c_2.a().a(15000)
                            .b(4)
                            .a(true)
                            .a(com.fyj.erecord.c_2.a_2.fast);
                    recorder.c();
                } catch (com.fyj.erecord.a.c_2 e) {
                    recorder.a(10000);
                } catch (com.fyj.erecord.a.b_2 e) {
                    recorder.b(4);

                } finally {
                    recorder.a((Activity) context);
                }


            }
        });

        // Both requests start together, and their replies can arrive in either order; getDeposit
        // waits for the car before drawing anything.
        getCarInfo();
        getDict();
    }

    /**
     * Called only from handleCarInfo, so car is non-null here. It fills labels and inputs from the
     * car and copies the same values into the form fields.
     */
    private void initUI() {
        estimateFlag = car.estimate_flag;
        // Flags other than 1 and 3 leave the price row as laid out and titleHtml unchanged.
        if (estimateFlag == 1) {
            tvBasedPriceLabel.setVisibility(View.GONE);
            layoutBasedPrice.setVisibility(View.GONE);
            titleHtml = String.format("我要评估<font color='#f08619'>(车栈担保)</font>");
        } else if (estimateFlag == 3) {
            tvBasedPriceLabel.setVisibility(View.VISIBLE);
            layoutBasedPrice.setVisibility(View.VISIBLE);
            titleHtml = String.format("我要评估[一口价]<font color='#f08619'>(车栈担保)</font>");
        }
        toolbar.setTitle(StringUtils.fromHtml(titleHtml));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A price of 0 leaves the box empty. Otherwise formatToWan gives the amount in units of
        // ten thousand and the 万 suffix is removed, so the user edits that number; saveCar
        // multiplies it back by 10000f.
        if (car.based_price != 0) {
            etBasedPrice.setText(StringUtils.formatToWan(car.based_price, true).replace("万", ""));
        }
        // Kept as the upper bound for the factory-date picker and as the second date in
        // checkInput's comparison.
        purchaseDate = car.purchase_date;
        tvModel.setText(car.car_name);
        tvCity.setText(car.province_city);
        tvPurchaseDate.setText(car.purchase_date);
        // Mileage is shown in units of ten thousand with two decimals; for example, 123456 becomes
        // 12.35.
        tvMileage.setText(String.format("%.2f", car.mileage / 10000f));
        etCapacity.setText(car.capacity);
        capacity = car.capacity;
        tvEmissionReg.setText(car.emission_reg);
        emissionReg = car.emission_reg;
        etVin.setText(car.vin);
        vin = car.vin;
        etLicenseNo.setText(car.license_no);
        licenseNo = car.license_no;
        etEngineNo.setText(car.engine_no);
        engineNo = car.engine_no;
        insuranceEndDate = car.insurance_end_date;
        reviewDate = car.review_date;
        // A car that already has a level passes checkInput without the dialog being reopened,
        // although tvCarLevel is not filled here.
        conditionLevel = car.condition_level;

        // 设置默认值

        tvCommercialPropert.setText("非营运");
        // The transfer label equals what the dialog would write for the starting index 0; both
        // indices stay at 0 until a dialog changes them.
        tvTransferCount.setText("0次");
    }

    /**
     * Rebuilds depositHint from car and user.deposit. Both message variants show the same three
     * amounts, and the second adds a request to recharge. For example, a balance of 500 against a
     * bail of 300 and a commission of 100 gives the first text, and a balance of 350 gives the
     * second. The same sum is the threshold in the submit branch.
     */
    private void getDeposit() {
        if (car != null) {
            if (user.deposit.available_amount >= (car.bail_amount + car.seller_commission)) {
                depositHint = String.format("根据车型，你需要支付<font color='red'>%.2f</font>元车况保证金（可退）和<font color='red'>%.2f</font>元佣金（交易不成功可退）后才能评估车辆，现余额为<font color='red'>%.2f</font>元", car.bail_amount, car.seller_commission, user.deposit.available_amount);
            } else {
                depositHint = String.format("根据车型，你需要支付<font color='red'>%.2f</font>元车况保证金（可退）和<font color='red'>%.2f</font>元佣金（交易不成功可退）后才能评估车辆，现余额为<font color='red'>%.2f</font>元，请充值。", car.bail_amount, car.seller_commission, user.deposit.available_amount);
            }
            tvMoney.setText(StringUtils.fromHtml(depositHint));
        }
    }

    /**
     * Handles the previous-step button, the submit button and the two agreement links.
     */
    @OnClick({R.id.btn_prev, R.id.btn_submit, R.id.tv_agree1, R.id.tv_agree2})
    void click(final View v) {
        switch (v.getId()) {
            case R.id.btn_prev://上一步
                // Step 1 is started afresh with the car, license and VIN objects, and this screen
                // finishes. Values edited here are not written into car first, so they are not
                // carried back.
                intent = new Intent(context, PublishCarStep1Activity.class);
                intent.putExtra("car", car);
                intent.putExtra("license", driveLicense);
                intent.putExtra("vin_car", vinCar);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_submit:
                // Same threshold as getDeposit. With too little balance the hint is shown in a
                // dialog and nothing is submitted; recharging opens RechargeActivity for the full
                // bail plus commission. Request code 610 comes back to onActivityResult, which
                // reloads the user and redraws the hint, and the user then has to press submit
                // again.
                if (user.deposit.available_amount < (car.bail_amount + car.seller_commission)) {
                    new MaterialDialog.Builder(context)
                            .content(StringUtils.fromHtml(depositHint))
                            .positiveText("立即充值")
                            .positiveColor(ContextCompat.getColor(context, R.color.primary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    intent = new Intent(context, RechargeActivity.class);
                                    intent.putExtra("amount", car.bail_amount + car.seller_commission);
                                    startActivityForResult(intent, 610);
                                }
                            })
                            .show();
                } else {
                    if (checkInput()) {
                        // The path list is rebuilt from the adapter's current pictures, not from
                        // the picker results collected in onActivityResult, so it matches what the
                        // grid holds at submit time.
                        ArrayList<CarPicture> acarP = this.pictureAdapter.getPictures();
                        if (acarP != null) {
                            pictureFilePaths.clear();
                            for (CarPicture carPicture : acarP) {
                                pictureFilePaths.add(carPicture.photo);
                            }
                        }
                        // Compression is asynchronous; saveCar runs from its success callback, not
                        // here.
                        compressImages(pictureFilePaths);
                    }
                }
                break;
            case R.id.tv_agree1:
                // Both agreement pages open in WebActivity with a fixed url, a title and the car.
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://erp.carplatform.example/api/h5_vehiclecondition_agreement");
                intent.putExtra("title", "车况保证协议");
                intent.putExtra("car", car);
                startActivity(intent);
                break;
            case R.id.tv_agree2:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://erp.carplatform.example/api/h5_car_intermediary_agreement");
                intent.putExtra("title", "车辆居间协议");
                intent.putExtra("car", car);
                startActivity(intent);
                break;
        }
    }

    /**
     * readInput runs first so the text fields are current. Checks run in a fixed order: the first
     * failure shows its toast and returns false, and only when every check passes does the method
     * return true.
     */
    private boolean checkInput() {

        readInput();

        // The price is mandatory only for estimate flag 3.
        if (TextUtils.isEmpty(basedPrice) && estimateFlag == 3) {
            ToastUtils.showShortToast("请输入一口价");
            return false;
        }

        if (TextUtils.isEmpty(vin)) {
            ToastUtils.showShortToast("请输入车架号");
            return false;
        }

        // This is only a lower bound: a VIN of 16 characters fails, and one of 17 or more passes.
        if (vin.length() < 17) {
            ToastUtils.showShortToast("车架号位数为17位");
            return false;
        }

        if (TextUtils.isEmpty(licenseNo)) {
            ToastUtils.showShortToast("请输入车牌");
            return false;
        }

        if (TextUtils.isEmpty(engineNo)) {
            ToastUtils.showShortToast("请输入发动机号");
            return false;
        }

        if (TextUtils.isEmpty(factoryDate)) {
            ToastUtils.showShortToast("请选择出厂日期");
            return false;
        } else {
            try {
                // If the comparison throws, the exception is printed and the date check counts as
                // passed.
                if (!TimeUtils.isDateAfter(factoryDate, purchaseDate)) {
                    ToastUtils.showShortToast("出厂日期必须要小于上牌日期");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // -1 is the sentinel tested here and in onBackPressed.
        if (commercialIndex == -1) {
            ToastUtils.showShortToast("请选择车辆性质");
            return false;
        }

        if (TextUtils.isEmpty(capacity)) {
            ToastUtils.showShortToast("请输入排量");
            return false;
        }

        if (TextUtils.isEmpty(emissionReg)) {
            ToastUtils.showShortToast("请选择排放标准");
            return false;
        }

        if (transferIndex == -1) {
            ToastUtils.showShortToast("请选择过户次数");
            return false;
        }

        if (TextUtils.isEmpty(reviewDate)) {
            ToastUtils.showShortToast("请选择年检到期日");
            return false;
        }
        if (TextUtils.isEmpty(insuranceEndDate)) {
            ToastUtils.showShortToast("请选择交强险到期日");
            return false;
        }


        // 0 is the value for no level chosen.
        if (conditionLevel == 0) {
            ToastUtils.showShortToast("请选择车辆等级");
            return false;
        }

        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShortToast("请输入车况概述");
            return false;
        }

        // Tests the activity's list, which onActivityResult appends to.
        if (carPictures.size() == 0) {
            ToastUtils.showShortToast("请选择车辆图片");
            return false;
        }

        if (!chkAgree.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意车况保证协议和居间协议");
            return false;
        }
        return true;
    }

    /**
     * Reads only the six EditText values; dates and list choices are already in their fields from
     * the picker callbacks.
     */
    private void readInput() {
        basedPrice = etBasedPrice.getText().toString();
        vin = etVin.getText().toString();
        licenseNo = etLicenseNo.getText().toString();
        engineNo = etEngineNo.getText().toString();
        description = etDescription.getText().toString();
        capacity = etCapacity.getText().toString();
    }

    /**
     * The screen closes at once only when every listed value is empty or -1 and both media lists
     * are empty. Otherwise a confirm dialog appears: its positive button finishes the screen and
     * its negative button just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        readInput();
        if (TextUtils.isEmpty(vin)
                && TextUtils.isEmpty(licenseNo)
                && TextUtils.isEmpty(engineNo)
                && TextUtils.isEmpty(factoryDate)
                && commercialIndex == -1
                && TextUtils.isEmpty(capacity)
                && TextUtils.isEmpty(emissionReg)
                && transferIndex == -1
                && TextUtils.isEmpty(description)
                && carPictures.size() == 0
                && carVideos.size() == 0) {
            super.onBackPressed();
        } else {
            new MaterialDialog.Builder(context)
                    .content("确定放弃当前操作")
                    .positiveText("放弃")
                    .negativeText("点错了")
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.grey8)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after compression. Both buttons are disabled so the request can't be sent twice; they
     * are enabled again in onError and at the end of handleSaveResult.
     */
    private void saveCar() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("保存车辆信息...");
        this.btnSubmit.setEnabled(false);
        this.btnPrev.setEnabled(false);

        MultipartBody.Part picture1 = null;
        MultipartBody.Part picture2 = null;
        MultipartBody.Part picture3 = null;
        MultipartBody.Part picture4 = null;
        MultipartBody.Part picture5 = null;
        MultipartBody.Part picture6 = null;
        MultipartBody.Part picture7 = null;
        MultipartBody.Part picture8 = null;
        MultipartBody.Part picture9 = null;
        MultipartBody.Part videoFile = null;
        MultipartBody.Part coverFile = null;
        // Files beyond the ninth match no case and are not sent; the adapter is set to hold at
        // most nine pictures.
        for (int i = 0; i < this.compressedFiles.size(); ++i) {
            File photo = this.compressedFiles.get(i);
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
            switch (i) {
                case 0:
                    picture1 = MultipartBody.Part.createFormData("picture1", photo.getName(), fileRequestBody);
                    break;
                case 1:
                    picture2 = MultipartBody.Part.createFormData("picture2", photo.getName(), fileRequestBody);
                    break;
                case 2:
                    picture3 = MultipartBody.Part.createFormData("picture3", photo.getName(), fileRequestBody);
                    break;
                case 3:
                    picture4 = MultipartBody.Part.createFormData("picture4", photo.getName(), fileRequestBody);
                    break;
                case 4:
                    picture5 = MultipartBody.Part.createFormData("picture5", photo.getName(), fileRequestBody);
                    break;
                case 5:
                    picture6 = MultipartBody.Part.createFormData("picture6", photo.getName(), fileRequestBody);
                    break;
                case 6:
                    picture7 = MultipartBody.Part.createFormData("picture7", photo.getName(), fileRequestBody);
                    break;
                case 7:
                    picture8 = MultipartBody.Part.createFormData("picture8", photo.getName(), fileRequestBody);
                    break;
                case 8:
                    picture9 = MultipartBody.Part.createFormData("picture9", photo.getName(), fileRequestBody);
                    break;
            }
        }
        // Each video is turned into a file part plus a PNG cover part. Each pass overwrites the
        // previous one, so only the final video is sent.
        if (this.carVideos.size() != 0) {
            for (CarVideo carVideo : this.carVideos) {
                File videoFile0 = new File(carVideo.video_file);
                RequestBody fileRequestBody;
                fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile0);
                videoFile = MultipartBody.Part.createFormData("video_file", videoFile0.getName(), fileRequestBody);


                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The cover bitmap is encoded in memory and sent as bytes under the fixed filename
                // video_poster.
                carVideo.cover.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes);
                coverFile = MultipartBody.Part.createFormData("video_poster", "video_poster", requestFile);
            }
        } else {
            // Without a video both parts are still sent, with empty bodies and empty filenames, so
            // the request always carries video_file and video_poster.
            RequestBody fileRequestBody;
            fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            videoFile = MultipartBody.Part.createFormData("video_file", "", fileRequestBody);
            coverFile = MultipartBody.Part.createFormData("video_poster", "", fileRequestBody);
        }

        // Fixed category sent with every save.
        int categoryId = 1;

        // IDs from the adapter, sent alongside the new picture files.
        String picture_ids = pictureAdapter.getPictureIds();
        // Reverses the ten-thousand unit shown in the box: an entry of 12.5 is sent as 125000.0,
        // and an empty box sends 0.
        final float based_price = !TextUtils.isEmpty(basedPrice) ? Float.parseFloat(basedPrice) * 10000f : 0;
        apiService.saveCarInfo(carId, vin, licenseNo, factoryDate, commercialIndex,
                capacity, engineNo, emissionReg, transferIndex, description,
                picture_ids,
                picture1, picture2, picture3, picture4, picture5,
                picture6, picture7, picture8, picture9, videoFile, coverFile,
                categoryId, reviewDate, insuranceEndDate, conditionLevel, based_price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapSaveCar>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Only the shared disposable is set here; this subscription is not added
                        // to requestDisposables.
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapSaveCar wrapSaveCar) {
                        handleSaveResult(wrapSaveCar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the buttons come back and the error message, or the text null
                        // when there is none, is shown.
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // handleSaveResult also dismisses the dialog, so on the normal path this
                        // second dismiss follows it.
                        loadingDialog.dismiss();
                    }

                    // Runs for each reply on the main thread. A null reply only restores the
                    // buttons and the dialog; the buttons and dialog are reset after either
                    // branch, including after finish().
                    public void handleSaveResult(WrapSaveCar result) {
                        if (result != null) {
                            // Only result code "000" counts as success. On success, the deposit
                            // returned by the server replaces the cached one and is persisted. A
                            // CodeLabelChoice with code 1 is handed to com.michaelflisar.rxbus2.RxBus before the
                            // screen finishes. A failure to persist is only logged.
                            if (result.resultcode.equals("000")) {
                                Car car = result.car;
                                Deposit deposit = result.deposit;
                                user.deposit = deposit;
                                try {
                                    accountManager.saveUser(user);
                                } catch (AuthenticatorException authenticatorException) {
                                    authenticatorException.printStackTrace();
                                }
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelChoice().setCode(1));
                                finish();
                            } else {
                                // A non-success code shows the server's message and keeps the
                                // screen open for another attempt.
                                ToastUtils.showShortToast("" + result.message);
                            }
                        }
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Request code PictureConfig.CHOOSE_REQUEST returns picked images. Each one is added both to the grid list and
            // to pictureFilePaths. On submit, pictureFilePaths is rebuilt from the adapter anyway.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                carPictures.add(new CarPicture(0, media.getPath()));
                pictureFilePaths.add(media.getPath());
            }
            pictureAdapter.notifyDataSetChanged();
        }
        // Only the first picked item is used. If the frame can't be read, the throwable is printed
        // and no video is added.
        if (resultCode == RESULT_OK && requestCode == VIDEO_REQUEST_CODE && data != null) {
            List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
            String videoPath = videoList.get(0).getPath();
            try {
                videoCover = retrieveVideoFrame(videoPath);
                carVideos.add(new CarVideo(0, videoList.get(0).getPath(), videoCover));
                videoAdapter.notifyDataSetChanged();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // 视频录制结果回调
        if (resultCode == RESULT_OK && requestCode == 5) {

            // Handles the recording result. A null info, or a failing check on the path or url,
            // shows the failure toast and returns before the recharge check below.
            VideoInfo rcdInfo = com.fyj.erecord.b_2.e(data);

            if (rcdInfo == null) {
                ToastUtils.showShortToast("视频拍摄失败");
                return;
            }

            videoPath = rcdInfo.b();
            videoTitle = rcdInfo.c();
            videoUrl = rcdInfo.a();

            if (com.fyj.erecord.c.d_2.a(videoPath) || com.fyj.erecord.c.d_2.a(videoUrl)) {
                ToastUtils.showShortToast("视频拍摄失败");
                return;
            }


            // MICRO_KIND requests the smallest thumbnail size that ThumbnailUtils offers.
            videoCover = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            carVideos.add(new CarVideo(0, videoPath, videoCover));
            videoAdapter.notifyDataSetChanged();
        }
        Log.e("requestCode", requestCode + "");
        // 610 is the request code used for RechargeActivity in click. The user is read again so
        // the new balance applies both to the hint and to the next submit check.
        if (resultCode == RESULT_OK && requestCode == 610) {
            user = accountManager.getUser();
            getDeposit();
        }
    }

    /**
     * Returns a frame near the start of the video: getFrameAtTime takes microseconds, so 1 asks
     * for the frame closest to the first microsecond. Any exception is printed and rethrown as a
     * Throwable carrying its message, and the retriever is released in every case.
     */
    public static Bitmap retrieveVideoFrame(final String videoPath)
            throws Throwable {
        Bitmap bitmap;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // The path is passed as a file uri string.
            String buildFile = Uri.fromFile(new File(videoPath)).toString();
            // The header-map overload is used from API 14 on, and the plain one below that.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(buildFile, new HashMap<String, String>());
            } else {
                retriever.setDataSource(buildFile);
            }
            bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + ex.getMessage());
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
        return bitmap;
    }

    /**
     * 压缩图片
     */
    private void compressImages(List<String> pictureFilePaths) {
        List<String> images = new ArrayList<>();
        images.addAll(pictureFilePaths);
        this.compressedFiles.clear();
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("图片压缩...");
        Observable.just(pictureFilePaths)
                .observeOn(Schedulers.io())
                .map(new Function<Object, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull Object o) throws Exception {
                        List<String> imagePaths = (List<String>) o;
                        // get() on the Luban call runs the compression synchronously on this io
                        // thread and returns the resulting files.
                        return top.zibin.luban.Luban.with(context).load(imagePaths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onCompressed((List<File>) o);
                    }

                    public void onCompressed(@NonNull List<File> files) throws Exception {
                        loadingDialog.dismiss();
                        // Files are appended in the order returned, and saveCar maps that order to
                        // picture1 onward.
                        PublishCarStep2Activity.this.compressedFiles.addAll(files);
                        PublishCarStep2Activity.this.saveCar();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast("图片压缩失败");
                    }
                });
    }

    /**
     * Every tap starts with today's year, month and day, which serve as the default selection and
     * as the base for the picker's upper bound.
     */
    @OnClick({R.id.tv_car_level, R.id.tv_commercial_propert, R.id.tv_transfer_count,
            R.id.tv_emission_reg, R.id.tv_leavefactory_date, R.id.tv_insurance_date,
            R.id.tv_review_date})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final Calendar selectedCal = Calendar.getInstance();
        final Calendar startCal = Calendar.getInstance();
        final Calendar endCal = Calendar.getInstance();
        Calendar toDayCal = Calendar.getInstance();
        int currentYear = toDayCal.get(Calendar.YEAR);
        int currentMonth = toDayCal.get(Calendar.MONTH);
        int currentDay = toDayCal.get(Calendar.DAY_OF_MONTH);
        switch (view.getId()) {
            case R.id.tv_car_level:
                // The cache is used when it holds a non-empty list. Otherwise the list is fetched
                // and the dialog opens when the reply arrives.
                ArrayList<ConditionLevel> cacheConditionLevels = (ArrayList<ConditionLevel>) dictCache.getAsObject("Levels");
                if (cacheConditionLevels == null || cacheConditionLevels.size() == 0) {
                    loadConditionLevels();
                } else {
                    showConditionLevelDialog(cacheConditionLevels);
                }
                break;
            case R.id.tv_commercial_propert:
                new MaterialDialog.Builder(this)
                        .title("选择车辆性质")
                        .items(R.array.commercial_propert)
                        .itemsCallbackSingleChoice(commercialIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                tvCommercialPropert.setText(getResources().getStringArray(R.array.commercial_propert)[which]);
                                commercialIndex = which;
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .positiveColorRes(R.color.primary)
                        .negativeColorRes(R.color.grey8)
                        .show();
                break;
            case R.id.tv_emission_reg:
                ArrayList<Emission> cacheEmissions = (ArrayList<Emission>) dictCache.getAsObject("Emissions");
                if (cacheEmissions == null || cacheEmissions.size() == 0) {
                    loadEmissionStandards();
                } else {
                    showEmissionDialog(cacheEmissions);
                }


                break;
            case R.id.tv_transfer_count:
                new MaterialDialog.Builder(this)
                        .title("选择过户次数")
                        .items(R.array.transfer_counts)
                        .itemsCallbackSingleChoice(transferIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                tvTransferCount.setText(which + "次");
                                transferIndex = which;
                                return true;
                            }
                        })
                        .positiveColorRes(R.color.primary)
                        .negativeColorRes(R.color.grey8)
                        .positiveText("确定")
                        .show();
                break;
            case R.id.tv_insurance_date: {
                // Hides the keyboard so it doesn't cover the picker.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                try {
                    // Stored dates are year-month-day strings split on "-". The month is reduced
                    // by 1 because Calendar months start at 0, so month 03 becomes 2. A
                    // non-numeric part throws NumberFormatException, which is ignored; since the
                    // arguments are parsed before set runs, selectedCal keeps the current moment.
                    if (insuranceEndDate != null) {
                        selectedCal.set(Integer.parseInt(insuranceEndDate.split("-")[0]),
                                Integer.parseInt(insuranceEndDate.split("-")[1]) - 1,
                                Integer.parseInt(insuranceEndDate.split("-")[2]));
                    } else {
                        selectedCal.set(currentYear, currentMonth, currentDay);
                    }
                } catch (NumberFormatException e) {
                }
                // The picker's range runs from the fixed start in startCal to today plus twenty
                // years.
                startCal.set(2000, 0, 1);
                int endYear = currentYear + 20;
                endCal.set(endYear, currentMonth, currentDay);
                new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The callback stores the date as a formatted string, which is what
                        // checkInput tests and saveCar sends.
                        insuranceEndDate = TimeUtils.formatDate(date);
                        tvInsuranceDate.setText(TimeUtils.formatDate(date));
                        selectedCal.setTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)
                        .setTitleSize(14)
                        .setTitleText("交强险到期")//标题文字
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.parseColor("#727272"))
                        .setSubmitColor(Color.parseColor("#f08619"))
                        .setCancelColor(Color.parseColor("#888888"))
                        .setTextColorCenter(Color.parseColor("#f08619"))
                        .setLineSpacingMultiplier(2.0F)
                        .setDate(selectedCal)//设置默认时间
                        .setRangDate(startCal, endCal)//起始终止年月日设定
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
            }
            break;
            case R.id.tv_leavefactory_date: {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // 可选的最晚日期为上牌日期，没有上牌日期时为今天
                try {
                    // When a factory date already exists it stays selected, and only the bound
                    // moves to the purchase date. With no factory date the selection sits on the
                    // purchase date, or on today when that is also missing.
                    if (factoryDate != null) {
                        selectedCal.set(Integer.parseInt(factoryDate.split("-")[0]),
                                Integer.parseInt(factoryDate.split("-")[1]) - 1,
                                Integer.parseInt(factoryDate.split("-")[2]));
                        if (purchaseDate != null) {
                            currentYear = Integer.parseInt(purchaseDate.split("-")[0]);
                            currentMonth = Integer.parseInt(purchaseDate.split("-")[1]) - 1;
                            currentDay = Integer.parseInt(purchaseDate.split("-")[2]);
                        }
                    } else if (purchaseDate == null) {
                        selectedCal.set(currentYear, currentMonth, currentDay);
                    } else {
                        currentYear = Integer.parseInt(purchaseDate.split("-")[0]);
                        currentMonth = Integer.parseInt(purchaseDate.split("-")[1]) - 1;
                        currentDay = Integer.parseInt(purchaseDate.split("-")[2]);
                        selectedCal.set(currentYear, currentMonth, currentDay);
                    }
                } catch (NumberFormatException e) {
                }
                startCal.set(2000, 0, 1);
                // currentYear, currentMonth and currentDay now hold the bound chosen above rather
                // than today.
                endCal.set(currentYear, currentMonth, currentDay);
                new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        factoryDate = TimeUtils.formatDate(date);
                        tvLeavefactoryDate.setText(TimeUtils.formatDate(date));
                        selectedCal.setTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)
                        .setTitleSize(14)
                        .setTitleText("出厂日期")//标题文字
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.parseColor("#727272"))
                        .setSubmitColor(Color.parseColor("#f08619"))
                        .setCancelColor(Color.parseColor("#888888"))
                        .setTextColorCenter(Color.parseColor("#f08619"))
                        .setLineSpacingMultiplier(2.0F)
                        .setDate(selectedCal)//设置默认时间
                        .setRangDate(startCal, endCal)//起始终止年月日设定
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
            }
            break;
            // Same pattern as the insurance picker: the default comes from reviewDate or today,
            // and the range reaches twenty years ahead.
            case R.id.tv_review_date:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                try {
                    if (reviewDate != null) {
                        selectedCal.set(Integer.parseInt(reviewDate.split("-")[0]),
                                Integer.parseInt(reviewDate.split("-")[1]) - 1,
                                Integer.parseInt(reviewDate.split("-")[2]));
                    } else {
                        selectedCal.set(currentYear, currentMonth, currentDay);
                    }
                } catch (NumberFormatException e) {
                }
                startCal.set(2000, 0, 1);
                int endCarCheckYear = currentYear + 20;
                endCal.set(endCarCheckYear, currentMonth, currentDay);
                new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        reviewDate = TimeUtils.formatDate(date);
                        tvReviewDate.setText(TimeUtils.formatDate(date));
                        selectedCal.setTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(18)
                        .setTitleSize(14)
                        .setTitleText("车检到期")//标题文字
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(Color.parseColor("#727272"))
                        .setSubmitColor(Color.parseColor("#f08619"))
                        .setCancelColor(Color.parseColor("#888888"))
                        .setTextColorCenter(Color.parseColor("#f08619"))
                        .setLineSpacingMultiplier(2.0F)
                        .setDate(selectedCal)//设置默认时间
                        .setRangDate(startCal, endCal)//起始终止年月日设定
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)
                        .isDialog(false)
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Fetches the account and copies only its deposit into the cached user, then redraws the hint.
     */
    private void getDict() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        apiService.getMyAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(WrapUser wrapUser) {
                        handleUser(wrapUser);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onComplete() {
                    }

                    // A null reply shows a toast and keeps the deposit read from accountManager.
                    public void handleUser(WrapUser wrapUser) {
                        if (wrapUser != null) {
                            user.deposit = wrapUser.deposit;
                            getDeposit();
                        } else {
                            ToastUtils.showShortToast("用户信息获取失败，系统异常");
                        }
                    }
                });

    }

    /**
     * Loads the car for carId. A reply fills car, then initUI populates the form and getDeposit
     * draws the hint; a null reply only shows a toast and leaves car null.
     */
    private void getCarInfo() {
        apiService.getCarInfo(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapCarInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(WrapCarInfo wrapCarInfo) {
                        handleCarInfo(wrapCarInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onComplete() {
                    }

                    public void handleCarInfo(WrapCarInfo wrapCarInfo) {
                        if (wrapCarInfo != null) {
                            car = wrapCarInfo.car;
                            initUI();
                            getDeposit();
                        } else {
                            ToastUtils.showShortToast("网络状况不佳，车辆信息获取异常");
                        }
                    }
                });

    }

    /**
     * Fetches emission standards when none are cached, opens the choice dialog and then caches the
     * list under "Emissions" for later taps.
     */
    private void loadEmissionStandards() {
        apiService.getEmissionStandards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapEmission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapEmission wrapEmission) {
                        handleEmission(wrapEmission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onComplete() {
                    }

                    public void handleEmission(WrapEmission wrapEmission) {
                        if (wrapEmission != null) {
                            ArrayList<Emission> emissions = wrapEmission.emission_standards;
                            showEmissionDialog(emissions);
                            Log.e("EmissionRegIndex>>", emissionIndex + "");
                            dictCache.put("Emissions", emissions);
                        } else {
                            ToastUtils.showShortToast("网络状况不佳，排放标准获取异常");
                        }
                    }
                });
    }

    /**
     * Labels are the emission names in server order, and the dialog opens on emissionIndex.
     * Because show() returns at once, the last line runs before any selection and resets
     * emissionIndex to the position of car.emission_reg. A confirmed selection then overwrites it,
     * so the next opening shows the last pick, while opening and closing without a pick returns to
     * the car's value.
     */
    private void showEmissionDialog(ArrayList<Emission> emissions) {
        final ArrayList<String> labels = new ArrayList<>();
        labels.clear();
        for (Emission emission : emissions) {
            labels.add(emission.name);
        }
        new MaterialDialog.Builder(context)
                .title("选择排放标准")
                .items(labels)
                .itemsCallbackSingleChoice(emissionIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // emissionReg gets the label text, which is what checkInput tests and
                        // saveCar sends; car.emission_reg itself is left unchanged.
                        tvEmissionReg.setText(labels.get(which));
                        emissionReg = labels.get(which);
                        emissionIndex = which;
                        return true;
                    }
                })
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .positiveText("确定")
                .show();
        this.emissionIndex = indexOf(labels, car.emission_reg);
    }

    /**
     * Same flow as loadEmissionStandards, with the list cached under "Levels".
     */
    private void loadConditionLevels() {
        apiService.getConditionLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapConditionLevel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapConditionLevel wrapConditionLevel) {
                        handleConditionLevels(wrapConditionLevel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onComplete() {
                    }

                    public void handleConditionLevels(WrapConditionLevel wrapConditionLevel) {
                        if (wrapConditionLevel != null) {
                            ArrayList<ConditionLevel> conditionLevels = wrapConditionLevel.condition_levels;
                            showConditionLevelDialog(conditionLevels);
                            Log.e("CarLevelIndex>>", conditionLevel + "");
                            dictCache.put("Levels", conditionLevels);
                        } else {
                            ToastUtils.showShortToast("网络状况不佳，车况等级获取异常");
                        }
                    }
                });
    }


    /**
     * Labels are level names in server order, and position p is taken as level p + 1. The
     * preselected position is conditionLevel - 1, clamped at 0: level 3 opens on position 2 and
     * level 0 on position 0. Choosing position 0 stores level 1.
     */
    private void showConditionLevelDialog(ArrayList<ConditionLevel> conditionLevels) {
        final ArrayList<String> labels = new ArrayList<>();
        labels.clear();
        for (ConditionLevel conditionLevel : conditionLevels) {
            labels.add(conditionLevel.level_name);
        }
        new MaterialDialog.Builder(context)
                .title("选择车辆等级")
                .items(labels)
                .itemsCallbackSingleChoice(conditionLevel - 1 < 0 ? 0 : conditionLevel - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        tvCarLevel.setText(labels.get(which));
                        conditionLevel = which + 1;
                        return true;
                    }
                })
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .positiveText("确定")
                .show();
    }

    @Override
    protected void onDestroy() {
        // Disposes only the requests collected in requestDisposables and releases the ButterKnife
        // bindings.
        super.onDestroy();
        requestDisposables.dispose();
        unbinder.unbind();
    }

    /**
     * Linear search for an exact equals match. An empty list, a missing value or a null value
     * gives 0, so the first item is preselected.
     */
    private int indexOf(ArrayList<String> emissionRegs, String emissionReg) {
        if (emissionRegs.size() == 0) return 0;
        for (int i = 0; i < emissionRegs.size(); ++i) {
            if (emissionRegs.get(i).equals(emissionReg)) {
                return i;
            }
        }
        return 0;
    }
}
