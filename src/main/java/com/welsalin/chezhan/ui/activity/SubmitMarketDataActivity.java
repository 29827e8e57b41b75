/*
 * Collects a market's registration details, including its name, region, address, contact name, ID
 * number and three photos, and submits them to the server. On creation it shows the current user's
 * audit stage, builds one single-photo grid per photo slot, then prefills the form from the
 * server's user detail. Each photo picked through a grid returns in onActivityResult, is
 * compressed with Luban in compressAndUpload, and is uploaded by uploadMedia, which stores the
 * returned media id for that slot. The submit button runs validateInput, which also requires every
 * pending photo to have a media id, and then submitData sends all stored fields plus the three
 * media ids. Back is disabled, so the page is left through the abandon dialog, a successful submit
 * or the login shortcut.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.Company;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMedia;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapUserDetail;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.PhotoGridAdapter;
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

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class SubmitMarketDataActivity extends BaseActivity {

    /**
     * These request codes route picker results in onActivityResult and, once passed through
     * compressAndUpload to uploadMedia, pick which media id field the upload fills; the region
     * picker uses the literal 211 instead.
     */
    public static final int REQUEST_CODE_MARKET_PHOTO = 11;
    public static final int REQUEST_CODE_ID_FRONT = 12;
    public static final int REQUEST_CODE_ID_BACK = 13;
    @BindView(R.id.btn_prev) Button btnPrev;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.et_market_name) EditText etMarketName;
    @BindView(R.id.et_market_detail_address) EditText etDetailAddress;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_phone_number) TextView etPhoneNumber;
    @BindView(R.id.et_id_number) EditText etIDNumber;
    @BindView(R.id.gv_images) GridViewForScrollView gvImages;
    @BindView(R.id.id_number_front) GridViewForScrollView idNumberFront;
    @BindView(R.id.id_number_back) GridViewForScrollView idNumberBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_examine)
    TextView tvExamine;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_market_address)
    TextView tvAddress;
    @BindView(R.id.choose_address)
    LinearLayout chooseAddress;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @Inject CzbApi apiService;
    @Inject com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
    @Inject Gson gson;
    @Inject UserManager userSession;

    private Unbinder unbinder;
    private PhotoGridAdapter marketPhotoAdapter;
    private PhotoGridAdapter idFrontAdapter;
    private PhotoGridAdapter idBackAdapter;
    /**
     * Each photo slot has two lists: the CarPicture list its adapter displays, and the path list
     * of pictures with id 0 that is compressed and uploaded; validateInput checks both.
     */
    private ArrayList<CarPicture> marketPhotos = new ArrayList<>();
    private ArrayList<String> marketPhotoPaths = new ArrayList<>();
    private ArrayList<CarPicture> idFrontPhotos = new ArrayList<>();
    private ArrayList<String> idFrontPaths = new ArrayList<>();
    private ArrayList<CarPicture> idBackPhotos = new ArrayList<>();
    private ArrayList<String> idBackPaths = new ArrayList<>();
    private int userId;
    private String marketName;
    private int provinceId;
    private int cityId;
    private String detailAddress;
    private String contactName;
    private String phoneNumber;
    private String idNumber;
    /**
     * Media ids come back from the upload endpoint. Null means no successful upload since the
     * slot's last pick, which blocks submission while that slot has pending paths.
     */
    private String marketPhotoMediaId;
    private String idFrontMediaId;
    private String idBackMediaId;
    /**
     * Holds the Luban output of the latest compressAndUpload run; uploadMedia sends only its first
     * file.
     */
    private ArrayList<File> compressedFiles=new ArrayList<>();
    private com.maning.mndialoglibrary.MProgressDialog progressDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before anything touches them; etPhoneNumber and everything in setupViews
        // depend on this.
        unbinder=ButterKnife.bind(this);
        context=this;
        toolbar.setTitle("");
        // The stored user is dereferenced directly, so a logged-in user must exist when this
        // screen opens; audit_status is read from it later in setupViews.
        currentUser=userSession.getUser();
        userId = currentUser.id;
        phoneNumber = currentUser.mobile;
        etPhoneNumber.setText(phoneNumber);
        setupViews();
    }

    /**
     * Prefills the form from the server. The Company part fills the market fields and the User
     * part fills the contact and ID fields, so a returning user does not retype them.
     */
    private void loadUserDetail() {
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        progressDialog.show("获取用户信息...");
        apiService.getUserDetail()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override public void onNext(Object value) {
                        handleUserDetail((WrapUserDetail)value);
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    @Override public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // The subscription is kept in the shared disposable field, which each
                        // later request overwrites.
                        disposable = d;
                    }

                    public void handleUserDetail(WrapUserDetail wr){
                        // A null wrapper leaves the form empty but still closes the dialog. A
                        // non-null one must carry both company and user, because both are
                        // dereferenced without checks.
                        if(wr!=null){
                            Company info = wr.company;
                            etMarketName.setText(info.company_name);
                            etDetailAddress.setText(info.address);
                            // Storing the region ids here lets a prefilled user submit without
                            // reopening the region picker, since a non-zero cityId passes
                            // validation.
                            provinceId = info.province_id;
                            cityId = info.city_id;
                            tvAddress.setText(AddressFormatter.format(info.province_name, info.city_name));
                            if(!TextUtils.isEmpty(info.business_photo)){
                                // Server photos are added with id 0, the same marker picked local
                                // photos get, so a later pick in this slot also gathers this entry
                                // into the slot's path list.
                                marketPhotos.add(new CarPicture(0, info.business_photo));
                                marketPhotoAdapter.notifyDataSetChanged();
                            }
                            User user = wr.user;
                            etName.setText(user.contact);
                            etIDNumber.setText(user.cedula_no);
                            if(!TextUtils.isEmpty(user.cedula_front_photo)){
                                idFrontPhotos.add(new CarPicture(0, user.cedula_front_photo));
                                idFrontAdapter.notifyDataSetChanged();
                            }
                            if(!TextUtils.isEmpty(user.cedula_back_photo)){
                                idBackPhotos.add(new CarPicture(0, user.cedula_back_photo));
                                idBackAdapter.notifyDataSetChanged();
                            }
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    private void setupViews() {
        // The audit status lights the four progress labels in order. 0 lights only "commit", 1
        // adds "examine", and 2 adds "review". 3 and any other value fall back to the same display
        // as 0, and "pay" is never lit here.
        switch (currentUser.audit_status){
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

        // The adapters must exist before loadUserDetail runs below, because its callback calls
        // notifyDataSetChanged on all three.
        marketPhotoAdapter = new PhotoGridAdapter(marketPhotos, this, REQUEST_CODE_MARKET_PHOTO);
        // Each slot takes at most one photo, so each upload concerns a single file.
        marketPhotoAdapter.setMaxCount(1);
        gvImages.setAdapter(marketPhotoAdapter);

        idFrontAdapter = new PhotoGridAdapter(idFrontPhotos, this, REQUEST_CODE_ID_FRONT);
        idFrontAdapter.setMaxCount(1);
        idNumberFront.setAdapter(idFrontAdapter);

        idBackAdapter = new PhotoGridAdapter(idBackPhotos, this, REQUEST_CODE_ID_BACK);
        idBackAdapter.setMaxCount(1);
        idNumberBack.setAdapter(idBackAdapter);

        loadUserDetail();
    }

    /**
     * Picked photos are appended to the slot's grid, then the slot's path list is rebuilt from
     * every adapter picture with id 0. The slot's media id is cleared and compression and upload
     * start, so submission stays blocked until the new id arrives.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MARKET_PHOTO && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    marketPhotos.add(new CarPicture(0, media.getPath()));
                    marketPhotoPaths.add(media.getPath());
                }
                marketPhotoAdapter.notifyDataSetChanged();
            }
            // This rebuild replaces the paths added in the loop above with the adapter's current
            // view of the slot, dropping any picture whose id is not 0.
            ArrayList<CarPicture> pics = marketPhotoAdapter.getPictures();
            if(pics!=null){
                marketPhotoPaths.clear();
                for(CarPicture pic: pics){
                    if(pic.id==0){
                        marketPhotoPaths.add(pic.photo);
                    }
                }
            }
            // The id is cleared before the upload starts, so a failed or pending upload cannot
            // leave the previous photo's id in place.
            marketPhotoMediaId = null;
            compressAndUpload(marketPhotoPaths, REQUEST_CODE_MARKET_PHOTO);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ID_FRONT && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    idFrontPhotos.add(new CarPicture(0, media.getPath()));
                    idFrontPaths.add(media.getPath());
                }
                idFrontAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> pics = idFrontAdapter.getPictures();
            if(pics!=null){
                idFrontPaths.clear();
                for(CarPicture pic: pics){
                    if(pic.id==0){
                        idFrontPaths.add(pic.photo);
                    }
                }
            }
            idFrontMediaId = null;
            compressAndUpload(idFrontPaths, REQUEST_CODE_ID_FRONT);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ID_BACK && data != null) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    idBackPhotos.add(new CarPicture(0, media.getPath()));
                    idBackPaths.add(media.getPath());
                }
                idBackAdapter.notifyDataSetChanged();
            }
            ArrayList<CarPicture> pics = idBackAdapter.getPictures();
            if(pics!=null){
                idBackPaths.clear();
                for(CarPicture pic: pics){
                    if(pic.id==0){
                        idBackPaths.add(pic.photo);
                    }
                }
            }
            idBackMediaId = null;
            compressAndUpload(idBackPaths, REQUEST_CODE_ID_BACK);
        }
        // The region picker (request 211) returns a Region parcelable under "region_all". It sets
        // both the displayed text and the ids that submitData sends.
        if(resultCode == RESULT_OK && requestCode==211 && data != null) {
            Region region = (Region) data.getParcelableExtra("region_all");
            tvAddress.setText(AddressFormatter.format(region));
            provinceId = region.province_id;
            cityId = region.city_id;
        }
    }

    /**
     * A single handler dispatches by view id. Submit only proceeds when validateInput passes, and
     * the login shortcut opens a new screen without finishing this one.
     */
    @OnClick({R.id.btn_prev, R.id.btn_submit, R.id.choose_address, R.id.tv_switch}) void click(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                confirmAbandon();
                break;
            case R.id.btn_submit:
                if (validateInput()) {
                    submitData();
                }
                break;
            case R.id.choose_address:
                Intent intent =new Intent(context, RegionSelectCPActivity.class);
                // select_mode 1 is passed to the region picker unchanged, and its result comes
                // back to onActivityResult under request code 211.
                intent.putExtra("select_mode", 1);
                startActivityForResult(intent,211);
                break;
            case R.id.tv_switch:
                Intent intent2 = new Intent(context, LoginActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Sends the fields gathered by readInputs together with the three media ids. It relies on
     * validateInput having just run, because the field values are only refreshed there.
     */
    private void submitData() {
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        progressDialog.show("资料提交中，请稍候...");
        // Both buttons stay disabled while the request is in flight, so a repeated tap cannot send
        // a second submission or abandon the page mid-request.
        btnSubmit.setEnabled(false);
        btnPrev.setEnabled(false);
        apiService.submitMarketData(userId, marketName, provinceId, cityId, detailAddress, marketPhotoMediaId,
                contactName, idNumber, idFrontMediaId, idBackMediaId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override public void onNext(Object value) {
                        handleSubmitResult((WrapReturn)value);
                    }

                    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    public void handleSubmitResult(WrapReturn wr){
                        if(wr!=null){
                            // "000" is the success code here and in uploadMedia. Success opens the
                            // examine result screen and finishes this one, and any other code
                            // shows the server's message.
                            if(wr.resultcode.equals("000")){
                                Intent intent = new Intent(SubmitMarketDataActivity.this, ExamineResultActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtils.show(""+wr.message);
                            }
                        }
                        // The buttons are re-enabled and the dialog closed on every result.
                        // onError does the same, so a failed request leaves the form usable for a
                        // retry.
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                    }

                    @Override public void onError(Throwable e) {
                        btnSubmit.setEnabled(true);
                        btnPrev.setEnabled(true);
                        progressDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Uploads the first compressed file as a multipart part and stores the returned media id in
     * the field picked by requestCode. It runs only from storeCompressed, after compressedFiles is
     * filled.
     */
    private void uploadMedia(final int requestCode){
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        progressDialog.show("照片上传中...");
        // compressedFiles must be non-empty here. With one photo per slot, Luban's output holds
        // that single file.
        File file = compressedFiles.get(0);
        RequestBody mediaBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name "media" and the original file name are what the upload endpoint
        // receives.
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", file.getName(), mediaBody);
        apiService.uploadMedia(userId, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override public void onNext(Object value) {
                        handleMediaResult((WrapMedia)value);
                    }

                    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    public void handleMediaResult(WrapMedia wr){
                        if(wr!=null){
                            if(wr.resultcode.equals("000")){
                                switch (requestCode){
                                    case REQUEST_CODE_MARKET_PHOTO:
                                        marketPhotoMediaId = wr.media_id;
                                        break;
                                    case REQUEST_CODE_ID_FRONT:
                                        idFrontMediaId = wr.media_id;
                                        break;
                                    case REQUEST_CODE_ID_BACK:
                                        idBackMediaId = wr.media_id;
                                        break;
                                    default:
                                        break;
                                }
                            }else {
                                ToastUtils.show("照片上传失败，" + wr.message);
                            }
                        }else {
                            ToastUtils.show("照片上传失败，系统异常");
                        }
                    }

                    @Override public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Compresses the given paths with Luban on an IO thread, then returns to the main thread to
     * store the files and start the upload. For example, one picked photo yields one compressed
     * file, which uploadMedia sends as index 0.
     */
    private void compressAndUpload(List<String> paths, final int requestCode){
        new ArrayList<String>().addAll(paths);
        compressedFiles.clear();
        Flowable.just((Object) paths)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function() {
                    // Luban's synchronous get() does file work, which is why this map runs after
                    // the switch to the IO scheduler.
                    @Override public Object apply(@io.reactivex.annotations.NonNull Object strings) throws Exception {
                        return compressImages((List<String>) strings);
                    }

                    public List<File> compressImages(@io.reactivex.annotations.NonNull List<String> o) throws Exception{
                        return Luban.with(context)
                                .load(o)
                                .get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        storeCompressed((List<File>) o);
                    }
                    public void storeCompressed(@io.reactivex.annotations.NonNull List<File> files) throws Exception {
                        // The list is cleared again because another compressAndUpload call may
                        // have started in between; it is then filled only with this run's output
                        // before the upload reads it.
                        compressedFiles.clear();
                        compressedFiles.addAll(files);
                        uploadMedia(requestCode);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // A compression failure only shows a toast; no upload runs, and the slot's
                    // media id stays null.
                    @Override public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                        ToastUtils.show("照片压缩失败");
                    }
                });
    }

    /**
     * Reads the inputs, then checks them in form order. The first failing rule shows its toast and
     * returns false, so only one message appears per tap.
     */
    private boolean validateInput(){
        readInputs();
        // validate market name
        if(TextUtils.isEmpty(marketName)){
            ToastUtils.show("请输入市场名称");
            return false;
        }
        // A cityId of 0 means no region has been set, either from the server prefill or from the
        // picker.
        if(cityId==0){
            ToastUtils.show("请选择省市区");
            return false;
        }
        // The photo rule fails when the slot is empty, or when it has pending paths but no media
        // id yet. For example, one server photo with no new pick has an empty path list and
        // passes, while a fresh pick whose upload failed has one path and a null id and is
        // rejected.
        if(marketPhotos.size()==0 || (!marketPhotoPaths.isEmpty() && marketPhotoMediaId==null)){
            ToastUtils.show("请上传营业执照");
            return false;
        }
        if(TextUtils.isEmpty(contactName)){
            ToastUtils.show("请输入姓名");
            return false;
        }
        // Names must be 2 to 4 characters. For example, "张三" has length 2 and passes, while a
        // single character fails.
        if(contactName.length()<2||contactName.length()>4){
            ToastUtils.show("请输入正确姓名，长度应为2-4");
            return false;
        }
        // Only characters in the CJK Unified Ideographs range U+4E00–U+9FA5 or the compatibility
        // range U+F900–U+FA2D are accepted, so spaces, Latin letters and digits fail.
        if(!RegexUtils.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$",contactName)){
            ToastUtils.show("请输入正确姓名,姓名应为中文汉字");
            return false;
        }
        if(TextUtils.isEmpty(idNumber)){
            ToastUtils.show("请输入身份证号码");
            return false;
        }
        // Only the length is checked, and only as a minimum: 17 characters fail, while 18 or more
        // pass without any checksum test.
        if(idNumber.length()<18){
            ToastUtils.show("身份证号格式不对或身份证号位数不对");
            return false;
        }
        if(idFrontPhotos.size()==0 || (!idFrontPaths.isEmpty() && idFrontMediaId==null)){
            ToastUtils.show("请上传身份证正面照片");
            return false;
        }
        if(idBackPhotos.size()==0 || (!idBackPaths.isEmpty() && idBackMediaId==null)){
            ToastUtils.show("请上传身份证反面照片");
            return false;
        }
        return true;
    }

    /**
     * Copies the current widget text into the fields submitData sends; phoneNumber is reread from
     * the read-only field set in onCreate.
     */
    private void readInputs(){
        marketName = etMarketName.getText().toString();
        detailAddress = etDetailAddress.getText().toString();
        contactName = etName.getText().toString();
        phoneNumber = etPhoneNumber.getText().toString();
        idNumber = etIDNumber.getText().toString();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view references once the activity is torn down.
        unbinder.unbind();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_submit_market_data;
    }

    @Override protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The system back action is swallowed, so the page is left only through the abandon dialog, a
     * successful submit or the login shortcut.
     */
    @Override public void onBackPressed() {
        //disable back button
    }

    /**
     * Asks before leaving. Confirming finishes the activity without saving any input, and
     * cancelling only closes the dialog.
     */
    private void confirmAbandon(){
        new MaterialDialog.Builder(context)
                .content("确定放弃当前操作")
                .positiveText("放弃")
                .negativeText("点错了")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
