/*
 * Collects an applicant's personal details, company details, two region picks and seven photo
 * grids, then sends them all in one submit request. On start it reads the logged-in user, colours
 * the progress steps by audit status, builds the grid adapters and prefills everything from the
 * server's user detail. Each photo pick rebuilds that grid's list of local paths, compresses them
 * off the main thread and uploads them one request per file, storing the returned media ids per
 * grid. validateForm compares those ids with the pending paths before submitData spreads them into
 * fixed positional parameters. Leaving the screen goes through the abandon dialog, because the
 * back key is swallowed.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.Company;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMedia;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapUserDetail;
import com.welsalin.chezhan.ui.adapter.PhotoGridAdapter;
import com.welsalin.chezhan.ui.component.AppComponent;
import com.welsalin.chezhan.util.AddressFormatter;
import com.welsalin.chezhan.util.RegexUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.widget.GridViewForScrollView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitAllianceDataActivity extends BaseActivity {

    /**
     * Carries every network call made here: user detail, media upload, email sending and the final
     * submit. The observers cast each result to WrapUserDetail, WrapMedia or WrapReturn.
     */
    @Inject
    CzbApi apiService;

    /**
     * Read once in onCreate for the current user, whose id becomes userId for uploads, the email
     * request and the submit.
     */
    @Inject
    UserManager sessionManager;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;

    @Inject
    Gson gson;

    @BindView(com.welsalin.chezhan.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.welsalin.chezhan.R.id.app_bar)
    AppBarLayout appBar;
    @BindView(com.welsalin.chezhan.R.id.et_name)
    EditText etName;
    @BindView(com.welsalin.chezhan.R.id.et_id_number)
    EditText etIdNumber;
    @BindView(com.welsalin.chezhan.R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(com.welsalin.chezhan.R.id.et_company_name)
    EditText etCompanyName;
    @BindView(com.welsalin.chezhan.R.id.et_business_life)
    EditText etBusinessLife;
    @BindView(com.welsalin.chezhan.R.id.et_company_detail_address)
    EditText etCompanyDetailAddress;
    @BindView(com.welsalin.chezhan.R.id.et_stack_name)
    EditText etStackName;
    @BindView(com.welsalin.chezhan.R.id.btn_send_email)
    Button btnSendEmail;
    /**
     * Each grid below has its own adapter, picture list, pending-path list and media id storage,
     * all declared further down.
     */
    @BindView(com.welsalin.chezhan.R.id.id_number_front)
    GridViewForScrollView idNumberFront;
    @BindView(com.welsalin.chezhan.R.id.id_number_back)
    GridViewForScrollView idNumberBack;
    @BindView(com.welsalin.chezhan.R.id.gv_images)
    GridViewForScrollView gvImages;
    @BindView(com.welsalin.chezhan.R.id.gv_shop_images)
    GridViewForScrollView gvShopImages;
    @BindView(com.welsalin.chezhan.R.id.gv_place_images)
    GridViewForScrollView gvPlaceImages;
    @BindView(com.welsalin.chezhan.R.id.gv_place_contract)
    GridViewForScrollView gvPlaceContract;
    @BindView(com.welsalin.chezhan.R.id.gv_apply_form)
    GridViewForScrollView gvApplyForm;
    @BindView(com.welsalin.chezhan.R.id.chk_agree)
    CheckBox chkAgree;
    @BindView(com.welsalin.chezhan.R.id.tv_commit)
    TextView tvCommit;
    @BindView(com.welsalin.chezhan.R.id.tv_examine)
    TextView tvExamine;
    @BindView(com.welsalin.chezhan.R.id.tv_review)
    TextView tvReview;
    @BindView(com.welsalin.chezhan.R.id.tv_pay)
    TextView tvPay;
    @BindView(com.welsalin.chezhan.R.id.btn_prev)
    Button btnPrev;
    @BindView(com.welsalin.chezhan.R.id.btn_submit)
    Button btnSubmit;
    @BindView(com.welsalin.chezhan.R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(com.welsalin.chezhan.R.id.choose_address)
    LinearLayout chooseAddress;
    @BindView(com.welsalin.chezhan.R.id.tv_address)
    TextView tvAddress;
    @BindView(com.welsalin.chezhan.R.id.tv_switch)
    TextView tvSwitch;
    @BindView(com.welsalin.chezhan.R.id.choose_company_address)
    LinearLayout chooseCompanyAddress;
    @BindView(com.welsalin.chezhan.R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(com.welsalin.chezhan.R.id.tv_agree1)
    TextView tvAgree1;
    /**
     * These adapters back the single-photo grids. setupAdapters caps each of them at one pick.
     */
    private PhotoGridAdapter businessLicenseAdapter, idFrontAdapter, idBackAdapter;
    private Unbinder unbinder;

    private AppComponent mediaComponent;

    /**
     * The picture list is what the grid shows. The paths list keeps only the entries with id 0,
     * which are the ones sent for upload, and validateForm compares its size with the stored media
     * ids.
     */
    private ArrayList<CarPicture> businessLicensePictures = new ArrayList<>();
    private ArrayList<String> businessLicensePaths = new ArrayList<>();

    // 上传营业执照C端ID
    private String businessLicenseMediaId;

    /**
     * Same picture/path pairing as the business licence, one pair for each side of the identity
     * card.
     */
    private ArrayList<CarPicture> idFrontPictures = new ArrayList<>();
    private ArrayList<String> idFrontPaths = new ArrayList<>();
    private ArrayList<CarPicture> idBackPictures = new ArrayList<>();
    private ArrayList<String> idBackPaths = new ArrayList<>();

    // 上传身份证正反面C端ID
    private String idFrontMediaId, idBackMediaId;

    // 上传场地照片C端ID
    private List<String> placeMediaIds = new ArrayList<>();
    /**
     * Place photos can hold several entries, so uploaded ids go into placeMediaIds in arrival
     * order instead of a single field.
     */
    private ArrayList<CarPicture> placePictures = new ArrayList<>();
    private ArrayList<String> placePaths = new ArrayList<>();

    /**
     * Shop photo grid. A successful upload stores its id in shopMediaId.
     */
    private ArrayList<CarPicture> shopPictures = new ArrayList<>();
    private ArrayList<String> shopPaths = new ArrayList<>();
    // 上传门店照片ID
    private String shopMediaId;

    // 上传场地租赁合同照片C端ID
    private List<String> placeContractMediaIds = new ArrayList<>();
    /**
     * Contract photos follow the place-photo pattern, with up to four picks.
     */
    private ArrayList<CarPicture> placeContractPictures = new ArrayList<>();
    private ArrayList<String> placeContractPaths = new ArrayList<>();

    // 上传加盟申请表ID集合
    private List<String> applyFormMediaIds = new ArrayList<>();
    /**
     * Application form photos follow the same multi-photo pattern, also capped at four picks.
     */
    private ArrayList<CarPicture> applyFormPictures = new ArrayList<>();
    private ArrayList<String> applyFormPaths = new ArrayList<>();
    /**
     * These adapters back the multi-photo grids, capped at 3, 1, 4 and 4 picks in setupAdapters.
     */
    private PhotoGridAdapter placeImagesAdapter, shopImagesAdapter, placeContractAdapter, applyFormAdapter;

    // 压缩后的文件集合
    private ArrayList<File> compressedFiles = new ArrayList<>();

    // 加盟资料各字段
    private String userName, businessYears, stackName;
    /**
     * Filled by readFormFields just before validation. They hold the raw EditText text, untrimmed.
     */
    private String userIdNumber, userDetailAddress;
    private String companyName, companyDetailAddress;
    /**
     * Zero is the int default and means no region yet; validateForm rejects a city id of 0.
     * fillUserDetail or a region pick sets these.
     */
    private int userProvinceId, userCityId;
    private int companyProvinceId, companyCityId;
    /**
     * Holds the last address confirmed in the email dialog; sendEmail's success toast shows it.
     */
    String email = "";
    /**
     * Replaced each time a loading step starts (detail load, upload, submit), so dismiss calls
     * reach the most recently shown dialog.
     */
    private com.maning.mndialoglibrary.MProgressDialog progressDialog;

    /**
     * Each grid's code is given to its adapter, and onActivityResult and uploadMedia switch on the
     * same value to pick the grid. The personal region pick uses 211 and the company one
     * REQUEST_COMPANY_REGION, so all these values must stay distinct.
     */
    public static final int REQUEST_ID_FRONT = 12;
    public static final int REQUEST_ID_BACK = 13;
    public static final int REQUEST_BUSINESS_LICENSE = 14;
    public static final int REQUEST_PLACE_IMAGES = 15;
    public static final int REQUEST_PLACE_CONTRACT = 16;
    public static final int REQUEST_APPLY_FORM = 17;
    public static final int REQUEST_COMPANY_REGION = 18;
    public static final int REQUEST_SHOP_IMAGES = 19;
    /**
     * Copied from the session user in onCreate and passed to every upload, email and submit call.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        // Handed to BaseActivity, which inflates it, so the ButterKnife bindings below refer to
        // views in this layout.
        return com.welsalin.chezhan.R.layout.activity_submit_alliance_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before ButterKnife.bind resolves the bound views used in the
        // following steps.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // Shared context field, used when building dialogs, intents and the Luban compressor.
        context = this;
        toolbar.setTitle("");
        // The session must already hold a user, since user.id and user.audit_status are read
        // without a null check.
        user = sessionManager.getUser();
        userId = user.id;
        // Also starts the user detail request, so the form fills in asynchronously after creation.
        setupAdapters();
    }

    /**
     * Fetches the server-side user and company detail and prefills every field and grid. It must
     * run after the adapters exist, because filling calls notifyDataSetChanged on each of them.
     */
    private void loadUserDetail() {
        // Touching outside closes the dialog, but the request keeps running and its result still
        // fills the form.
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("获取用户信息...");
        apiService
                .getUserDetail()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Stored in the shared disposable field. Later requests overwrite it, so
                        // it only ever points at the latest subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the response is cast to
                        // WrapUserDetail here.
                        fillUserDetail((WrapUserDetail) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the form stays empty apart from anything typed, and the toast
                        // shows the exception message (valueOf prints "null" when there is none).
                        progressDialog.dismiss();
                        ToastUtils.showLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    // Overwrites the text fields and region ids, but appends to the picture lists,
                    // so running it twice would show the same server photos twice.
                    public void fillUserDetail(WrapUserDetail wrapUserDetail) {
                        if (wrapUserDetail != null) {
                            User user = wrapUserDetail.user;
                            etName.setText(user.contact);
                            etIdNumber.setText(user.cedula_no);
                            etDetailAddress.setText(user.address);
                            // Keeping the server's ids lets an unchanged address pass
                            // validateForm's non-zero city check without a new region pick.
                            userProvinceId = user.province_id;
                            userCityId = user.city_id;
                            tvAddress.setText(AddressFormatter.format(user.province_name, user.city_name));
                            // Single server photos are added with id 0, the same id a fresh local
                            // pick gets. The id-0 filter in onActivityResult therefore also
                            // collects this path the next time the grid receives a pick.
                            if (!TextUtils.isEmpty(user.cedula_front_photo)) {
                                idFrontPictures.add(new CarPicture(0, user.cedula_front_photo));
                                idFrontAdapter.notifyDataSetChanged();
                            }
                            if (!TextUtils.isEmpty(user.cedula_back_photo)) {
                                idBackPictures.add(new CarPicture(0, user.cedula_back_photo));
                                idBackAdapter.notifyDataSetChanged();
                            }

                            // 公司资料
                            Company company = wrapUserDetail.company;
                            // The company object is read without a null test, so a detail response
                            // with a user is expected to carry a company too.
                            etCompanyName.setText(company.company_name);
                            etBusinessLife.setText(company.operating_age);
                            etCompanyDetailAddress.setText(company.address);
                            etStackName.setText(company.stack_name);
                            companyProvinceId = company.province_id;
                            companyCityId = company.city_id;
                            tvCompanyAddress.setText(AddressFormatter.format(company.province_name, company.city_name));

                            if (!TextUtils.isEmpty(company.business_photo)) {
                                businessLicensePictures.add(new CarPicture(0, company.business_photo));
                                businessLicenseAdapter.notifyDataSetChanged();
                            }

                            // List photos keep their server id. The id-0 filter in
                            // onActivityResult then leaves them out of the pending paths, so only
                            // new picks get uploaded. Empty photo strings are skipped.
                            if(wrapUserDetail.place_pictues!=null)
                            {
                                for(com.welsalin.chezhan.data.bean.Photo p:wrapUserDetail.place_pictues)
                                {
                                    if (!TextUtils.isEmpty(p.photo)) {
                                        placePictures.add(new CarPicture(p.id, p.photo));
                                    }
                                }
                                // A single notify after the loop refreshes the grid once, not once
                                // per photo.
                                placeImagesAdapter.notifyDataSetChanged();
                            }
                            // The shop photo is added only when its path is non-empty, like the
                            // other single photos.
                            if(!TextUtils.isEmpty(company.photo))
                            {
                                shopPictures.add(new CarPicture(0, company.photo));
                                shopImagesAdapter.notifyDataSetChanged();
                            }

                            // Contract photos load the same way as place photos, keeping their
                            // server ids so they are not uploaded again.
                            if(wrapUserDetail.placerent_pictues!=null)
                            {
                                for(com.welsalin.chezhan.data.bean.Photo p:wrapUserDetail.placerent_pictues)
                                {
                                    if (!TextUtils.isEmpty(p.photo)) {
                                        placeContractPictures.add(new CarPicture(p.id, p.photo));
                                    }
                                }
                                placeContractAdapter.notifyDataSetChanged();
                            }

                            // Application form photos load the same way, with empty entries
                            // skipped.
                            if(wrapUserDetail.union_pictues!=null)
                            {
                                for(com.welsalin.chezhan.data.bean.Photo p:wrapUserDetail.union_pictues)
                                {
                                    if (!TextUtils.isEmpty(p.photo)) {
                                        applyFormPictures.add(new CarPicture(p.id, p.photo));
                                    }
                                }
                                applyFormAdapter.notifyDataSetChanged();
                            }

                        }
                        // Also dismissed in onComplete. The explicit call here closes the dialog
                        // once the form is filled.
                        progressDialog.dismiss();
                    }
                });
    }

    private void setupAdapters() {

        // Marks progress steps as finished in order from the left: 0 marks only the first step, 1
        // the first two, 2 the first three. 3 and any other value look the same as 0, and the last
        // step is never marked here.
        switch (user.audit_status) {
            case 0:
                tvCommit.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                break;
            case 1:
                tvCommit.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvReview.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                break;
            case 2:
                tvCommit.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvReview.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvPay.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                break;
            case 3:
                tvCommit.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                break;
            default:
                tvCommit.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(com.welsalin.chezhan.R.drawable.update_data_bg_unfinished);
        }

        // Each adapter gets the list it displays and the request code its picks come back with.
        // Every later add to that list is followed by notifyDataSetChanged.
        businessLicenseAdapter = new PhotoGridAdapter(businessLicensePictures, this, REQUEST_BUSINESS_LICENSE);
        // Pick caps per grid: one each for the licence, both ID sides and the shop photo, three
        // place photos, four contract photos and four form photos. validateForm requires at least
        // 3, 4 and 4 for the multi-photo grids, so with these caps those grids need exactly that
        // many.
        businessLicenseAdapter.setMaxSelectNum(1);
        gvImages.setAdapter(businessLicenseAdapter);
        idFrontAdapter = new PhotoGridAdapter(idFrontPictures, this, REQUEST_ID_FRONT);
        idFrontAdapter.setMaxSelectNum(1);
        idNumberFront.setAdapter(idFrontAdapter);
        idBackAdapter = new PhotoGridAdapter(idBackPictures, this, REQUEST_ID_BACK);
        idBackAdapter.setMaxSelectNum(1);
        idNumberBack.setAdapter(idBackAdapter);
        placeImagesAdapter = new PhotoGridAdapter(placePictures, this, REQUEST_PLACE_IMAGES);
        placeImagesAdapter.setMaxSelectNum(3);
        gvPlaceImages.setAdapter(placeImagesAdapter);
        shopImagesAdapter = new PhotoGridAdapter(shopPictures, this, REQUEST_SHOP_IMAGES);
        shopImagesAdapter.setMaxSelectNum(1);
        gvShopImages.setAdapter(shopImagesAdapter);
        placeContractAdapter = new PhotoGridAdapter(placeContractPictures, this, REQUEST_PLACE_CONTRACT);
        placeContractAdapter.setMaxSelectNum(4);
        gvPlaceContract.setAdapter(placeContractAdapter);
        applyFormAdapter = new PhotoGridAdapter(applyFormPictures, this, REQUEST_APPLY_FORM);
        applyFormAdapter.setMaxSelectNum(4);
        gvApplyForm.setAdapter(applyFormAdapter);
        // Called last so that fillUserDetail finds every adapter already assigned.
        loadUserDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every grid branch runs the same steps: append the picked paths, rebuild the pending
        // paths from the adapter's pictures with id 0, clear the grid's stored ids and compress
        // and upload the whole pending set again.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_BUSINESS_LICENSE && data != null) {
            if (data != null) {
                // The picker's result holds the chosen LocalMedia items. Each path becomes a
                // CarPicture with id 0, which marks it as not yet sent.
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    businessLicensePictures.add(new CarPicture(0, p.getPath()));
                    businessLicensePaths.add(p.getPath());
                }
                businessLicenseAdapter.notifyDataSetChanged();
            }
            // When the adapter returns its pictures, the pending list is rebuilt from scratch.
            // This replaces the appends just made and also picks up earlier local pictures still
            // in the grid.
            ArrayList<CarPicture> currentPictures = businessLicenseAdapter.getPictures();
            if (currentPictures != null) {
                businessLicensePaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        businessLicensePaths.add(p.photo);
                    }
                }
            }
            // Cleared before uploading so validateForm blocks submission until the new upload
            // succeeds. If the upload fails, the id stays null.
            businessLicenseMediaId = null;
            // Starts asynchronous compression. The id is written later by uploadMedia's observer,
            // not by this call.
            compressAndUpload(businessLicensePaths, REQUEST_BUSINESS_LICENSE);
        }
        // Front of the identity card, same steps as the business licence.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ID_FRONT && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    idFrontPictures.add(new CarPicture(0, p.getPath()));
                    idFrontPaths.add(p.getPath());
                }
                idFrontAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = idFrontAdapter.getPictures();
            if (currentPictures != null) {
                idFrontPaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        idFrontPaths.add(p.photo);
                    }
                }
            }
            idFrontMediaId = null;
            compressAndUpload(idFrontPaths, REQUEST_ID_FRONT);
        }
        // Back of the identity card, same steps.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ID_BACK && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    idBackPictures.add(new CarPicture(0, p.getPath()));
                    idBackPaths.add(p.getPath());
                }
                idBackAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = idBackAdapter.getPictures();
            if (currentPictures != null) {
                idBackPaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        idBackPaths.add(p.photo);
                    }
                }
            }
            idBackMediaId = null;
            compressAndUpload(idBackPaths, REQUEST_ID_BACK);
        }
        // Example: the grid holds two server photos with nonzero ids and the user picks one new
        // image. placePaths becomes that single path, placeMediaIds is emptied, and a successful
        // upload leaves one id, which satisfies validateForm's ids-versus-paths check.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PLACE_IMAGES && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    placePictures.add(new CarPicture(0, p.getPath()));
                    placePaths.add(p.getPath());
                }
                placeImagesAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = placeImagesAdapter.getPictures();
            if (currentPictures != null) {
                placePaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        placePaths.add(p.photo);
                    }
                }
            }
            // 整个网格重新上传，其ID从头记起
            placeMediaIds.clear();
            // The whole pending list is compressed and uploaded, not just the latest pick. Every
            // stored id in this grid therefore belongs to the current set of local photos.
            compressAndUpload(placePaths, REQUEST_PLACE_IMAGES);
        }
        // Shop photo, same single-photo pattern as the licence.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SHOP_IMAGES && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    shopPictures.add(new CarPicture(0, p.getPath()));
                    shopPaths.add(p.getPath());
                }
                shopImagesAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = shopImagesAdapter.getPictures();
            if (currentPictures != null) {
                shopPaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        shopPaths.add(p.photo);
                    }
                }
            }
            shopMediaId = null;
            compressAndUpload(shopPaths, REQUEST_SHOP_IMAGES);
        }
        // Contract photos, multi-photo pattern like the place photos.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PLACE_CONTRACT && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    placeContractPictures.add(new CarPicture(0, p.getPath()));
                    placeContractPaths.add(p.getPath());
                }
                placeContractAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = placeContractAdapter.getPictures();
            if (currentPictures != null) {
                placeContractPaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        placeContractPaths.add(p.photo);
                    }
                }
            }
            // Cleared so that ids from an earlier batch cannot count toward the new pending paths.
            placeContractMediaIds.clear();
            compressAndUpload(placeContractPaths, REQUEST_PLACE_CONTRACT);
        }
        // Application form photos, multi-photo pattern.
        if (resultCode == RESULT_OK && requestCode == REQUEST_APPLY_FORM && data != null) {
            if (data != null) {
                List<LocalMedia> selectedPictures = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia p : selectedPictures) {
                    applyFormPictures.add(new CarPicture(0, p.getPath()));
                    applyFormPaths.add(p.getPath());
                }
                applyFormAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> currentPictures = applyFormAdapter.getPictures();
            if (currentPictures != null) {
                applyFormPaths.clear();
                for (CarPicture p : currentPictures) {
                    if (p.id == 0) {
                        applyFormPaths.add(p.photo);
                    }
                }
            }
            applyFormMediaIds.clear();
            compressAndUpload(applyFormPaths, REQUEST_APPLY_FORM);
        }
        // 211 is the code passed for the personal address pick in click(). The region selector
        // returns a Region under "region_all", which sets the label and both ids.
        if (resultCode == RESULT_OK && requestCode == 211 && data != null) {
            Region r = data.getParcelableExtra("region_all");
            tvAddress.setText(AddressFormatter.format(r));
            userProvinceId = r.province_id;
            userCityId = r.city_id;
        }
        // Same handling for the company address, whose ids validateForm checks separately.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COMPANY_REGION && data != null) {
            Region r = data.getParcelableExtra("region_all");
            tvCompanyAddress.setText(AddressFormatter.format(r));
            companyProvinceId = r.province_id;
            companyCityId = r.city_id;
        }
    }

    @OnClick({com.welsalin.chezhan.R.id.btn_prev, com.welsalin.chezhan.R.id.btn_submit, com.welsalin.chezhan.R.id.choose_address, com.welsalin.chezhan.R.id.tv_switch, com.welsalin.chezhan.R.id.choose_company_address, com.welsalin.chezhan.R.id.btn_send_email, com.welsalin.chezhan.R.id.tv_agree1})
    void click(View v) {
        // Dispatches every bound click; only btn_submit goes through validation.
        switch (v.getId()) {
            case com.welsalin.chezhan.R.id.btn_prev:
                confirmAbandon();
                break;
            case com.welsalin.chezhan.R.id.btn_submit:
                // Submission only happens after every check passes. validateForm shows a toast for
                // the first failing check.
                if (validateForm()) {
                    submitData();
                }
                break;
            case com.welsalin.chezhan.R.id.btn_send_email:
                showSendEmailDialog();
                break;
            case com.welsalin.chezhan.R.id.choose_address:
                // Both address rows open the same selector in select mode 1. They differ only in
                // the request code, which onActivityResult uses to decide which address the result
                // updates.
                Intent i = new Intent(context, RegionSelectCPActivity.class);
                i.putExtra("select_mode", 1);
                startActivityForResult(i, 211);
                break;
            case com.welsalin.chezhan.R.id.choose_company_address:
                Intent ii = new Intent(context, RegionSelectCPActivity.class);
                ii.putExtra("select_mode", 1);
                startActivityForResult(ii, REQUEST_COMPANY_REGION);
                break;
            case com.welsalin.chezhan.R.id.tv_agree1:
                Intent ti = new Intent(context, WebActivity.class);
                // Opens the agreement page in a WebActivity, with a title for the toolbar.
                ti.putExtra("url", "http://erp.company.example/api/h5_union_agreement");
                ti.putExtra("title", "星途同盟盟约");
                startActivity(ti);
                break;
                case com.welsalin.chezhan.R.id.tv_switch:
                    // Opens the login screen without finishing this one, so returning from it
                    // shows this form again.
                    startActivity(new Intent(context, LoginActivity.class));
                    break;

        }
    }


    /**
     * Shows a custom-view dialog for entering the address that the application form is emailed to.
     * The text watcher enables the confirm button only while the input passes isValidEmail.
     */
    private void showSendEmailDialog() {
        final com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context).customView(com.welsalin.chezhan.R.layout.dialog_send_email_layout, true).show();
        View dv = dialog.getCustomView();
        final EditText emailInput = (EditText) dv.findViewById(com.welsalin.chezhan.R.id.et_email);
        final Button confirmButton = (Button) dv.findViewById(com.welsalin.chezhan.R.id.btn_ok);
        final Button cancelButton = (Button) dv.findViewById(com.welsalin.chezhan.R.id.btn_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a double tap cannot send twice. If the input fails a check
                // the button stays disabled until the next text change re-enables it.
                confirmButton.setEnabled(false);
                email = emailInput.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort("邮箱不能为空");
                } else if (isValidEmail(email) == false) {
                    ToastUtils.showLong("邮箱格式不正确");
                } else {
                    // The dialog closes only after a valid address has been handed to sendEmail.
                    // Empty or malformed input keeps it open with a toast.
                    sendEmail(email);
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Re-checks on every keystroke, which also re-enables the button after a rejected confirm.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && isValidEmail(s.toString())) {
                    confirmButton.setBackgroundResource(com.welsalin.chezhan.R.color.send_email_btn_color);
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(com.welsalin.chezhan.R.color.grey_d6d6d6);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the server to email the application form to the given address. The result is only
     * reported by toast, and no form state changes.
     */
    private void sendEmail(final String email) {
        apiService.sendApplyFormEmail(userId, email)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object wr) {
                        handleSendResult((WrapReturn) wr);
                    }

                    public void handleSendResult(WrapReturn wr) {
                        if (wr != null) {
                            // "000" is the success code, here and in the upload and submit
                            // responses. Any other code shows the server's message.
                            if (wr.resultcode.equals("000")) {
                                ToastUtils.showLong(String.format("发送成功，请至%s下载加盟申请表", email));
                            } else {
                                ToastUtils.showLong(wr.message + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only produce a toast. The dialog has already
                        // closed by this point.
                        ToastUtils.showLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Sends all fields and stored media ids in a single request. It relies on validateForm having
     * just read the fields and checked the uploads.
     */
    private void submitData() {
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("资料提交中，请稍候...");
        // Both buttons stay disabled until the request ends, which prevents a second submit or
        // leaving mid-request.
        btnSubmit.setEnabled(false);
        btnPrev.setEnabled(false);

        // 场地照片按9个参数提交
        String place1 = "", place2 = "", place3 = "", place4 = "", place5 = "", place6 = "", place7 = "", place8 = "", place9 = "";
        // Spreads the ids into nine positional slots. Example: ids [a, b, c] give place1..place3 =
        // a, b, c and leave place4..place9 as "". Any ids beyond nine would be dropped.
        for (int i = 0; i < placeMediaIds.size(); i++) {
            String id = placeMediaIds.get(i);
            if (i == 0) place1 = id;
            if (i == 1) place2 = id;
            if (i == 2) place3 = id;
            if (i == 3) place4 = id;
            if (i == 4) place5 = id;
            if (i == 5) place6 = id;
            if (i == 6) place7 = id;
            if (i == 7) place8 = id;
            if (i == 8) place9 = id;
        }

        // 场地租赁合同照片，按9个参数提交
        String contractPlace1 = "", contractPlace2 = "", contractPlace3 = "", contractPlace4 = "", contractPlace5 = "", contractPlace6 = "", contractPlace7 = "", contractPlace8 = "", contractPlace9 = "";
        // Same nine-slot spreading for contract photo ids.
        for (int i = 0; i < placeContractMediaIds.size(); i++) {
            String id = placeContractMediaIds.get(i);
            if (i == 0) contractPlace1 = id;
            if (i == 1) contractPlace2 = id;
            if (i == 2) contractPlace3 = id;
            if (i == 3) contractPlace4 = id;
            if (i == 4) contractPlace5 = id;
            if (i == 5) contractPlace6 = id;
            if (i == 6) contractPlace7 = id;
            if (i == 7) contractPlace8 = id;
            if (i == 8) contractPlace9 = id;
        }

        // 加盟申请表，按9个参数提交
        String applyForm1 = "", applyForm2 = "", applyForm3 = "", applyForm4 = "", applyForm5 = "", applyForm6 = "", applyForm7 = "", applyForm8 = "", applyForm9 = "";
        // Same nine-slot spreading for application form ids.
        for (int i = 0; i < applyFormMediaIds.size(); i++) {
            String id = applyFormMediaIds.get(i);
            if (i == 0) applyForm1 = id;
            if (i == 1) applyForm2 = id;
            if (i == 2) applyForm3 = id;
            if (i == 3) applyForm4 = id;
            if (i == 4) applyForm5 = id;
            if (i == 5) applyForm6 = id;
            if (i == 6) applyForm7 = id;
            if (i == 7) applyForm8 = id;
            if (i == 8) applyForm9 = id;
        }

        // The adapters' own parameter strings for the three multi-photo grids are sent alongside
        // the slot values. They cover the grid contents as the adapter reports them, not just the
        // new uploads.
        String place_pictues = placeImagesAdapter.getPicturesParam();
        String placerent_pictues = placeContractAdapter.getPicturesParam();
        String union_pictues = applyFormAdapter.getPicturesParam();
        // Arguments are positional, so their order must match the submitAllianceData signature
        // exactly. A single-photo id is null when the grid still shows its server photo and
        // nothing new was uploaded.
        apiService.submitAllianceData(userId, userName, userIdNumber, userProvinceId, userCityId, userDetailAddress, idFrontMediaId, idBackMediaId, companyName, companyProvinceId, companyCityId, companyDetailAddress, businessYears, stackName, businessLicenseMediaId, place1, place2, place3, place4, place5, place6, place7, place8, place9, contractPlace1, contractPlace2, contractPlace3, contractPlace4, contractPlace5, contractPlace6, contractPlace7, contractPlace8, contractPlace9, applyForm1, applyForm2, applyForm3, applyForm4, applyForm5, applyForm6, applyForm7, applyForm8, applyForm9,place_pictues,placerent_pictues,union_pictues,shopMediaId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((WrapReturn) o);
                    }

                    // On "000" the result screen opens and this activity finishes. Otherwise the
                    // server message is shown and the form stays editable.
                    public void handleSubmitResult(WrapReturn wr) {
                            if (wr != null) {
                                if (wr.resultcode.equals("000")) {
                                    Intent mIntent = new Intent(SubmitAllianceDataActivity.this, ExamineResultActivity.class);
                                    startActivity(mIntent);
                                    finish();
                                } else {
                                    ToastUtils.showLong(wr.message + "");
                                }
                            }
                        // Re-enabled in every case with a response, including after finish(), when
                        // it has no visible effect.
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure restores both buttons and closes the dialog so the user can
                        // retry.
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                        ToastUtils.showLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Normal completion after onNext. handleSubmitResult has already dismissed
                        // the dialog.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Compresses the given paths off the main thread, then calls uploadMedia for the same request
     * code. With an empty path list nothing is compressed, and uploadMedia loops over nothing.
     */
    private void compressAndUpload(final List<String> paths, final int requestCode) {
        ArrayList<String> filePathList = new ArrayList<>();
        // A private copy is handed to the pipeline, so clearing or rebuilding the field list later
        // does not change the batch in flight.
        filePathList.addAll(paths);
        // compressedFiles is shared by all grids and holds only the latest compressed batch, which
        // uploadMedia reads.
        compressedFiles.clear();

        // A single-item Flowable moves the list to the io scheduler for the blocking compression,
        // then back to the main thread for the upload.
        Flowable.just((Object) filePathList)
                .observeOn(io.reactivex.schedulers.Schedulers.io()).map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                return compressFiles((List<String>) o);
            }

            public List<File> compressFiles(@io.reactivex.annotations.NonNull List<String> paths) throws Exception {
                // Luban's get() compresses synchronously and returns one File per input. An
                // exception thrown here reaches the error consumer below.
                return top.zibin.luban.Luban.with(context).load(paths).get();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                addCompressedFiles((List<File>) o);
            }

            public void addCompressedFiles(@io.reactivex.annotations.NonNull List<File> subFiles) throws Exception {
                // Replaced, not appended, so uploadMedia sends only this batch.
                compressedFiles.clear();
                compressedFiles.addAll(subFiles);

                // Runs on the main thread after compression, which the upload's UI updates
                // (dialog, toasts) depend on.
                uploadMedia(requestCode);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable t) throws Exception {
                // No upload follows, and the grid's ids were cleared before compressing, so
                // validateForm keeps blocking until a later pick succeeds.
                ToastUtils.showLong("照片压缩失败");
            }
        });
    }

    /**
     * Uploads every file in compressedFiles as a separate request, all started in the same loop.
     * Each success stores its media id under requestCode.
     */
    private void uploadMedia(final int requestCode) {
        // One dialog is built per call, and every request in the batch dismisses that same dialog
        // when it ends.
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("照片上传中...");
        // The requests run concurrently, so ids in the list-based grids are appended in completion
        // order, not file order.
        for (int i = 0; i < compressedFiles.size(); i++) {
            File file = compressedFiles.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each file is sent as the multipart field "media" under its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("media", file.getName(), requestBody);

            apiService.uploadMedia(userId, part)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // Each request overwrites the shared disposable, which ends up holding
                            // the last subscription in the loop.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Object o) {
                            handleUploadResult((WrapMedia) o);
                        }

                        public void handleUploadResult(WrapMedia wrapMedia) {
                            // A null or non-"000" response stores no id. Each pick clears the
                            // grid's ids first, so validateForm then asks for its photos again.
                            if (wrapMedia != null) {
                                if (wrapMedia.resultcode.equals("000")) {

                                    // 将C端媒体文件ID存储到变量
                                    switch (requestCode) {
                                        // Single-photo grids keep only one id, so if a batch had
                                        // several files the last success would win. The list grids
                                        // append every id.
                                        case REQUEST_BUSINESS_LICENSE:
                                            businessLicenseMediaId = wrapMedia.media_id;
                                            break;
                                        case REQUEST_SHOP_IMAGES:
                                            shopMediaId = wrapMedia.media_id;
                                            break;
                                        case REQUEST_ID_FRONT:
                                            idFrontMediaId = wrapMedia.media_id;
                                            break;
                                        case REQUEST_ID_BACK:
                                            idBackMediaId = wrapMedia.media_id;
                                            break;
                                        case REQUEST_PLACE_IMAGES:
                                            String placeId = wrapMedia.media_id;
                                            placeMediaIds.add(placeId);
                                            break;
                                        case REQUEST_PLACE_CONTRACT:
                                            String placeContractId = wrapMedia.media_id;
                                            placeContractMediaIds.add(placeContractId);
                                            break;
                                        case REQUEST_APPLY_FORM:
                                            String applyFormId = wrapMedia.media_id;
                                            applyFormMediaIds.add(applyFormId);
                                            break;
                                    }
                                } else {
                                    ToastUtils.showLong("照片上传失败，" + wrapMedia.message);
                                }
                            } else {
                                ToastUtils.showLong("照片上传失败，系统异常");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request stores no id, so for list grids the id count stays
                            // below the path count and validateForm rejects the grid.
                            progressDialog.dismiss();
                            ToastUtils.showShort(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            // Closes the shared dialog when this request finishes, even if other
                            // requests in the batch are still running.
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 检查表单各项数据是否有用
     *
     * @return true-通过验证， false-未通过验证
     */
    private boolean validateForm() {
        // Must run first, so every check below sees the current text and not the values from an
        // earlier attempt.
        readFormFields();

        // 验证姓名
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showLong("请输入姓名");
            return false;
        }
        // Length is counted in chars: 2 to 4 characters pass, and "张" alone fails.
        if (userName.length() < 2 || userName.length() > 4) {
            ToastUtils.showLong("请输入正确姓名，长度应为2-4");
            return false;
        }
        // Accepts only characters in the CJK Unified and Compatibility Ideograph ranges listed, so
        // any Latin letter, digit or space fails.
        if (!RegexUtils.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", userName)) {
            ToastUtils.showLong("请输入正确姓名,姓名应为中文汉字");
            return false;
        }

        // 验证身份证号码
        if (TextUtils.isEmpty(userIdNumber)) {
            ToastUtils.showLong("请输入身份证号码");
            return false;
        }
        // Only a minimum length of 18 is enforced. Longer input and any character content still
        // pass.
        if (userIdNumber.length() < 18) {
            ToastUtils.showLong("身份证号格式不对或身份证号位数不对");
            return false;
        }

        // 验证城市
        if (userCityId == 0) {
            // Fires when neither the detail load nor a region pick has set a city id.
            ToastUtils.showLong("请选择省市区");
            return false;
        }

        // 验证身份证正反面照片
        if (idFrontPictures.size() == 0 || (!idFrontPaths.isEmpty() && idFrontMediaId == null)) {
            // Fails when the grid is empty, or when a new pick is pending but its upload has not
            // stored an id yet. A grid that holds only the server photo and no pending path passes
            // with a null id.
            ToastUtils.showLong("请上传身份证正面照片");
            return false;
        }
        // Same rule as the front side. Example: a new pick whose upload failed leaves
        // idBackMediaId null while idBackPaths is non-empty, so submission stops here.
        if (idBackPictures.size() == 0 || (!idBackPaths.isEmpty() && idBackMediaId == null)) {
            ToastUtils.showLong("请上传身份证反面照片");
            return false;
        }

        // 公司名称、经营年限、公司地址
        if (TextUtils.isEmpty(companyName)) {
            // Company fields are checked only for emptiness, so whitespace-only input passes.
            ToastUtils.showLong("请输入公司名称");
            return false;
        }
        if (TextUtils.isEmpty(businessYears)) {
            ToastUtils.showLong("请输入经营年限");
            return false;
        }
        if (companyCityId == 0) {
            // Same zero test as the personal region, applied to the company address ids.
            ToastUtils.showLong("请选择公司地址省市区");
            return false;
        }
        if (TextUtils.isEmpty(companyDetailAddress)) {
            ToastUtils.showLong("请选择公司详细地址");
            return false;
        }
        if(TextUtils.isEmpty(stackName)) {
            ToastUtils.showLong("请选择分栈名称");
            return false;
        }

        // 验证营业执照原件照片
        if (businessLicensePictures.size() == 0 || (!businessLicensePaths.isEmpty() && businessLicenseMediaId == null)) {
            // Same pending-upload rule as the identity card photos.
            ToastUtils.showLong("请上传营业执照");
            return false;
        }
        if (placePictures.size() == 0 || placeMediaIds.size() < placePaths.size()) {
            // For list grids the check is a count. Example: three pending paths with two stored
            // ids gives 2 < 3, so the grid is rejected until it is uploaded again.
            ToastUtils.showLong("请上传场地照片");
            return false;
        }
        if (placePictures.size() < 3) {
            // The grid itself must show at least three pictures, server photos included.
            ToastUtils.showLong("场地照片需要3张");
            return false;
        }
        if (shopPictures.size() == 0 || (!shopPaths.isEmpty() && shopMediaId == null)) {
            // Same pending-upload rule as the other single-photo grids.
            ToastUtils.showLong("请上传门店照片");
            return false;
        }
        if (placeContractPictures.size() == 0 || placeContractMediaIds.size() < placeContractPaths.size()) {
            // Same count rule as the place photos, applied to the contract grid.
            ToastUtils.showLong("请上传场地租赁合同");
            return false;
        }
        if (placeContractPictures.size() < 4) {
            // At least four contract pictures must be in the grid.
            ToastUtils.showLong("场地租赁合同照片需要4张");
            return false;
        }
        if (applyFormPictures.size() == 0 || applyFormMediaIds.size() < applyFormPaths.size()) {
            // Same count rule for the application form grid.
            ToastUtils.showLong("请上传加盟申请表");
            return false;
        }
        if (applyFormPictures.size() < 4) {
            // At least four form pictures must be in the grid.
            ToastUtils.showLong("加盟申请表照片需要4张");
            return false;
        }

        // 验证同意书是否勾选
        if (chkAgree.isChecked() == false) {
            // The agreement checkbox is the last gate, checked only after every field and photo
            // passes.
            ToastUtils.showLong("请先阅读并同意星途同盟会盟约");
            return false;
        }

        // All checks passed, so the caller may submit.
        return true;
    }

    /**
     * Copies the raw text of each field without trimming; validateForm and submitData read the
     * copies.
     */
    private void readFormFields() {
        userName = etName.getText().toString();
        userIdNumber = etIdNumber.getText().toString();
        userDetailAddress = etDetailAddress.getText().toString();
        companyName = etCompanyName.getText().toString();
        businessYears = etBusinessLife.getText().toString();
        companyDetailAddress = etCompanyDetailAddress.getText().toString();
        stackName = etStackName.getText().toString();
    }

    /**
     * Asks before leaving, because leaving drops every typed field and every pending upload.
     */
    private void confirmAbandon() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content("确定放弃当前操作")
                .positiveText("放弃")
                .negativeText("点错了")
                .positiveColorRes(com.welsalin.chezhan.R.color.primary)
                .negativeColorRes(com.welsalin.chezhan.R.color.grey8)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // Closes the screen without saving anything.
                        finish();
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The back key does nothing. The screen is left through btn_prev's confirmation dialog or
     * after a successful submit.
     */
    @Override
    public void onBackPressed() {
       /*
         不允许使用物理键返回
        * */
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings once the activity is torn down.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the @Inject fields from the activity component, which onCreate relies on when it
        // reads sessionManager.
        activityComponent.inject(this);
    }
}
