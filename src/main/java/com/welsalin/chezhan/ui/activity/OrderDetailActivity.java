/*
 * Loads one order by id and turns the server's order, car, buyer, seller, picture and file data
 * into a read-only detail screen with a small set of role-dependent actions. onCreate binds the
 * views, attaches empty adapters, disables the action views and starts loadOrderDetail. The
 * response handler stores order, seller, buyer, carId, carModelName and callNumber in fields, and
 * the click handler reads them later, so every action depends on that load having finished. Clicks
 * open confirmation dialogs, place a phone call, open the maintenance report, hand off to
 * OrderCancelActivity, or run confirmOrder, which notifies other screens over RxBus and closes
 * this one on success. Both requests replace the shared loadingDialog and the inherited disposable
 * field.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Buyer;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.CarVideo;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.data.bean.OrderFile;
import com.welsalin.chezhan.data.bean.Seller;
import com.welsalin.chezhan.data.model.WrapMyOrderInfor;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.ui.adapter.CarPicturesListAdapter;
import com.welsalin.chezhan.ui.adapter.CarVideosListAdapter;
import com.welsalin.chezhan.ui.adapter.PictureGridAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelFilter;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.ShareUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows one order: amounts, status, parties, car details, pictures, video and order files. The
 * bottom bar changes by order status and by whether the viewer is the seller. Only orderId comes
 * from the intent; everything else is filled from the getEstimateCarOrderInfo response.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Serves two roles: it opens the cancel-order confirmation, and when the order status is 5 it
     * shows the stored cancel reason. Which role applies is decided in click from order.status,
     * not from this view's text.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Injected in inject() before onCreate binds anything. It backs both network calls,
     * getEstimateCarOrderInfo and completeOrder, and is also passed to ShareUtils for the
     * maintenance report.
     */
    @Inject
    CzbApi apiService;

    private Unbinder unbinder;
    @Inject
    UserManager sessionManager;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    /**
     * Read once from the intent extra "order_id" and reused as-is for the detail request, the
     * completion request and the extra passed to OrderCancelActivity.
     */
    private int orderId;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    @BindView(R.id.tv_seller)
    TextView tvSeller;
    @BindView(R.id.tv_based_price)
    TextView tvBasedPrice;
    @BindView(R.id.layout_based_price)
    RelativeLayout layoutBasedPrice;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_paid_at)
    TextView tvPaidAt;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_deposit_amount)
    TextView tvDepositAmount;
    @BindView(R.id.tv_commission_amount)
    TextView tvCommissionAmount;
    @BindView(R.id.tv_bail_amount)
    TextView tvBailAmount;
    @BindView(R.id.tv_pickupday)
    TextView tvPickupday;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_commission_amount_seller)
    TextView tvCommissionAmountSeller;
    @BindView(R.id.tv_based_price_label)
    TextView tvBasedPriceLabel;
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
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.tv_insurance_date)
    TextView tvInsuranceDate;
    @BindView(R.id.tv_car_level)
    TextView tvCarLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    @BindView(R.id.layout_videos)
    LinearLayout layoutVideos;
    @BindView(R.id.gv_orderfiles)
    GridViewForScrollView gvOrderfiles;

    /**
     * Starts a phone call to callNumber. Its label is switched to the customer-service text only
     * for status 9. For other statuses it keeps its layout text.
     */
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.layout_orderfiles)
    LinearLayout layoutOrderfiles;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    /**
     * Holds btnCall, btnConfirm and btnPay. Its visibility is set per role and status in
     * loadOrderDetail. When it is GONE, none of the three buttons can be reached, whatever their
     * own visibility is.
     */
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(R.id.tv_engine_no)
    TextView tvEngineNo;
    @BindView(R.id.tv_license_no)
    TextView tvLicenseNo;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;

    private PictureGridAdapter imagesAdapter;
    /**
     * Backing list shared by reference with imagesAdapter. Photos are appended here and then
     * announced with notifyDataSetChanged, so the list must not be replaced with a new instance
     * after the adapter is built.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private PictureGridAdapter orderFilesAdapter;
    /**
     * Backing list for orderFilesAdapter, shared the same way as imageUrls. It is filled only when
     * the order-files section is shown.
     */
    private ArrayList<String> orderFileUrls = new ArrayList<>();
    /**
     * order, seller and buyer stay null until the first response arrives. click reads order.status
     * for tv_cancel, so that view has to stay disabled until these are set.
     */
    private Order order;
    private Seller seller;
    private Buyer buyer;
    /**
     * Filled from car.id in the response. It is sent to the maintenance report,
     * OrderCancelActivity and completeOrder, and is 0 until then.
     */
    private int carId;
    /**
     * Chosen in onNext: the customer-service number when status is 9, otherwise the other party's
     * mobile. When the viewer is the seller it is buyer.buyer_mobile. Otherwise it is
     * seller.seller_mobile.
     */
    private String callNumber;
    /**
     * A new dialog is built for each request or maintenance-report tap and assigned here. Each
     * callback dismisses whatever dialog this field holds at that moment.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private CarPicturesListAdapter picturesAdapter;
    private CarVideosListAdapter videosAdapter;
    /**
     * Model name from the response, passed with carId to ShareUtils.openMaintenanceReport.
     */
    private String carModelName;


    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Sets up views and adapters, applies the pre-load disabled state, then fires the single
     * detail request. loadOrderDetail is not called from anywhere else, so the lists are filled
     * once per activity instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every @BindView id in the activity's content view. It has to
        // run before any bound field below is used, and the Unbinder it returns is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // The current user is captured once here. onNext compares its id with seller.seller_id to
        // decide whether the viewer is the seller, which selects both the call target and the
        // bottom-bar switch.
        this.userInfo = sessionManager.getUser();
        tvTitle.setText("订单详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getIntent() != null) {
            // A missing extra leaves orderId at 0, and that 0 is still sent to
            // getEstimateCarOrderInfo and confirmOrder.
            orderId = getIntent().getIntExtra("order_id", 0);
        }
        // Both grid adapters wrap the field lists directly. Later additions appear only after
        // notifyDataSetChanged is called on the matching adapter.
        imagesAdapter = new PictureGridAdapter(imageUrls, this);
        gvImages.setAdapter(imagesAdapter);
        orderFilesAdapter = new PictureGridAdapter(orderFileUrls, this);
        gvOrderfiles.setAdapter(orderFilesAdapter);
        rvVideos.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideos.setLayoutManager(layoutManager);
        rvVideos.addItemDecoration(new GridSpacingDecoration(3));
        // Created with a null list. The real video list is supplied through setVideos only when
        // the car has a video_file.
        videosAdapter = new CarVideosListAdapter(context,null);
        rvVideos.setAdapter(videosAdapter);
