/*
 * Lets the user look up a vehicle model in one of two ways: by typing text into etVin and querying
 * the API, or by picking or shooting one image that is compressed with Luban and uploaded as a
 * multipart part. Both requests run on the io scheduler and deliver on the main thread, and both
 * send the WrapCarModelInfo response to handleCarModelResult. The image path runs through click,
 * the picker's onActivityResult, compressImages and then uploadLicenseImage, which reads what
 * compressImages stored in imageFiles. Each request keeps its Disposable in the inherited
 * disposable field, and loadingDialog is rebuilt for every step.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.bean.VininforCarflow;
import com.welsalin.chezhan.data.model.WrapCarModelInfo;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.ToastUtils;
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
 * 车型查询
 */
public class ToolCarModelActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound
     * views and removes their click listeners.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_carmodel_history)
    TextView tvCarmodelHistory;
    @BindView(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @BindView(R.id.img_creama)
    ImageView imgCreama;

    /**
     * Supplies both the text query (getVinModelInfo) and the image recognition call
     * (recognizeVinModel).
     */
    @Inject
    CzbApi apiService;

    /**
     * Replaced with a new dialog at the start of each query, compression or upload; the callbacks
     * dismiss whichever instance is current when they run.
     */
    private MProgressDialog loadingDialog;

    @Inject
    Gson gson;
    @Inject
    EncryptedPreferences preferences;

    /**
     * Paths returned by the picker; cleared and refilled in onActivityResult, and an upload goes
     * ahead only when it is non-empty.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Compressed files produced by Luban; cleared at the start of compressImages and filled in its
     * consumer, and uploadLicenseImage sends only index 0.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_carmodel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler; the returned Unbinder is kept so
        // onDestroy can undo the binding.
        unbinder = ButterKnife.bind(this);
        // The inherited context field is what the toolbar icon, the intents and Luban use below.
        context = this;

        toolbar.setTitle("车型查询");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Dispatches the three bound views by id: submit checks the input and queries, the camera
     * image opens the picker, and the bottom bar opens the history list.
     */
    @OnClick({R.id.btn_submit, R.id.img_creama, R.id.layout_bottom_bar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Appending an empty string turns the Editable into a String; the text is not
                // trimmed, so only a completely empty field is rejected and any other text is sent
                // as typed.
                String vin = etVin.getText() + "";
                if (TextUtils.isEmpty(vin)) {
                    ToastUtils.showShortToast("请输入车架号");
                    return;
                }
                queryCarModel(vin);
                break;
            case R.id.img_creama: {
                // Opens a single-choice image gallery with a camera tile and compression turned
                // on; the chosen image comes back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)    //图片 最小选择数量
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
            break;
            case R.id.layout_bottom_bar:
                startActivity(new Intent(context, ToolCarModelHistoryActivity.class));
                break;
        }
    }


    /**
     * Shows a progress dialog, runs getVinModelInfo on the io scheduler and handles the result on
     * the main thread; tapping outside the dialog also dismisses it.
     */
    private void queryCarModel(String vin) {
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("查询车型信息...");
        apiService.getVinModelInfo(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapCarModelInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Kept in the inherited disposable field so the subscription can be
                        // disposed elsewhere; each later request overwrites it.
                        ToolCarModelActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull WrapCarModelInfo info) {
                        handleCarModelResult(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // loadingDialog.dismiss() is called from both terminal callbacks but not from
                        // onNext, so the result screen is started before it runs.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Wraps the first compressed file as a multipart part named license_file, sends it to
     * recognizeVinModel and passes the result to the same handleCarModelResult as the text query.
     */
    private void uploadLicenseImage() {
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("查询车型信息...");
        if (imagePaths.size() == 0) {
            ToastUtils.showShortToast("未选择图片");
            return;
        }
        File file = imageFiles.get(0);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's filename is the compressed file's name, not the path the picker returned.
        MultipartBody.Part vehicleLicenseFile = MultipartBody.Part.createFormData("license_file", file.getName(), requestFile);

        apiService.recognizeVinModel(vehicleLicenseFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapCarModelInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        ToolCarModelActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull WrapCarModelInfo info) {
                        handleCarModelResult(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Only result code "000" counts as success: the model list and the flow record are passed as
     * the extras "vininfor_cars" and "vininfor_flow" to the result screen. Any other code shows
     * the server's message, and a null info shows a generic failure toast.
     */
    private void handleCarModelResult(@NonNull WrapCarModelInfo info) {
        if (info != null) {
            if (info.resultcode.equals("000")) {
                ArrayList<VininforCar> vininforCars = info.vininfor_models;
                VininforCarflow vininforCarflow = info.vininfor_flow;
                Intent intent = new Intent(context, ToolCarModelResultActivity.class);
                intent.putParcelableArrayListExtra("vininfor_cars", vininforCars);
                intent.putExtra("vininfor_flow", vininforCarflow);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast("查询失败，" + info.message);
            }
        } else {
            ToastUtils.showShortToast("查询失败，系统异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the picker request; a cancelled pick leaves
        // imagePaths and imageFiles as they were.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                // only the newly selected image is uploaded
                imagePaths.clear();
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : medias) {
                    imagePaths.add(media.getPath());
                }
                // Compression then triggers the upload, so a successful pick leads straight to a
                // recognition request without another tap.
                compressImages(imagePaths);
            }
        }
    }

    /**
     * 图片压缩
     */
    private void compressImages(List<String> imagePathList) {
        ArrayList<String> paths = new ArrayList<>();
        paths.addAll(imagePathList);
        // Cleared before compressing so that imageFiles holds only this round's output when
        // uploadLicenseImage reads index 0.
        imageFiles.clear();
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("图片压缩...");
        // Luban's get() compresses synchronously, so the map runs on the io thread and only the
        // file list is delivered to the main thread.
        Observable.just(imagePathList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(context)
                                .load(list)
                                .get();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        // The compression dialog is dismissed before uploadLicenseImage builds and
                        // shows its own.
                        loadingDialog.dismiss();
                        imageFiles.addAll(files);
                        uploadLicenseImage();
                    }
                });
    }


    private int[] getImageSize(String pathName) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(pathName, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }


    /**
     * Unbinding after super.onDestroy clears the bound views and click listeners so they no longer
     * point at the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
