/*
 * Shows the details of one car fetched from the server and lets the user share it or open its
 * maintenance report. onCreate binds the views, reads the car id from the intent, sets up the
 * picture grid and the horizontal video list, then calls loadCarInfo. That request runs on an IO
 * thread and hands the response to showCarInfo on the main thread, which fills every field, the
 * photo list and the video list. The maintenance button stays disabled until a response arrives,
 * and sharing reads the car and photo list that the response filled.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.CarVideo;
import com.welsalin.chezhan.data.model.WrapCarInfo;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.CarPicturesListAdapter;
import com.welsalin.chezhan.ui.adapter.CarVideosListAdapter;
import com.welsalin.chezhan.ui.adapter.PictureGridAdapter;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.ShareUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The activity is its own share-board listener, so a tap on any share-board entry comes back to
 * onclick at the end of this class.
 */
public class EvaluationCarDetailsActivity extends BaseActivity implements ShareBoardlistener {


    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.tv_license_no)
    TextView tvLicenseNo;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;
    @BindView(R.id.tv_leavefactory_date)
    TextView tvLeavefactoryDate;
    @BindView(R.id.tv_commercial_propert)
    TextView tvCommercialPropert;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_emission_reg)
    TextView tvEmissionReg;
    @BindView(R.id.tv_transfer_count)
    TextView tvTransferCount;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_bail_amount)
    TextView tvBailAmount;
    @BindView(R.id.tv_engine_no)
    TextView tvEngineNo;

    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    /**
     * Injected preferences store, written by share() and passed to the permission check in
     * onResume.
     */
    @Inject
    EncryptedPreferences prefs;
    @BindView(R.id.layout_videos)
    LinearLayout layoutVideos;
    @BindView(R.id.tv_insurance_date)
    TextView tvInsuranceDate;
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Declared but never assigned; pictures go through imageAdapter instead.
     */
    private CarPicturesListAdapter picturesAdapter;
    private CarVideosListAdapter videosAdapter;
    private PictureGridAdapter imageAdapter;
    /**
     * Null until showCarInfo runs; share and the share callback read it after that.
     */
    private Car car;
    /**
     * Stays 0 when the intent carries no "car_id" extra, and that 0 is still sent to the server.
     */
    private int carId;
    private Unbinder unbinder;
    /**
     * Shared by loadCarInfo and the maintenance click; each of them builds a new dialog and
     * overwrites this reference.
     */
    private MProgressDialog loadingDialog;
    /**
     * Copied from the response so that the maintenance report can be opened without reading car
     * again.
     */
    private String modelName;

    @BindView(R.id.tv_seller_commission)
    TextView tvSellerCommission;
    @BindView(R.id.tv_based_price_label)
    TextView tvBasedPriceLabel;
    @BindView(R.id.tv_based_price)
    TextView tvBasedPrice;
    @BindView(R.id.layout_based_price)
    RelativeLayout layoutBasedPrice;
    /**
     * Only 1 and 3 change the based-price views; any other value leaves them as the layout
     * declares.
     */
    private int estimateFlag;

    @Inject
    UserManager sessionHelper;
    @Inject
    CzbApi carService;
    @Inject
    Gson gson;


    /**
     * The same list is passed to the grid adapter and to the share call, so entries added here
     * show up in both without copying.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evacar_detail;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any bound view is touched below; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        context = this;
        user = sessionHelper.getUser();
        tvTitle.setText("车源详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            carId = getIntent().getIntExtra("car_id", 0);
        }

        // The adapter keeps a reference to photoUrls, so showCarInfo only has to append and call
        // notifyDataSetChanged.
        imageAdapter = new PictureGridAdapter(photoUrls, this);
        gvImages.setAdapter(imageAdapter);

        rvVideos.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideos.setLayoutManager(layoutManager);
        rvVideos.addItemDecoration(new GridSpacingDecoration(3));
        // Starts with no videos; showCarInfo hands it a list only when the car has a video file.
        videosAdapter = new CarVideosListAdapter(EvaluationCarDetailsActivity.this.context, null);
        rvVideos.setAdapter(videosAdapter);

        // Disabled until showCarInfo has set carId-dependent data such as modelName, so a tap
        // cannot open a report with a null model name.
        tvMaintain.setEnabled(false);
        loadCarInfo();
    }

    /**
     * ButterKnife routes taps on both views here through debounced listeners, and the view id
     * selects the action.
     */
    @OnClick({R.id.iv_share, R.id.tv_maintain})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_maintain:
                // A fresh dialog is handed to the helper, which is expected to show and dismiss it
                // around its own request.
                loadingDialog = new MProgressDialog.Builder(EvaluationCarDetailsActivity.this)
                        .isCanceledOnTouchOutside(true).build();
                ShareUtils.openMaintenanceReport(context, carService, loadingDialog, carId, modelName);
                break;
        }
    }

    /**
     * Opens a share board with two platforms and a custom copy-link button; the chosen entry is
     * delivered to onclick.
     */
    private void share() {
        // commit() writes synchronously, so the flag is stored before the share board opens.
        prefs.edit().putInt("wx_share", 1).commit();
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setIndicatorVisibility(false);
        new ShareAction(EvaluationCarDetailsActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", "umeng_sharebutton_link", "link_share", "link_share")
                .setShareboardclickCallback(EvaluationCarDetailsActivity.this)
                .open(shareBoardConfig);
    }

    /**
     * Clears the view bindings and releases the share SDK instance tied to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        UMShareAPI.get(this).release();
    }

    /**
     * Shows a loading dialog, then fetches the car on an IO thread and observes on the main thread
     * so that showCarInfo may touch views.
     */
    private void loadCarInfo() {
        loadingDialog = new MProgressDialog.Builder(EvaluationCarDetailsActivity.this)
                .isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        carService.getCarInfo(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapCarInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored in the field inherited from BaseActivity so the base class can
                        // reach the subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapCarInfo value) {
                        showCarInfo(value);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Dismisses the dialog on failure too; String.valueOf shows the text
                        // "null" instead of throwing when the exception has no message.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    // Copies each response field into its view, masking the identifiers, then
                    // fills the photo grid and the video list, and enables the maintenance button
                    // last.
                    public void showCarInfo(@NonNull WrapCarInfo wrapCarInfo) {
                        if (wrapCarInfo != null) {
                            car = wrapCarInfo.car;
                            ArrayList<CarPicture> pictures = wrapCarInfo.pictures;
                            // The share icon is shown when the car has a nonzero bargain flag or a
                            // non-empty estimate date.
                            if (car.bargain_flag != 0 || !TextUtils.isEmpty(car.estimate_date)) {
                                ivShare.setVisibility(View.VISIBLE);
                            }

                            estimateFlag = car.estimate_flag;
                            if (estimateFlag == 1) {
                                tvBasedPriceLabel.setVisibility(View.GONE);
                                layoutBasedPrice.setVisibility(View.GONE);
                            } else if (estimateFlag == 3) {
                                tvBasedPriceLabel.setVisibility(View.VISIBLE);
                                layoutBasedPrice.setVisibility(View.VISIBLE);
                            }

                            modelName = car.model_name;
                            // The formatted amount has the 万 unit character stripped, because only
                            // the number goes into this view.
                            tvBasedPrice.setText(StringUtils.formatToWan(car.based_price, true).replace("万", ""));
                            // VIN, licence number and engine number pass through StringUtils
                            // masking helpers rather than being shown raw.
                            tvVin.setText(StringUtils.maskAfterThirteenChars(car.vin));
                            tvModelName.setText(car.model_name);
                            tvLicenseNo.setText(StringUtils.maskLastTwoChars(car.license_no));
                            tvEngineNo.setText(StringUtils.maskAfterSevenChars(car.engine_no));

                            tvProvinceCity.setText(car.province_city);
                            // Mileage is divided by 10000 and shown to two decimals in the default
                            // locale, so 123456 becomes "12.35".
                            tvMileage.setText(String.format("%.2f", car.mileage / 10000f));
                            tvPurchaseDate.setText(car.purchase_date);
                            tvLeavefactoryDate.setText(car.leavefactory_date);

                            tvCommercialPropert.setText(car.commercial_property);
                            tvCapacity.setText(car.capacity);
                            tvEmissionReg.setText(car.emission_reg);
                            tvTransferCount.setText(car.transfer_count);
                            tvDescription.setText(car.description);
                            // Builds an HTML string that colours the amount red and renders it
                            // through fromHtml; the same is done for the commission below.
                            String str_amount = String.format("车况保证金：<font color='red'>%s</font>元", car.bail_amount);
                            tvBailAmount.setText(StringUtils.fromHtml(str_amount));

                            String str_commission = String.format("佣金：<font color='red'>%s</font>元", car.seller_commission);
                            tvSellerCommission.setText(StringUtils.fromHtml(str_commission));

                            tvReviewDate.setText(car.review_date);
                            tvInsuranceDate.setText(car.insurance_end_date);

                            // Level 4 is coloured red and level 3 uses the primary colour; other
                            // levels keep the view's current colour, and the level text is set in
                            // every case.
                            if (car.condition_level == 4) {
                                tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                            } else if (car.condition_level == 3) {
                                tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            }
                            tvCarLevel.setText(car.condition_leveltxt);

                            // Appends to photoUrls without clearing it, then notifies the grid
                            // adapter, which shares the list.
                            for (CarPicture pic : pictures) {
                                photoUrls.add(pic.photo);
                            }
                            imageAdapter.notifyDataSetChanged();

                            // The car carries at most one video file, so it is wrapped as a single
                            // CarVideo with id 1; an empty path hides the whole video section.
                            if (TextUtils.isEmpty(car.video_file)) {
                                layoutVideos.setVisibility(View.GONE);
                            } else {
                                ArrayList<CarVideo> videos = new ArrayList<>();
                                CarVideo carVideo = new CarVideo(1, car.video_file);
                                videos.add(carVideo);
                                videosAdapter.setVideos(videos);
                            }
                            // Enabled only after modelName has been set above.
                            tvMaintain.setEnabled(true);
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        // Runs the permission check against the stored preferences before the base class resumes.
        PermissionUtils.check(prefs);
        super.onResume();
    }

    /**
     * Called when the user picks a share-board entry; it passes the loaded car and its photo URLs
     * to the share helper along with the chosen platform.
     */
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        ShareUtils.shareCar(EvaluationCarDetailsActivity.this.context, snsPlatform, share_media, car, photoUrls);
    }
}