//        设置控件默认值
        tvMaintain.setEnabled(false);
        tvCancel.setEnabled(false);
        btnCall.setEnabled(false);
        btnConfirm.setEnabled(false);
        loadOrderDetail();
    }

    /**
     * Shows a progress dialog, runs the request on the io scheduler and handles the result on the
     * main thread, where all view updates in onNext happen. The dialog is closed in onError or
     * onComplete, and a touch outside can close it earlier.
     */
    private void loadOrderDetail() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        apiService.getEstimateCarOrderInfo(orderId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<WrapMyOrderInfor>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // Stored in the field inherited from BaseActivity. confirmOrder assigns the same
                // field, so it holds only the most recent subscription.
                disposable = d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull WrapMyOrderInfor infor) {
                // A null body skips all binding, so the action views keep the disabled state from
                // onCreate.
                if (infor != null) {
                    order = infor.order;
                    Car car = infor.car;
                    seller = infor.seller;
                    buyer = infor.buyer;
                    ArrayList<CarPicture> pictures = infor.pictures;
                    ArrayList<OrderFile> order_files = infor.order_files;
                    // 拨打电话号码的确定
                    if (order.status == 9) {
                        callNumber = infor.customerservice_tel;
                    } else {
                        if (userInfo.id == seller.seller_id) {
                            callNumber = buyer.buyer_mobile;
                        } else {
                            callNumber = seller.seller_mobile;
                        }
                    }
                    carId = car.id;
                    carModelName = car.model_name;
                    // Concatenating with an empty string converts the value to text. A null field
                    // would display as the word null.
                    tvOrderNo.setText(order.order_no + "");
                    tvPaidAt.setText(order.paid_at + "");
                    tvAmount.setText(StringUtils.formatToWan(order.amount, true));
                    // The three amount lines are set only when the server string is non-empty,
                    // otherwise the layout's default text stays. Example: deposit_amount "500" is
                    // shown as "500元".
                    if (!TextUtils.isEmpty(order.deposit_amount)) {
                        tvDepositAmount.setText(String.format("%s元", order.deposit_amount));
                    }
                    if (!TextUtils.isEmpty(order.commission_amount)) {
                        tvCommissionAmount.setText(String.format("%s元", order.commission_amount));
                    }
                    if(!TextUtils.isEmpty(order.seller_commission)){
                        tvCommissionAmountSeller.setText(String.format("%s元", order.seller_commission));
                    }
                    // A bail_amount of 0 leaves the view unchanged instead of showing a zero
                    // amount.
                    if (car.bail_amount != 0) {
                        tvBailAmount.setText(String.format("%s元", car.bail_amount));
                    }
                    tvPickupday.setText(String.format("%s天", order.pickupday));
                    tvStatus.setText(order.order_status + "");
                    // Maps status to text color. 0, 1, 2 and 9 use primary, 3 and 4 use green, and
                    // 7 uses red. 5, 6, 8 and any unlisted value use grey. 10 leaves the current
                    // color.
                    switch (order.status) {
                        case 0:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            break;
                        case 1:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            break;
                        case 2:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            break;
                        case 3:
                        case 4:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                            break;
                        case 5:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));
                            break;
                        case 6:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));
                            break;
                        case 7:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                            break;
                        case 8:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));
                            break;
                        case 9:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                            break;
                        case 10:
                            break;
                        default:
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey8));
                            break;
                    }
                    // Only flags 1, 3 and 4 have labels. Any other value leaves tvType with its
                    // layout text.
                    if(order.estimate_flag == 1){
                        tvType.setText("竞价");
                    }else if(order.estimate_flag == 3){
                        tvType.setText("一口价");
                    }else if (order.estimate_flag == 4){
                        tvType.setText("标车");
                    }
                    // 底部状态处理
                    if (userInfo.id == seller.seller_id) {
                        switch (order.status) {
                            case 0:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 1:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 2:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 3:
                            case 4:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 5:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                // Status 5 turns tvCancel into the cancel-reason viewer. click
                                // checks the same status and shows order.cancel_reason instead of
                                // starting a cancellation.
                                tvCancel.setEnabled(true);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("取消原因");
                                break;
                            case 6:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 7:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 8:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 9:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnCall.setText("联系云驿");
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setEnabled(false);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            // Status 10 changes nothing, so the bar keeps whatever the layout and
                            // onCreate defaults gave it.
                            case 10:
                                break;
                            default:
                                layoutBottomBar.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        switch (order.status) {
                            case 0:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 1:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setEnabled(true);
                                btnConfirm.setVisibility(View.VISIBLE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 2:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setVisibility(View.GONE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.VISIBLE);
                                btnPay.setEnabled(true);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 3:
                            case 4:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 5:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                tvCancel.setEnabled(true);
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText("取消原因");
                                break;
                            case 6:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 7:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 8:
                                layoutBottomBar.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                break;
                            case 9:
                                layoutBottomBar.setVisibility(View.VISIBLE);
                                btnCall.setEnabled(true);
                                btnCall.setVisibility(View.VISIBLE);
                                btnCall.setText("联系云驿");
                                btnConfirm.setVisibility(View.GONE);
                                btnPay.setVisibility(View.GONE);
                                // For the buyer in status 9 the text is not replaced, so tvCancel
                                // keeps its layout text, and a tap goes to the cancel confirmation
                                // rather than the reason dialog.
                                tvCancel.setEnabled(true);
                                tvCancel.setVisibility(View.VISIBLE);
                                break;
                            case 10:
                                break;
                            default:
                                layoutBottomBar.setVisibility(View.GONE);
                                break;
                        }
                    }
                    tvBuyer.setText(buyer.buyer_name);
                    tvSeller.setText(seller.seller_name);
                    // Both the based-price label and row are hidden for every order and status.
                    tvBasedPriceLabel.setVisibility(View.GONE);
                    layoutBasedPrice.setVisibility(View.GONE);
                    // VIN, plate and engine number go through the StringUtils masking helpers,
                    // while the remaining car fields are shown as the server sent them.
                    tvVin.setText(StringUtils.maskAfterThirteenChars(car.vin));
                    tvModelName.setText(car.model_name);
                    tvLicenseNo.setText(StringUtils.maskLastTwoChars(car.license_no));
                    tvEngineNo.setText(StringUtils.maskAfterSevenChars(car.engine_no));
                    tvProvinceCity.setText(car.province_city);
                    // The raw mileage is divided by 10000 and printed with two decimal places.
                    tvMileage.setText(String.format("%.2f", car.mileage / 10000));
                    tvPurchaseDate.setText(car.purchase_date);
                    tvLeavefactoryDate.setText(car.leavefactory_date);
                    tvCommercialPropert.setText(car.commercial_property);
                    tvCapacity.setText(car.capacity);
                    tvEmissionReg.setText(car.emission_reg);
                    tvTransferCount.setText(car.transfer_count);
                    tvDescription.setText(car.description);
                    tvReviewDate.setText(car.review_date);
                    tvInsuranceDate.setText(car.insurance_end_date);

                    // Condition level 4 is shown in red and 3 in primary. Other levels keep the
                    // layout's color, but the text is always replaced with condition_leveltxt.
                    if (car.condition_level == 4) {
                        tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                    } else if (car.condition_level == 3) {
                        tvCarLevel.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    }
                    tvCarLevel.setText(car.condition_leveltxt);
                    // Photos are appended, not replaced, to the list the grid adapter already
                    // holds. This is why the single notifyDataSetChanged afterwards is enough.
                    for (CarPicture picture : pictures) {
                        imageUrls.add(picture.photo);
                    }
                    imagesAdapter.notifyDataSetChanged();

                    // 视频
                    if(TextUtils.isEmpty(car.video_file)){
                        layoutVideos.setVisibility(View.GONE);
                    }else {
                        ArrayList<CarVideo> videos = new ArrayList<>();
                        CarVideo carVideo = new CarVideo(1,car.video_file);
                        videos.add(carVideo);
                        videosAdapter.setVideos(videos);
                    }

                    // Order files are shown only when status is 1 or 4 and the list is non-empty.
                    // Every other case hides the section and leaves orderFileUrls empty.
                    if ((order.status == 1 || order.status == 4) && order_files.size() != 0) {
                        layoutOrderfiles.setVisibility(View.VISIBLE);
                        for (OrderFile orderFile : order_files) {
                            orderFileUrls.add(orderFile.file);
                        }
                        orderFilesAdapter.notifyDataSetChanged();
                    }else {
                        layoutOrderfiles.setVisibility(View.GONE);
                    }


                    // Runs after the role switch, so it enables these views whatever that switch
                    // set. Visibility chosen above still decides whether they can be tapped.
                    tvMaintain.setEnabled(true);
                    tvCancel.setEnabled(true);
                    btnCall.setEnabled(true);
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Dismisses the dialog and shows the throwable's message. String.valueOf turns a
                // null message into the text null instead of throwing.
                loadingDialog.dismiss();
                ToastUtils.show(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * One handler serves all five views, dispatched by view id. Every branch reads state set by
     * loadOrderDetail.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_call, R.id.btn_pay,R.id.tv_cancel,R.id.tv_maintain})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_maintain:
                // A fresh progress dialog is created and passed to ShareUtils together with carId
                // and carModelName. The field is replaced, so later callbacks dismiss this dialog.
                loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
                ShareUtils.openMaintenanceReport(context,apiService,loadingDialog,carId,carModelName);
                break;
            case R.id.btn_confirm:
                // String.format is called with no arguments, so it returns the text unchanged
                // before fromHtml renders it. Only the positive button leads to confirmOrder.
                String htmlString=String.format("确认订单后，云驿会将您的履约保证金转入你的云驿余额");
                new MaterialDialog.Builder(context).content(StringUtils.fromHtml(htmlString)).positiveText("确认订单")
                        .negativeText("我再想想").positiveColorRes(R.color.primary).negativeColorRes(R.color.grey8).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                                confirmOrder();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.btn_pay:
                break;
            case R.id.btn_call:
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE at runtime, so
                // the request comes first. The call starts only if callNumber is non-empty and
                // passes isPhoneNumber, and only once CALL_PHONE is granted;
                // otherwise the tap does nothing.
                PermissionUtils.requestPermission(this, "CALL_PHONE");
                if (!TextUtils.isEmpty(callNumber) && StringUtils.isPhoneNumber(callNumber)
                        && checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
                    startActivity(intent2);
                }
                break;
            // A status of 5 shows the stored cancel reason and returns early. Any other status
            // asks for confirmation first.
            case R.id.tv_cancel:
                if(order.status == 5){
                    new MaterialDialog.Builder(context).title("取消原因")
                            .content(order.cancel_reason).positiveText("我知道了").positiveColorRes(R.color.primary).negativeColorRes(R.color.grey8)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    return;
                }
                new MaterialDialog.Builder(context)
                        .content("一旦取消将中止交易，不能恢复，是否确认取消订单？").positiveText("确定").negativeText("点错了")
                        .positiveColorRes(R.color.primary).negativeColorRes(R.color.grey8)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                                // On confirmation the cancel flow moves to OrderCancelActivity
                                // with car_id and order_id. This screen then finishes, so it does
                                // not stay in the back stack.
                                Intent intent = new Intent(context, OrderCancelActivity.class);
                                intent.putExtra("car_id", carId);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                                OrderDetailActivity.this.finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();

                break;
        }
    }

    /**
     * Sends completeOrder for the loaded orderId and carId with the same threading and dialog
     * handling as loadOrderDetail. The result is reported by toast, and the screen closes only
     * when the request succeeds.
     */
    private void confirmOrder() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        apiService.completeOrder(orderId, carId, "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapReturn wrapReturn) {
                        if (wrapReturn != null) {
                            // Only resultcode "000" counts as success. It posts a CodeLabelFilter
                            // with code 1 and closes the screen. Any other code shows the server
                            // message and stays.
                            if (wrapReturn.resultcode.equals("000")) {
                                // 发送订单状态变更事件
                                com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelFilter().setCode(1));
                                ToastUtils.show("订单已确认");
                                finish();
                            } else {
                                ToastUtils.show("订单确认失败，" + wrapReturn.message);
                            }
                        } else {
                            ToastUtils.show("订单确认失败，系统异常");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network or parsing failure: the dialog is closed and the message is
                        // shown. The screen stays open so the user can retry from btnConfirm.
                        loadingDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Releases the ButterKnife bindings after the superclass teardown. No bound view may be
     * touched after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
