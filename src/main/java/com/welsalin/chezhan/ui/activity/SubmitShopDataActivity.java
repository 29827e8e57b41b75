/*
 * Runs a shop registration form. It fills shop, contact and ID details from the server, lets the
 * user pick a region and one photo for each of three slots, uploads each photo as soon as it is
 * picked, and then submits every field at once. Photo picks come back through onActivityResult,
 * which compresses the chosen files off the main thread, uploads the first result, and stores the
 * returned media id in shopPhotoId, idFrontPhotoId or idBackPhotoId. validateInput copies the text
 * views into member fields and checks them in a fixed order before submit sends those members with
 * the stored media ids. Every network call replaces the shared progressDialog and disposable
 * fields.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

/**
 * The step indicators at the top follow the current user's audit status. The back key is ignored,
 * so the screen is left through the abandon dialog, a successful submit, or by opening login on
 * top of it.
 */
public class SubmitShopDataActivity extends BaseActivity {

    /**
     * Provides getUserDetail, submitShopData and uploadMedia. Each call is subscribed on the io
     * scheduler and observed on the main thread, so the callbacks below may touch views.
     */
    @Inject
    CzbApi apiService;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;

    @Inject
    Gson gson;

    /**
     * These four step indicators get their backgrounds from setupViews, based on audit_status.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_examine)
    TextView tvExamine;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.gv_images)
    GridViewForScrollView gvImages;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIDNumber;
    @BindView(R.id.id_number_front)
    GridViewForScrollView idNumberFront;
    @BindView(R.id.id_number_back)
    GridViewForScrollView idNumberBack;
    /**
     * This is a TextView, not an EditText. onCreate fills it once from the logged-in user's
     * mobile, and readInputs reads that value back.
     */
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;

    private Unbinder unbinder;
    private AppComponent appComponent;

    /**
     * readInputs copies these from the views just before validation. provinceId and cityId come
     * from the server prefill or the region picker instead, and the three photo ids come from
     * finished uploads.
     */
    private String shopName;
    private String creditCode;
    private int provinceId;
    private int cityId;
    private String shopPhotoId;
    private String name;
    private String idNumber;
    private String idFrontPhotoId;
    private String idBackPhotoId;
    private String phone;
    private String detailAddress;
    /**
     * Set once in onCreate and sent with every upload and with the final submission.
     */
    private int userId;
    private String remark;

    @Inject
    UserManager userSession;

