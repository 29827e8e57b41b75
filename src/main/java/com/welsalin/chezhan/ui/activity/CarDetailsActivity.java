/*
 * Shows one car's details. onCreate reads the car id and three display flags from the intent, sets
 * up an empty picture grid and a horizontal video list, and disables the offer and maintenance
 * controls. loadCarDetail then fetches the car on an io thread and fills the views on the main
 * thread. The fetched car, model name and picture URLs are kept in fields that the click handler
 * and the share callback read later, so those controls depend on the load having finished. Sharing
 * goes through a share board whose taps come back to onclick, which hands the car and pictures to
 * ShareUtils.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class CarDetailsActivity extends BaseActivity implements ShareBoardlistener {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_based_price_label)
    TextView tvBasedPriceLabel;
    @BindView(R.id.tv_based_price)
    TextView tvBasedPrice;
    @BindView(R.id.layout_based_price)
    RelativeLayout layoutBasedPrice;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.tv_license_no)
    TextView tvLicenseNo;
    @BindView(R.id.tv_engine_no)
    TextView tvEngineNo;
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
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @BindView(R.id.layout_videos)
    LinearLayout layoutVideos;
    @Inject
    CzbApi carService;
    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    private PictureGridAdapter gridAdapter;
    @BindView(R.id.btn_offer)
    Button btnOffer;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    private Unbinder unbinder;
    /**
     * Set from the "car_id" extra, 0 when it is absent, and sent as-is to getCarInfo and to the
     * maintenance report.
     */
    private int carId;
    private String modelName;
    /**
     * Null until the fetch delivers a result; the offer click and the share callback both read it.
     */
    private Car car;
    /**
     * userOfferStatus, offerEnabled and historyFlag only decide which controls showCarInfo
     * reveals; a missing extra gives 0, 0 and 1 respectively.
     */
    private int userOfferStatus;
    private int offerEnabled;
    private int historyFlag;
    @Inject
    UserManager userSession;
    @Inject
    Gson gson;
    @Inject
    EncryptedPreferences preferences;
    /**
     * Rebuilt for each fetch or maintenance request; onError and onComplete dismiss whichever
     * dialog the field holds when they run.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private CarPicturesListAdapter picturesAdapter;
    /**
     * Filled by showCarInfo after the fetch, then shown through the grid adapter via
     * notifyDataSetChanged and passed on by the share callback.
     */
    private ArrayList<String> pictureUrls = new ArrayList();

    private CarVideosListAdapter videosAdapter;
    private int estimateFlag;

    public CarDetailsActivity() {
    }

    /**
     * The offer button and maintenance text start disabled in onCreate and are enabled only in
     * showCarInfo, so their branches run with car and modelName already set.
     */
    @OnClick({R.id.tv_maintain, R.id.btn_offer, R.id.iv_share})
    void click(View view) {
        switch(view.getId()) {
            case R.id.btn_offer:
                Intent intent = new Intent(this.context, OfferActivity.class);
                intent.putExtra("car_id", this.car.id);
                intent.putExtra("car", this.car);
                this.startActivity(intent);
                // The detail screen finishes right after starting OfferActivity, so going back
                // from the offer screen does not return here.
                this.finish();
                break;
            case R.id.iv_share:
                this.shareCar();
                break;
            case R.id.tv_maintain:
                // A fresh dialog is built here without being shown and is passed, with the
                // service, car id and model name, to ShareUtils.openMaintenanceReport.
                this.loadingDialog = (new com.maning.mndialoglibrary.MProgressDialog.Builder(this)).isCanceledOnTouchOutside(true).build();
                ShareUtils.openMaintenanceReport(this.context, this.carService, this.loadingDialog, this.carId, this.modelName);
        }

    }

    private void shareCar() {
        // commit writes the flag synchronously, so it is stored before the board opens and any
        // share starts.
        this.preferences.edit().putInt("wx_share", 1).commit();
        // The board lists two platforms plus an extra copy-link button; a tap on any of them is
        // reported to this activity's onclick through setShareboardclickCallback(this).
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        (new ShareAction(this))
                .setDisplayList(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE})
                .addButton("复制链接", "umeng_sharebutton_link", "link_share", "link_share")
                .setShareboardclickCallback(this)
                .open(config);
    }

    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.unbinder = ButterKnife.bind(this);
        this.context = this;
        // The current user is read once here and later compared with the car's user_id to decide
        // whether the bottom bar shows.
        this.user = this.userSession.getUser();
        this.tvTitle.setText("车源详情");
        this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this.context, R.drawable.ic_arrow_back_black_18dp));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CarDetailsActivity.this.onBackPressed();
            }
        });
        if (this.getIntent() != null) {
            this.carId = this.getIntent().getIntExtra("car_id", 0);
            this.userOfferStatus = this.getIntent().getIntExtra("user_offer_status", 0);
            this.offerEnabled = this.getIntent().getIntExtra("offerenabled", 0);
            // historyFlag falls back to 1, the value that hides the bottom bar, while the other
            // two flags fall back to 0.
            this.historyFlag = this.getIntent().getIntExtra("history_flag", 1);
        }

        // The grid adapter starts on the still-empty URL list, which is filled after the fetch.
        this.gridAdapter = new PictureGridAdapter(this.pictureUrls, this);
        this.gvImages.setAdapter(this.gridAdapter);
        this.rvVideos.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rvVideos.setLayoutManager(mLayoutManager);
        this.rvVideos.addItemDecoration(new GridSpacingDecoration(3));
        // The video adapter starts with null and gets a list only if the car has a video file.
        this.videosAdapter = new CarVideosListAdapter(this.context, null);
        this.rvVideos.setAdapter(this.videosAdapter);
        // Both controls read car or modelName, which stay null until showCarInfo runs, so they are
        // disabled until then.
        this.tvMaintain.setEnabled(false);
        this.btnOffer.setEnabled(false);
        // The fetch starts last, after every adapter exists, because showCarInfo writes into them.
        this.loadCarDetail();
    }

    /**
     * Shows a progress dialog, then requests the car on the io scheduler and observes on the main
     * thread, since showCarInfo touches views. onNext fills the screen, and onComplete or onError
     * closes the dialog.
     */
    private void loadCarDetail() {
        this.loadingDialog = (new com.maning.mndialoglibrary.MProgressDialog.Builder(this)).isCanceledOnTouchOutside(true).build();
        this.loadingDialog.show();
        this.carService.getCarInfo(this.carId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the inherited disposable field.
                        CarDetailsActivity.this.disposable = d;
                    }

                    public void onNext(@NonNull Object o) {
                        // The raw Observer delivers an Object, which is cast here to WrapCarInfo;
                        // any other type would throw ClassCastException.
                        this.showCarInfo((WrapCarInfo)o);
                    }

                    private void showCarInfo(@NonNull WrapCarInfo carInfo) {
                        if (carInfo != null) {
                            Car car = carInfo.car;
                            CarDetailsActivity.this.car = car;
                            ArrayList<CarPicture> pictures = carInfo.pictures;
                            // historyFlag 1 hides the bottom bar and leaves the share icon as laid
                            // out. Otherwise the share icon is shown, and the bar appears only
                            // when userOfferStatus is 0, the car's user_id differs from the
                            // current user's id, and offerEnabled is non-zero. For example, status
                            // 0, another owner and offerEnabled 1 give a visible bar.
                            if (CarDetailsActivity.this.historyFlag == 1) {
                                CarDetailsActivity.this.layoutBottomBar.setVisibility(View.GONE);
                            } else {
                                CarDetailsActivity.this.ivShare.setVisibility(View.VISIBLE);
                                CarDetailsActivity.this.ivShare.setEnabled(true);
                                if (CarDetailsActivity.this.userOfferStatus == 0 && CarDetailsActivity.this.car.user_id != CarDetailsActivity.this.user.id) {
                                    if (CarDetailsActivity.this.offerEnabled == 0) {
                                        CarDetailsActivity.this.layoutBottomBar.setVisibility(View.GONE);
                                    } else {
                                        CarDetailsActivity.this.layoutBottomBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    CarDetailsActivity.this.layoutBottomBar.setVisibility(View.GONE);
                                }
                            }

                            // Enabled only now that car is set, because the offer click reads
                            // car.id.
                            CarDetailsActivity.this.btnOffer.setEnabled(true);
                            CarDetailsActivity.this.estimateFlag = CarDetailsActivity.this.car.estimate_flag;
                            // Flag 1 hides the base price and relabels the button one way, and 3
                            // shows the base price with a different label; 4 and any other value
                            // leave visibility and label as the layout set them.
                            if (CarDetailsActivity.this.estimateFlag == 1) {
                                CarDetailsActivity.this.tvBasedPriceLabel.setVisibility(View.GONE);
                                CarDetailsActivity.this.layoutBasedPrice.setVisibility(View.GONE);
                                CarDetailsActivity.this.btnOffer.setText("报价");
                            } else if (CarDetailsActivity.this.estimateFlag == 3) {
                                CarDetailsActivity.this.tvBasedPriceLabel.setVisibility(View.VISIBLE);
                                CarDetailsActivity.this.layoutBasedPrice.setVisibility(View.VISIBLE);
                                CarDetailsActivity.this.btnOffer.setText("抢购");
                            } else if (CarDetailsActivity.this.estimateFlag == 4) {
                            }

                            CarDetailsActivity.this.modelName = car.model_name;
                            // based_price is formatted in units of ten thousand, and the unit
                            // character is then stripped, leaving only the number.
                            CarDetailsActivity.this.tvBasedPrice.setText(StringUtils.formatToWan(CarDetailsActivity.this.car.based_price, true).replace("万", ""));
                            // VIN, licence and engine numbers pass through StringUtils masking
                            // helpers rather than being shown as stored.
                            CarDetailsActivity.this.tvVin.setText(StringUtils.maskAfterThirteenChars(CarDetailsActivity.this.car.vin));
                            CarDetailsActivity.this.tvModelName.setText(CarDetailsActivity.this.car.model_name);
                            CarDetailsActivity.this.tvLicenseNo.setText(StringUtils.maskLastTwoChars(CarDetailsActivity.this.car.license_no));
                            CarDetailsActivity.this.tvEngineNo.setText(StringUtils.maskAfterSevenChars(CarDetailsActivity.this.car.engine_no));
                            CarDetailsActivity.this.tvProvinceCity.setText(CarDetailsActivity.this.car.province_city);
                            // Mileage is divided by 10000 and shown with two decimals, so 56300
                            // becomes 5.63; String.format uses the default locale, which can
                            // change the decimal separator.
                            CarDetailsActivity.this.tvMileage.setText(String.format("%.2f", CarDetailsActivity.this.car.mileage / 10000.0F));
                            CarDetailsActivity.this.tvPurchaseDate.setText(CarDetailsActivity.this.car.purchase_date);
                            CarDetailsActivity.this.tvLeavefactoryDate.setText(CarDetailsActivity.this.car.leavefactory_date);
                            CarDetailsActivity.this.tvCommercialPropert.setText(CarDetailsActivity.this.car.commercial_property);
                            CarDetailsActivity.this.tvCapacity.setText(CarDetailsActivity.this.car.capacity);
                            CarDetailsActivity.this.tvEmissionReg.setText(CarDetailsActivity.this.car.emission_reg);
                            CarDetailsActivity.this.tvTransferCount.setText(CarDetailsActivity.this.car.transfer_count);
                            CarDetailsActivity.this.tvDescription.setText(CarDetailsActivity.this.car.description);
                            CarDetailsActivity.this.tvReviewDate.setText(CarDetailsActivity.this.car.review_date);
                            CarDetailsActivity.this.tvInsuranceDate.setText(CarDetailsActivity.this.car.insurance_end_date);
                            // Level 4 turns the level text red and level 3 uses the primary color;
                            // other levels keep the layout's color.
                            if (CarDetailsActivity.this.car.condition_level == 4) {
                                CarDetailsActivity.this.tvCarLevel.setTextColor(ContextCompat.getColor(CarDetailsActivity.this.context, R.color.md_red_500));
                            } else if (CarDetailsActivity.this.car.condition_level == 3) {
                                CarDetailsActivity.this.tvCarLevel.setTextColor(ContextCompat.getColor(CarDetailsActivity.this.context, R.color.primary));
                            }

                            CarDetailsActivity.this.tvCarLevel.setText(CarDetailsActivity.this.car.condition_leveltxt);
                            // Every picture URL is appended, and the grid adapter is notified once
                            // after the loop rather than once per item.
                            Iterator iterator = pictures.iterator();

                            while (iterator.hasNext()) {
                                CarPicture picture = (CarPicture) iterator.next();
                                CarDetailsActivity.this.pictureUrls.add(picture.photo);
                            }

                            CarDetailsActivity.this.gridAdapter.notifyDataSetChanged();
                            // An empty or null video_file hides the video section; otherwise a
                            // one-item list with id 1 is built from that single file.
                            if (TextUtils.isEmpty(CarDetailsActivity.this.car.video_file)) {
                                CarDetailsActivity.this.layoutVideos.setVisibility(View.GONE);
                            } else {
                                ArrayList<CarVideo> videos = new ArrayList();
                                videos.add(new CarVideo(1, CarDetailsActivity.this.car.video_file));
                                CarDetailsActivity.this.videosAdapter.setVideos(videos);
                            }

                            // The maintenance link is enabled last, once modelName has been set
                            // from the fetched car.
                            CarDetailsActivity.this.tvMaintain.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the dialog is closed and the error message is shown as a
                        // toast; String.valueOf turns a null message into the text "null".
                        CarDetailsActivity.this.loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete, not onNext, dismisses the dialog, so it stays up until the
                        // stream finishes.
                        CarDetailsActivity.this.loadingDialog.dismiss();
                    }
                });
    }

    /**
     * These are bound like the fields at the top even though they are declared here; showCarInfo
     * fills them with the review and insurance end dates.
     */
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.tv_insurance_date)
    TextView tvInsuranceDate;

    public void onResume() {
        // The permission check runs before super.onResume and reads the injected preferences.
        PermissionUtils.check(this.preferences);
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
        // The share API instance is released after the views are unbound.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
        // Called by the share board for each tap; car and pictureUrls hold whatever the fetch has
        // filled so far.
        ShareUtils.shareCar(this.context, platform, share_media, this.car, this.pictureUrls);
    }
}
