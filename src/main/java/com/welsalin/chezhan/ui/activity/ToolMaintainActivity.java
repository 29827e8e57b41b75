/*
 * Looks up a vehicle's maintenance records in two ways: the user types a VIN and submits, or picks
 * one image, which is compressed and uploaded for recognition. Both paths call the injected
 * CzbApi. On result code "000" each opens ToolMaintainResultActivity with the returned order under
 * the "vorder" extra. For a typed VIN, the codes "101", "102" and "103" ask for a plate number, an
 * engine number or both, then query again with the same VIN. The image path runs click, then
 * onActivityResult, then compressImages, then uploadLicense. selectedImagePaths and
 * compressedFiles carry data between those steps.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Flowable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.VininforOrder;
import com.welsalin.chezhan.data.model.WrapVininforOrder;
import com.welsalin.chezhan.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ToolMaintainActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.img_creama)
    ImageView imgCreama;
    @BindView(R.id.tv_maintain_history)
    TextView tvMaintainHistory;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;

    /**
     * These three fields are filled by activityComponent.inject(this) in inject(). vinService is
     * the API that both queries go through.
     */
    @Inject
    CzbApi vinService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    private Unbinder unbinder;
    /**
     * queryVehicle, uploadLicense and compressImages each replace this with a new dialog. The
     * callbacks then dismiss whichever dialog was built most recently.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    /**
     * Paths from the latest picker result. onActivityResult clears and refills this list before
     * compression starts.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Luban output for selectedImagePaths. compressImages fills it, and uploadLicense sends only
     * its first entry.
     */
    private ArrayList<File> compressedFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_maintain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the Unbinder so that onDestroy can null the bound view fields and remove their
        // click listeners.
        unbinder = ButterKnife.bind(this);
        // context is used inside the anonymous observers and dialog callbacks below, where this
        // would refer to the anonymous class instead of the activity.
        this.context = this;
        toolbar.setTitle("维保查询");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this.context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.img_creama, R.id.layout_bottom_bar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Appending "" turns the Editable into a String. An empty field gives "", which is
                // rejected below. Input made only of spaces is not rejected and is sent as typed.
                String vin = etVin.getText() + "";
                if (TextUtils.isEmpty(vin)) {
                    ToastUtils.showShortToast("请输入车架号");
                    return;
                }
                // The first attempt sends only the VIN. Plate and engine number stay null until
                // the server's result code asks for them.
                queryVehicle(vin, null, null);
                break;
            case R.id.img_creama:
                // Opens a single-selection gallery that also offers the camera. The chosen image
                // comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)//单选
                    .previewImage(true)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片选择/预览页缩放效果是否开启
                    .compress(true)// 是否压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.layout_bottom_bar:
                startActivity(new Intent(this, ToolMaintainHistoryActivity.class));
                break;
        }
    }

    /**
     * Each call shows a new progress dialog and runs getVinInfo on the io scheduler. Callbacks are
     * delivered on the main thread, and the dialog is dismissed on either onError or onComplete.
     */
    private void queryVehicle(String vin, String licenseNo, String engineNo) {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
            .isCanceledOnTouchOutside(true)
            .build();
        loadingDialog.show("查询维保信息...");
        vinService.getVinInfo(vin, licenseNo, engineNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<WrapVininforOrder>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    // Keeps the subscription in the inherited disposable field. A later call
                    // overwrites it with the newest one.
                    disposable = d;
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull WrapVininforOrder value) {
                    // onNext runs before onComplete dismisses the progress dialog. Any follow-up
                    // input dialog therefore opens while the progress dialog is still showing.
                    handleResult(value);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    loadingDialog.dismiss();
                    // Shows the exception's raw toString text, which includes its class name, to
                    // the user.
                    ToastUtils.showLongToast(e.toString());
                }

                @Override
                public void onComplete() {
                    loadingDialog.dismiss();
                }

                private void handleResult(@io.reactivex.annotations.NonNull WrapVininforOrder maintainInfo) {
                    if (maintainInfo != null) {
                        // Result codes: "000" opens the result screen, "101" asks for a plate
                        // number, "102" asks for an engine number, "103" asks for both, and
                        // anything else shows the server message. Example: a VIN query returns
                        // "101", the user types a plate, and queryVehicle(vin, plate, null) runs
                        // again; that query can itself return any of these codes.
                        switch (maintainInfo.resultcode) {
                            case "000":
                                Intent intent = new Intent(context, ToolMaintainResultActivity.class);
                                intent.putExtra("vorder", maintainInfo.vininfor_order);
                                startActivity(intent);
                                break;
                            case "101":
                                new MaterialDialog.Builder(context)
                                    .content("请补充输入车牌号")
                                    .positiveColorRes(R.color.primary)
                                    .negativeColorRes(R.color.grey8)
                                    .input("车牌号", null, new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                            // Uses the same vin parameter as the enclosing call.
                                            // The engine number is sent as null even if an earlier
                                            // attempt supplied one.
                                            queryVehicle(vin, input.toString(), null);
                                        }
                                    })
                                    .show();
                                break;
                            case "102":
                                new MaterialDialog.Builder(context)
                                    .content("请补充输入发动机号")
                                    .positiveColorRes(R.color.primary)
                                    .negativeColorRes(R.color.grey8)
                                    .input("发动机号", null, new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                            queryVehicle(vin, null, input.toString());
                                        }
                                    })
                                    .show();
                                break;
                            case "103":
                                // This dialog's custom layout supplies both inputs and its own
                                // confirm button at btn_yes1. The dialog closes only after that
                                // button launches a new query.
                                MaterialDialog dialog =  new MaterialDialog.Builder(context)
                                    .positiveColorRes(R.color.primary)
                                    .negativeColorRes(R.color.grey8)
                                    .customView(R.layout.view_toolmaintain_dialog, true)
                                    .show();
                                View view = dialog.getCustomView();
                                final EditText licenseNoEdit = (EditText) view.findViewById(R.id.edt_license_no);
                                final EditText engineNoEdit = (EditText) view.findViewById(R.id.edt_engine_no);
                                TextView btnYes = (TextView) view.findViewById(R.id.btn_yes1);
                                btnYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both fields must be non-empty. If either is empty, a
                                        // toast is shown and the dialog stays open for correction.
                                        if (TextUtils.isEmpty(licenseNoEdit.getText().toString())) {
                                            ToastUtils.showLongToast("车牌号不能为空");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(engineNoEdit.getText().toString())) {
                                            ToastUtils.showLongToast("发动机号不能为空");
                                            return;
                                        }
                                        queryVehicle(vin, licenseNoEdit.getText().toString(), engineNoEdit.getText().toString());
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            default:
                                // Any code not listed above, including unknown ones, shows the
                                // server's message after a fixed prefix.
                                ToastUtils.showLongToast("查询失败，" + maintainInfo.message);
                        }
                    } else {
                        ToastUtils.showShortToast("查询失败，系统异常");
                    }
                }
            });
    }

    /**
     * Sends the first compressed file to recognizeVinInfo as the multipart part "license_file". It
     * is called from compressImages after compression has filled compressedFiles.
     */
    private void uploadLicense() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
            .isCanceledOnTouchOutside(true)
            .build();
        loadingDialog.show("查询维保信息...");
        // With no selected path there is nothing to upload, so the request is not sent.
        if (selectedImagePaths.size() == 0) {
            ToastUtils.showShortToast("未选择图片");
            return;
        }
        File licenseFile = compressedFiles.get(0);
        // The part carries the file's bytes under the file's own name, with a multipart/form-data
        // media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), licenseFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("license_file", licenseFile.getName(), requestFile);
        vinService.recognizeVinInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<WrapVininforOrder>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull WrapVininforOrder value) {
                    handleResult(value);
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

                private void handleResult(@io.reactivex.annotations.NonNull WrapVininforOrder maintainInfo) {
                    if (maintainInfo != null) {
                        // Unlike queryVehicle, only "000" counts as success here. Every other
                        // code, including "101" to "103", ends in a toast with the server message,
                        // because there is no typed VIN to re-query with.
                        if (maintainInfo.resultcode.equals("000")) {
                            VininforOrder maintainResult = maintainInfo.vininfor_order;
                            Intent intent = new Intent(context, ToolMaintainResultActivity.class);
                            intent.putExtra("vorder", maintainResult);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("查询失败，" + maintainInfo.message);
                        }
                    } else {
                        ToastUtils.showShortToast("查询失败，系统异常");
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It nulls the view fields and removes the three click
        // listeners set up by the binding.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so the previous selection and compressed files
        // are left as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (data == null) return;
                    selectedImagePaths.clear();
                    // Replaces the previous selection. In single-selection mode this normally adds
                    // one path.
                    for(LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                        selectedImagePaths.add(media.getPath());
                    }
                    compressImages(selectedImagePaths);
                    break;
            }
        }
    }

    /**
     * Compresses the given paths with Luban off the main thread. Back on the main thread, it
     * stores the files and starts the upload.
     */
    private void compressImages(List<String> photos) {
        List<Object> photoList = new ArrayList<>();
        photoList.addAll(photos);
        compressedFiles.clear();
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
            .isCanceledOnTouchOutside(true)
            .build();
        loadingDialog.show("图片压缩...");
        // just emits the whole list once. The first observeOn moves the map onto the io scheduler,
        // so Luban's blocking get() does not run on the main thread.
        Flowable.just(photos)
            .observeOn(Schedulers.io())
            .map(new Function<List<String>, List<File>>() {
                @Override
                public List<File> apply(@io.reactivex.annotations.NonNull List<String> photos) throws Exception {
                    return Luban.with(context).load(photos).get();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<File>>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull List<File> fileList) throws Exception {
                    // Closes the compression dialog before uploadLicense builds and shows its own.
                    loadingDialog.dismiss();
                    compressedFiles.addAll(fileList);
                    uploadLicense();
                }
            });
    }
}