    /**
     * Each constant is passed to its adapter, matched as a request code in onActivityResult, and
     * passed to uploadPhoto to choose which id field gets the media id.
     */
    public static final int TYPE_SHOP_PHOTO = 11;
    public static final int TYPE_FRONT_PHOTO = 12;
    public static final int TYPE_BACK_PHOTO = 13;

    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.choose_address)
    LinearLayout chooseAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * For each slot, the picture list backs the grid adapter and the path list holds only local
     * files to upload. Pictures loaded from the server go into the picture list only.
     */
    private ArrayList<CarPicture> shopPhotos = new ArrayList<>();
    private ArrayList<String> shopPhotoPaths = new ArrayList<>();
    private PhotoGridAdapter shopPhotoAdapter;
    private ArrayList<CarPicture> idFrontPhotos = new ArrayList<>();
    private ArrayList<String> idFrontPaths = new ArrayList<>();
    private PhotoGridAdapter idFrontAdapter;
    private ArrayList<CarPicture> idBackPhotos = new ArrayList<>();
    private ArrayList<String> idBackPaths = new ArrayList<>();
    private PhotoGridAdapter idBackAdapter;

    /**
     * compressAndUpload clears and refills this before uploadPhoto reads its first entry.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();

    /**
     * Each network call replaces this dialog. The callbacks dismiss whichever dialog the field
     * holds when they run.
     */
    private com.maning.mndialoglibrary.MProgressDialog progressDialog;
    @BindView(R.id.btn_prev)
    Button btnPrev;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_shop_data;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before any view field below is touched.
        unbinder = ButterKnife.bind(this);
        context = this;

        toolbar.setTitle("");
        // currentUser must be set before setupViews, which switches on its audit_status.
        currentUser = userSession.getUser();
        userId = currentUser.id;
        phone = currentUser.mobile;
        etPhoneNumber.setText(phone);

        setupViews();
    }

    private void loadUserDetail() {
        // Tapping outside the dialog closes it, because isCanceledOnTouchOutside is true.
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("获取用户信息...");
        apiService.getUserDetail().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<WrapUserDetail>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                // Stores this subscription in the shared disposable field, replacing the one
                // stored by any earlier call.
                disposable = subscription;
            }

            @Override
            public void onNext(WrapUserDetail wrapUserDetail) {
                handleUserDetail(wrapUserDetail);

            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                ToastUtils.showShort(String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }

            // Prefills the form from the company and user records. If the company has a nonzero
            // city_id, cityId is set and the region check in validateInput passes without opening
            // the picker. A server photo URL is added as a CarPicture with id 0 to the picture
            // list but not to the path list, so validateInput accepts that slot while its media id
            // is still null.
            private void handleUserDetail(WrapUserDetail wd) {
                if (wd != null) {
                    Company c = wd.company;
                    etShopName.setText(c.company_name);
                    etCreditCode.setText(c.credit_no);
                    etDetailAddress.setText(c.address);
                    provinceId = c.province_id;
                    cityId = c.city_id;
                    tvAddress.setText(AddressFormatter.format(c.province_name, c.city_name));

                    if (!TextUtils.isEmpty(c.business_photo)) {
                        shopPhotos.add(new CarPicture(0, c.business_photo));
                        shopPhotoAdapter.notifyDataSetChanged();
                    }

                    User u = wd.user;
                    etName.setText(u.contact);
                    etIDNumber.setText(u.cedula_no);

                    if (!TextUtils.isEmpty(u.cedula_front_photo)) {
                        idFrontPhotos.add(new CarPicture(0, u.cedula_front_photo));
                        idFrontAdapter.notifyDataSetChanged();
                    }

                    if (!TextUtils.isEmpty(u.cedula_back_photo)) {
                        idBackPhotos.add(new CarPicture(0, u.cedula_back_photo));
                        idBackAdapter.notifyDataSetChanged();
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    private void setupViews() {
        // Status 1 marks the first two steps finished and status 2 marks the first three. Status
        // 0, status 3 and any other value mark only the commit step. The pay step is never marked
        // finished here.
        switch (currentUser.audit_status) {
            case 0:
                tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                break;
            case 1:
                tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvReview.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                break;
            case 2:
                tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvReview.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                break;
            case 3:
                tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                break;
            default:
                tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished);
                tvExamine.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvReview.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished);
                break;
        }

        // The adapters must exist before loadUserDetail runs, because its callback calls
        // notifyDataSetChanged on them.
        shopPhotoAdapter = new PhotoGridAdapter(shopPhotos, this, TYPE_SHOP_PHOTO);
        // Each slot is limited to one picture.
        shopPhotoAdapter.setMaxCount(1);
        gvImages.setAdapter(shopPhotoAdapter);

        idFrontAdapter = new PhotoGridAdapter(idFrontPhotos, this, TYPE_FRONT_PHOTO);
        idFrontAdapter.setMaxCount(1);
        idNumberFront.setAdapter(idFrontAdapter);

        idBackAdapter = new PhotoGridAdapter(idBackPhotos, this, TYPE_BACK_PHOTO);
        idBackAdapter.setMaxCount(1);
        idNumberBack.setAdapter(idBackAdapter);

        loadUserDetail();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three photo branches follow the same steps: add the picks, rebuild the paths, clear
        // the old media id, then compress and upload.
        super.onActivityResult(requestCode, resultCode, data);
        // Example: picking one image for the shop slot adds a CarPicture(0, path) and that path,
        // refreshes the grid, and then starts compressing that path.
        if (requestCode == TYPE_SHOP_PHOTO && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia l : selectList) {
                    shopPhotos.add(new CarPicture(0, l.getPath()));
                    shopPhotoPaths.add(l.getPath());
                }
                shopPhotoAdapter.notifyDataSetChanged();
            }
            // The path list is rebuilt from the adapter's current pictures, keeping those with id
            // 0. It therefore follows the adapter's list rather than only the paths just appended.
            ArrayList<CarPicture> list = shopPhotoAdapter.getPictures();
            if (list != null) {
                shopPhotoPaths.clear();
                for (CarPicture c : list) {
                    if (c.id == 0) {
                        shopPhotoPaths.add(c.photo);
                    }
                }
            }
            shopPhotoId = null;
            // Clearing shopPhotoId before the upload starts means validateInput blocks submission
            // while the compress and upload are still running.
            compressAndUpload(shopPhotoPaths, TYPE_SHOP_PHOTO);
        }

        // 211 is the request code used by the choose_address click. The Region in the region_all
        // extra replaces the shown address and the province and city ids from the prefill.
        if (requestCode == 211 && resultCode == RESULT_OK) {
            if (data != null) {
                Region region = data.getParcelableExtra("region_all");
                tvAddress.setText(AddressFormatter.format(region));
                provinceId = region.province_id;
                cityId = region.city_id;
            }
        }

        // Same steps as the shop photo branch, applied to the front ID slot and idFrontPhotoId.
        if (requestCode == TYPE_FRONT_PHOTO && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia l : selectList) {
                    idFrontPhotos.add(new CarPicture(0, l.getPath()));
                    idFrontPaths.add(l.getPath());
                }
                idFrontAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> list = idFrontAdapter.getPictures();
            if (list != null) {
                idFrontPaths.clear();
                for (CarPicture c : list) {
                    if (c.id == 0) {
                        idFrontPaths.add(c.photo);
                    }
                }
            }
            idFrontPhotoId = null;
            compressAndUpload(idFrontPaths, TYPE_FRONT_PHOTO);
        }

        // Same steps as the shop photo branch, applied to the back ID slot and idBackPhotoId.
        if (requestCode == TYPE_BACK_PHOTO && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia l : selectList) {
                    idBackPhotos.add(new CarPicture(0, l.getPath()));
                    idBackPaths.add(l.getPath());
                }
                idBackAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> list = idBackAdapter.getPictures();
            if (list != null) {
                idBackPaths.clear();
                for (CarPicture c : list) {
                    if (c.id == 0) {
                        idBackPaths.add(c.photo);
                    }
                }
            }
            idBackPhotoId = null;
            compressAndUpload(idBackPaths, TYPE_BACK_PHOTO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields must not be used.
        unbinder.unbind();
    }

    /**
     * The empty body swallows the back key. btn_prev shows the abandon dialog instead.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.btn_submit, R.id.btn_prev, R.id.tv_switch, R.id.choose_address})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // submit is called only when every check in validateInput passes.
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.btn_prev:
                showAbandonDialog();
                break;
            case R.id.tv_switch:
                // Opens login on top of this screen without finishing it.
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.choose_address:
                Intent intent = new Intent(context, RegionSelectCPActivity.class);
                // The picker's result comes back to onActivityResult under request code 211.
                intent.putExtra("select_mode", 1);
                startActivityForResult(intent, 211);
                break;
            default:
                break;
        }
    }

    private void submit() {
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("资料提交中，请稍候...");
        // While the request runs, both buttons stay disabled so they cannot be pressed again.
        // Either onError or the result handler enables them again.
        btnSubmit.setEnabled(false);
        btnPrev.setEnabled(false);

        // Sends the members that validateInput just read. A photo id may be null for a slot filled
        // only from the server.
        apiService.submitShopData(userId, shopName, creditCode, provinceId, cityId, detailAddress,
                shopPhotoId, name, idNumber, idFrontPhotoId, idBackPhotoId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                        disposable = subscription;
                    }

                    @Override
                    public void onNext(WrapReturn wrapReturn) {
                        handleSubmitResult(wrapReturn);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                        ToastUtils.showShort(String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    private void handleSubmitResult(WrapReturn wr) {
                        if (wr != null) {
                            // "000" means success. Any other code shows the server message, and a
                            // null message appears as the text "null" because of the string
                            // concatenation.
                            if (wr.resultcode.equals("000")) {
                                // 上传资料成功，跳转到状态结果值页面
                                Intent intent = new Intent(SubmitShopDataActivity.this, ExamineResultActivity.class);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the result
                                // screen does not return to it.
                                finish();
                            } else {
                                ToastUtils.showShort(wr.message + "");
                            }
                        }
                        // Runs for both success and failure codes, and also when the response is
                        // null.
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * photoType is the value passed to compressAndUpload, captured by the callback to choose the
     * id field. Only the first compressed file is sent.
     */
    private void uploadPhoto(int photoType) {
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        progressDialog.show("照片上传中...");

        File uploadFile = compressedFiles.get(0);

        // The file is sent as a multipart part named "media", using the compressed file's own
        // name.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);

        MultipartBody.Part body = MultipartBody.Part.createFormData("media",
                uploadFile.getName(), requestBody);

        apiService.uploadMedia(userId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapMedia>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                        disposable = subscription;
                    }

                    @Override
                    public void onNext(WrapMedia wrapMedia) {
                        handleMediaResult(wrapMedia);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        progressDialog.dismiss();
                        // Shows the whole exception string, not only its message.
                        ToastUtils.showLong(throwable.toString());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    // A null response and any code other than "000" each show a failure toast and
                    // leave the slot's media id null.
                    private void handleMediaResult(WrapMedia wm) {
                        if (wm != null) {
                            if (wm.resultcode.equals("000")) {
                                // The media id returned by the server is stored under the photo's
                                // type and later sent by submit(). Each pick clears it first, so a
                                // failed upload leaves it null and validateInput asks again.
                                switch (photoType) {
                                    case TYPE_SHOP_PHOTO:
                                        shopPhotoId = wm.media_id;
                                        break;
                                    case TYPE_FRONT_PHOTO:
                                        idFrontPhotoId = wm.media_id;
                                        break;
                                    case TYPE_BACK_PHOTO:
                                        idBackPhotoId = wm.media_id;
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                ToastUtils.showShort("照片上传失败，" + wm.message);
                            }
                        } else {
                            ToastUtils.showShort("照片上传失败，系统异常");
                        }
                    }
                });
    }

    // 压缩并上传图片
    private void compressAndUpload(List<String> photoPaths, int type) {
        // The paths are copied, so changes to the caller's list after this point do not change
        // what gets compressed.
        final List<String> paths = new ArrayList<>();
        paths.addAll(photoPaths);
        // Cleared before compressing, so uploadPhoto's first entry always comes from this batch.
        compressedFiles.clear();

        // The list travels as a raw Object and is cast back in each step. Luban compression runs
        // in map on the io scheduler, and the result is delivered on the main thread.
        Flowable.just((Object) paths).observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        List<String> originatePaths = (List<String>) o;
                        List<File> files = top.zibin.luban.Luban.with(context).load(originatePaths).get();
                        return files;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        List<File> files = (List<File>) o;
                        compressedFiles.addAll(files);
                        uploadPhoto(type);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShort("照片压缩失败");
                    }
                });
    }

    private boolean validateInput() {
        // Checks run in field order. The first failure shows its toast and returns false, so only
        // one problem is reported at a time.
        readInputs();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请输入4S店名称");
            return false;
        }
        if (TextUtils.isEmpty(creditCode)) {
            ToastUtils.showShort("请输入信用代码");
            return false;
        }
        // cityId of 0 means neither the prefill nor the region picker supplied a city.
        if (cityId == 0) {
            ToastUtils.showShort("请选择省市区");
            return false;
        }
        // The slot fails if it has no picture, or if local paths are waiting and no media id came
        // back. Example: one newly picked path with shopPhotoId still null fails, while a
        // server-loaded picture with no paths passes.
        if (shopPhotos.size() == 0 || (!shopPhotoPaths.isEmpty() && shopPhotoId == null)) {
            ToastUtils.showShort("请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        // length counts UTF-16 units. A two-character name passes, while one or five characters
        // fail.
        if (name.length() < 2 || name.length() > 4) {
            ToastUtils.showShort("请输入正确姓名，长度应为2-4");
            return false;
        }
        // Every character must be in U+4E00–U+9FA5 or U+F900–U+FA2D, so Latin letters, digits and
        // spaces fail.
        if (!RegexUtils.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", name)) {
            ToastUtils.showShort("请输入正确姓名,姓名应为中文汉字");
            return false;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        // Only the lower bound is checked: a 19-character value passes, and the characters
        // themselves are not checked here.
        if (idNumber.length() < 18) {
            ToastUtils.showShort("身份证号格式不对或身份证号位数不对");
            return false;
        }
        if (idFrontPhotos.size() == 0 || (!idFrontPaths.isEmpty() && idFrontPhotoId == null)) {
            ToastUtils.showShort("请上传身份证正面照片");
            return false;
        }
        if (idBackPhotos.size() == 0 || (!idBackPaths.isEmpty() && idBackPhotoId == null)) {
            ToastUtils.showShort("请上传身份证反面照片");
            return false;
        }
        return true;
    }

    /**
     * Text is copied without trimming, so a field holding only spaces is not empty to
     * TextUtils.isEmpty.
     */
    private void readInputs() {
        shopName = etShopName.getText().toString();
        creditCode = etCreditCode.getText().toString();
        detailAddress = etDetailAddress.getText().toString();
        name = etName.getText().toString();
        phone = etPhoneNumber.getText().toString();
        idNumber = etIDNumber.getText().toString();
    }

    /**
     * Returns true only for exactly eleven ASCII digits. For example, "12345678901" passes, while
     * ten digits or a value with a space or plus sign fails. The pattern is compiled again on
     * every call.
     */
    public boolean isValidPhone(String phone) {
        String s11 = "^[0-9]{11}$";
        Pattern p11 = Pattern.compile(s11);
        Matcher m11 = p11.matcher(phone);
        boolean b = m11.matches();
        return b;
    }

    /**
     * "放弃" finishes the activity and "点错了" only closes the dialog, leaving the form as it is.
     */
    private void showAbandonDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content("确定放弃当前操作")
                .positiveText("放弃")
                .negativeText("点错了")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // 放弃
                        finish();
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // 点错了
                        dialog.dismiss();
                    }
                }).show();
    }

}
