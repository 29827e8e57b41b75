/*
 * Shows the details of one car identified by the "car_id" intent extra, fetched once through
 * CzbApi.getCarInfo, and offers sharing and a maintenance-report action. onCreate binds views,
 * sets up the image grid and the horizontal video list, disables the maintenance button, then
 * starts loadCarDetails. The response callback fills the text fields, appends picture URLs to
 * imageUrls (which the grid adapter reads and sharing reuses), and records car and modelName for
 * later clicks. Enabling tvMaintain and showing ivShare happen only after a non-null response is
 * bound, so the click handlers depend on that load having finished.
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
import com.welsalin.chezhan.util.ShareUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyOfferCarDetailsActivity extends BaseActivity implements ShareBoardlistener {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_offer_deposit)
    TextView tvOfferDeposit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_engine_no)
    TextView tvEngineNo;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.layout_videos)
    LinearLayout layoutVideos;
    @BindView(R.id.tv_insurance_date)
    TextView tvInsuranceDate;
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_based_price_label)
    TextView tvBasedPriceLabel;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    @BindView(R.id.tv_based_price)
    TextView tvBasedPrice;
    @BindView(R.id.layout_based_price)
    RelativeLayout layoutBasedPrice;

    @Inject
    CzbApi carService;
    @Inject
    EncryptedPreferences prefs;
    @Inject
    Gson gson;

    private Unbinder unbinder;
    /**
     * Falls back to 0 when the intent lacks the "car_id" extra, and that value is then sent to
     * getCarInfo unchanged.
     */
    private int carId;
    /**
     * The same list instance is handed to imagesAdapter and to ShareUtils.shareCar, so it must be
     * appended in place rather than replaced.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private PictureGridAdapter imagesAdapter;
    private CarPicturesListAdapter picturesAdapter;
    private CarVideosListAdapter videosAdapter;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private Car car;
    /**
     * Controls the based-price section: 1 hides it, 3 shows it, any other value leaves the
     * layout's own visibility.
     */
    private int estimateFlag;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    /**
     * Set only once the car is bound; the maintenance click passes it on, which is why tvMaintain
     * starts disabled.
     */
    private String modelName;
    @Inject
    UserManager session;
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

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offercar_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up from the window's decor view, so the layout has to be in place
        // before this call.
        unbinder = ButterKnife.bind(this);
        context = this;
        currentUser = session.getCurrentUser();

        tvTitle.setText("车源详情");

        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reads the id before loadCarDetails runs at the end of onCreate, since the request uses
        // carId.
        if (getIntent() != null) {
            carId = getIntent().getIntExtra("car_id", 0);
        }

        // The adapter keeps a reference to imageUrls, which is still empty here and gets filled
        // after the response arrives.
        imagesAdapter = new PictureGridAdapter(imageUrls, this);
        gvImages.setAdapter(imagesAdapter);

        rvVideos.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideos.setLayoutManager(llm);
        rvVideos.addItemDecoration(new GridSpacingDecoration(3));
        // Starts with no videos; bindCarInfo supplies the list through setVideos.
        videosAdapter = new CarVideosListAdapter(context, null);
        rvVideos.setAdapter(videosAdapter);

        // Keeps the maintenance action off until a car has loaded and modelName is known.
        tvMaintain.setEnabled(false);
        loadCarDetails();
    }


    /**
     * Fetches the car for carId once. Both terminal callbacks, onError and onComplete, call the
     * same dismiss() on the dialog created here.
     */
    private void loadCarDetails() {
        // Replaces loadingDialog, the same field the maintenance click later overwrites with its
        // own dialog.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        // 获取车辆信息
        carService.getCarInfo(carId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Stores the subscription in the inherited disposable field.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object wrap) {
                        bindCarInfo((WrapCarInfo) wrap);
                    }

                    // A null response binds nothing: tvMaintain stays disabled and ivShare keeps
                    // its layout visibility, although onComplete still dismisses the dialog.
                    public void bindCarInfo(@io.reactivex.annotations.NonNull WrapCarInfo wrap) {
                        if (wrap != null) {
                            car = wrap.car;
                            ArrayList<CarPicture> pictures = wrap.pictures;
                            ivShare.setVisibility(View.VISIBLE);

                            estimateFlag = car.estimate_flag;
                            if (estimateFlag == 1) {
                                tvBasedPriceLabel.setVisibility(View.GONE);
                                layoutBasedPrice.setVisibility(View.GONE);
                            } else if (estimateFlag == 3) {
                                tvBasedPriceLabel.setVisibility(View.VISIBLE);
                                layoutBasedPrice.setVisibility(View.VISIBLE);
                            }else {

                            }
                            modelName = car.model_name;
                            // formatToWan output has the "万" unit removed, leaving only the number
                            // for the field.
                            tvBasedPrice.setText(StringUtils.formatToWan(car.based_price, true).replace("万", ""));
                            tvVin.setText(StringUtils.maskAfterThirteenChars(car.vin));
                            tvModelName.setText(car.model_name);
                            tvLicenseNo.setText(StringUtils.maskLastTwoChars(car.license_no));
                            tvEngineNo.setText(StringUtils.maskAfterSevenChars(car.engine_no));
                            tvProvinceCity.setText(car.province_city);
                            // Divides by 10000 and rounds to two places, so a floating mileage of
                            // 123456 shows as 12.35.
                            tvMileage.setText(String.format("%.2f", car.mileage / 10000));
                            tvPurchaseDate.setText(car.purchase_date);
                            tvLeavefactoryDate.setText(car.leavefactory_date);
                            tvCommercialPropert.setText(car.commercial_property);
                            tvCapacity.setText(car.capacity);
                            tvEmissionReg.setText(car.emission_reg);
                            tvTransferCount.setText(car.transfer_count);
                            tvDescription.setText(car.description);
                            tvOfferDeposit.setText(String.format("%s元", car.offer_deposit));
                            tvCommission.setText(String.format("%s元", car.offer_commission));
                            tvReviewDate.setText(car.review_date);
                            tvInsuranceDate.setText(car.insurance_end_date);

                            // Level 4 turns the text red and level 3 uses the primary colour;
                            // other levels keep the layout's colour.
                            if (car.condition_level == 4) {
                                tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                            } else if (car.condition_level == 3) {
                                tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            }
                            tvCarLevel.setText(car.condition_leveltxt);

                            // Appends without clearing, which matches loading once per activity; a
                            // second load would duplicate every URL.
                            for (CarPicture picture : pictures) {
                                imageUrls.add(picture.photo);
                            }
                            imagesAdapter.notifyDataSetChanged();

                            // With no video file the whole video section is hidden; otherwise a
                            // one-item list is built with id 1.
                            if (TextUtils.isEmpty(car.video_file)) {
                                layoutVideos.setVisibility(View.GONE);
                            } else {
                                ArrayList<CarVideo> videos = new ArrayList<>();
                                videos.add(new CarVideo(1, car.video_file));
                                videosAdapter.setVideos(videos);
                            }

                            // Enabled only here, so the maintenance action can run only after a
                            // successful bind.
                            tvMaintain.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        loadingDialog.dismiss();
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtils.showMessage(String.valueOf(e.getMessage()));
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
        // Unbinding clears every bound view field, so nothing after this point may touch the
        // views.
        unbinder.unbind();
        // Releases the share SDK instance tied to this activity.
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.iv_share, R.id.tv_maintain})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                this.openShareBoard();
                break;
            case R.id.tv_maintain:
                // Each click builds a fresh dialog and hands it, with carId and modelName, to
                // ShareUtils, which takes over the request and the dialog.
                loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                        .isCanceledOnTouchOutside(true).build();
                ShareUtils.openMaintenanceReport(context, carService, loadingDialog, carId, modelName);
                break;
        }
    }

    private void openShareBoard() {
        // 保存 wx_share 标记
        prefs.edit().putInt("wx_share", 1).commit();
        // 分享面板配置
        com.umeng.socialize.shareboard.ShareBoardConfig config = new com.umeng.socialize.shareboard.ShareBoardConfig();
        config.setIndicatorVisibility(false);
        // Offers the two WeChat targets plus a custom copy-link button; every pick is routed to
        // onclick through this activity as listener.
        new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", "umeng_sharebutton_link",
                        "link_share", "link_share")
                .setShareboardclickCallback(this)
                .open(config);
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // Passes the bound car and the filled imageUrls; ivShare is made visible by bindCarInfo
        // once car is set.
        ShareUtils.shareCar(context, snsPlatform, share_media, car, imageUrls);
    }
}
