/*
 * Adds a car for violation lookup in one of two ways. The user either picks a region and types the
 * plate, VIN and engine number, or picks one licence photo that is compressed and uploaded for
 * recognition. Both requests run on the io scheduler and report to a ViolationObserver on the main
 * thread. On success the observer opens ToolViolationCarResultActivity for the new car and closes
 * this screen. The region comes back from RegionSelectActivity and the photo from PictureSelector,
 * both through onActivityResult.
 */
package com.welsalin.chezhan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.model.WrapViolation;
import com.welsalin.chezhan.util.AddressFormatter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.mndialoglibrary.MProgressDialog;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 添加违章查询车辆: 手动输入, 或拍行驶证识别
 */
public class ToolViolationCarAddActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_license_no)
    EditText etLicenseNo;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.et_engine_no)
    EditText etEngineNo;

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userSession;

    /**
     * Rebuilt for every request. The observer dismisses whichever dialog was created last.
     */
    private MProgressDialog loadingDialog;
    /**
     * Both stay 0 until a region is chosen. Submit treats a provinceId of 0 as no region, and
     * cityId is sent as it stands.
     */
    private int provinceId, cityId;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_violation_car_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the toolbar setup, since bind is what fills the toolbar field.
        unbinder = ButterKnife.bind(this);
        context = this;

        toolbar.setTitle("添加车辆");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.layout_region, R.id.btn_submit, R.id.img_creama})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_region:
                Intent intent = new Intent(context, RegionSelectActivity.class);
                intent.putExtra("select_mode", 1);
                // Request code 211 is matched in onActivityResult to read the chosen region.
                startActivityForResult(intent, 211);
                break;
            case R.id.btn_submit:
                // Appending "" turns each Editable into a plain String snapshot of the text.
                String licenseNo = etLicenseNo.getText() + "";
                String vin = etVin.getText() + "";
                String engineNo = etEngineNo.getText() + "";
                // Checks run in the order region, plate, VIN, engine number; the first failure
                // shows a toast and stops. TextUtils.isEmpty only rejects empty text, so a field
                // of spaces passes.
                if (provinceId == 0) {
                    ToastUtils.showShortToast("请选择车辆所在地区");
                    return;
                }
                if (TextUtils.isEmpty(licenseNo)) {
                    ToastUtils.showShortToast("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(vin)) {
                    ToastUtils.showShortToast("请输入车架号");
                    return;
                }
                if (TextUtils.isEmpty(engineNo)) {
                    ToastUtils.showShortToast("请输入发动机号");
                    return;
                }
                addCar(licenseNo, vin, engineNo);
                break;
            case R.id.img_creama:
                // The licence photo comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)
                        .isZoomAnim(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    private void addCar(String licenseNo, String vin, String engineNo) {
        // Tapping outside can close this dialog, but nothing here ties that to the request, which
        // keeps running.
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("添加车辆...");
        // subscribeOn puts the network call on the io scheduler. observeOn moves the observer's
        // callbacks to the main thread, where they may touch views and start activities.
        apiService.addViolationSearchCar(provinceId, cityId, licenseNo, vin, engineNo, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViolationObserver());
    }

    /**
     * Uploads the compressed licence photo under the form field "license_file".
     */
    private void uploadLicenseImage(File file) {
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("识别行驶证...");
        // The file body is sent with media type multipart/form-data and the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part licenseFile = MultipartBody.Part.createFormData("license_file", file.getName(), requestFile);
        apiService.recognizeViolationSearchCar(licenseFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViolationObserver());
    }

    /**
     * Shared by manual entry and the licence photo: "000" opens the violations of the added car.
     */
    private class ViolationObserver implements Observer<WrapViolation> {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // The subscription goes into the disposable field inherited from BaseActivity; each
            // new request overwrites it.
            disposable = d;
        }

        @Override
        public void onNext(@NonNull WrapViolation wrapViolation) {
            // On "000" the response carries violation_car, whose id and plate are passed on to the
            // results screen.
            if (wrapViolation.resultcode.equals("000")) {
                Intent intent = new Intent(context, ToolViolationCarResultActivity.class);
                intent.putExtra("car_id", wrapViolation.violation_car.id);
                intent.putExtra("car_license_no", wrapViolation.violation_car.license_no);
                startActivity(intent);
                // Finishing means that going back from the results screen skips this form.
                finish();
            } else {
                // The dialog is not closed here; onComplete does that after onNext returns.
                ToastUtils.showShortToast("添加失败，" + wrapViolation.message);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // RxJava ends a stream with either onError or onComplete, so each request dismisses
            // the dialog once through one of them.
            loadingDialog.dismiss();
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            ToastUtils.showShortToast(String.valueOf(e.getMessage()));
        }

        @Override
        public void onComplete() {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result checks are independent; each request code selects its own branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 211 && data != null) {
            Region region = data.getParcelableExtra("region_all");
            tvRegion.setText(AddressFormatter.format(region));
            // addCar later sends these ids, and a non-zero provinceId lets submit pass its first
            // check.
            provinceId = region.province_id;
            cityId = region.city_id;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<String> paths = new ArrayList<>();
            // The picker was set to a minimum and maximum of one image, so one path is collected
            // here.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                paths.add(media.getPath());
            }
            compressImages(paths);
        }
    }

    /**
     * 图片压缩; Luban compresses synchronously, so it runs on the io scheduler.
     */
    private void compressImages(List<String> paths) {
        // Observable.just emits the whole path list once. Because of subscribeOn, the map then
        // runs on the io scheduler.
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // get() compresses in the calling thread and returns the resulting files.
                        return Luban.with(context).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        // Only the first compressed file is uploaded; with one path picked, that
                        // is the licence photo.
                        uploadLicenseImage(files.get(0));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views once the activity is destroyed.
        unbinder.unbind();
    }
}
