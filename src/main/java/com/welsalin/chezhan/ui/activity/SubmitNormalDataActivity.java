/*
 * Collects a user's personal data for review (name, ID number, region, street address and front
 * and back ID photos) and submits it. On start it reads the session user, paints the three-step
 * progress indicator from the audit status and prefills the form from the server. Each chosen
 * photo passes through compressAndUpload and then uploadPhoto, which stores the returned media id
 * for its side. validateInput requires those ids before submitData sends the form. Every request
 * builds a new progressDialog and overwrites the shared disposable field with its own.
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
import com.welsalin.chezhan.data.bean.CarPicture;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMedia;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapUserDetail;
import com.welsalin.chezhan.api.CzbApi;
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

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitNormalDataActivity extends BaseActivity {

  /**
   * Request codes given to the photo adapters; onActivityResult and uploadPhoto use them to tell
   * the front photo from the back one, while the region picker uses the separate code 211.
   */
  public static final int FRONT_PHOTO_REQUEST = 12;
  public static final int BACK_PHOTO_REQUEST = 13;
  @Inject
  CzbApi apiService;
  @Inject
  com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
  @Inject
  Gson gson;
  @Inject
  UserManager userSession;
  private com.maning.mndialoglibrary.MProgressDialog progressDialog;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.app_bar)
  AppBarLayout appBar;

  @BindView(R.id.tv_commit)
  TextView tvCommit;
  @BindView(R.id.tv_examine)
  TextView tvExamine;
  @BindView(R.id.tv_pay)
  TextView tvPay;

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.choose_address)
  LinearLayout chooseAddress;
  @BindView(R.id.et_detail_address)
  EditText etDetailAddress;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.id_number_front)
  GridViewForScrollView idNumberFront;
  @BindView(R.id.id_number_back)
  GridViewForScrollView idNumberBack;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.layout_bottom_bar)
  LinearLayout layoutBottomBar;
  @BindView(R.id.et_id_number)
  EditText etIdNumber;
  @BindView(R.id.tv_switch)
  TextView tvSwitch;


  private Unbinder unbinder;

  /**
   * The region ids start at 0, and validateInput treats cityId 0 as no region chosen, so they must
   * be set by the prefill or by the region picker.
   */
  private int provinceId;
  private int cityId;
  private String name;
  private String idNumber;
  private String detailAddress;
  private int userId;

  /**
   * For each side, the pictures list feeds the grid adapter, while the paths list holds only the
   * local files still waiting to be uploaded.
   */
  private ArrayList<CarPicture> frontPictures = new ArrayList<>();
  private ArrayList<String> frontPhotoPaths = new ArrayList<>();
  private PhotoGridAdapter frontAdapter;
  private PhotoGridAdapter backAdapter;
  private ArrayList<CarPicture> backPictures = new ArrayList<>();
  private ArrayList<String> backPhotoPaths = new ArrayList<>();

  private AppComponent component;

  //照片ID
  private String frontMediaId;
  /**
   * frontMediaId and backMediaId hold the server id of each side's uploaded photo; null means no
   * upload has succeeded since the last pick.
   */
  private String backMediaId;
  /**
   * Output of the latest compression; uploadPhoto sends only its first file.
   */
  private ArrayList<File> compressedFiles = new ArrayList<>();


  @Override
  protected int getLayoutId() {
    return R.layout.activity_submit_normal_data;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must happen before initView, which uses the bound views.
    unbinder = ButterKnife.bind(this);
    context = this;

    toolbar.setTitle("");
    // Expects a logged-in session user; its id is sent with every upload and with the submission.
    user = userSession.getUser();
    userId = user.id;
    initView();
  }

  private void initView() {

    // Step indicator reflects the current audit status
    switch (user.audit_status) {
      // Statuses 1 and 2 mark the first two steps done. Status 3, 0 and any other value mark only
      // the first step done. The payment step stays unfinished in every case.
      case 1:
        tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvExamine.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
        break;
      case 2:
        tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvExamine.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
        break;
      case 3:
        tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvExamine.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
        tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
        break;
      case 0:
      default:
        tvCommit.setBackgroundResource(R.drawable.update_data_bg_finished02);
        tvExamine.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
        tvPay.setBackgroundResource(R.drawable.update_data_bg_unfinished02);
    }


    frontAdapter = new PhotoGridAdapter(frontPictures, this, FRONT_PHOTO_REQUEST);
    // One picture per side matches uploadPhoto, which sends a single compressed file.
    frontAdapter.setMaxCount(1);
    idNumberFront.setAdapter(frontAdapter);

    backAdapter = new PhotoGridAdapter(backPictures, this, BACK_PHOTO_REQUEST);
    backAdapter.setMaxCount(1);
    idNumberBack.setAdapter(backAdapter);

    // Called after both adapters exist, because the prefill adds the server photos to them.
    loadUserDetail();
  }

  private void loadUserDetail() {
    // Touching outside closes the dialog, but nothing ties this to the request, which keeps
    // running.
    progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
    progressDialog.show("获取用户信息...");
    apiService.getUserDetail()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.Observer<WrapUserDetail>() {
          @Override
          public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
            disposable = d;
          }

          @Override
          public void onNext(WrapUserDetail userDetail) {
            fillUserDetail(userDetail);
          }

          private void fillUserDetail(WrapUserDetail userDetail) {
            if (userDetail != null) {
              User user = userDetail.user;
              etName.setText(user.contact);
              etIdNumber.setText(user.cedula_no);
              etDetailAddress.setText(user.address);

              // Copying the stored ids lets validateInput pass the region check without reopening
              // the picker.
              provinceId = user.province_id;
              cityId = user.city_id;

              tvAddress.setText(AddressFormatter.format(user.province_name, user.city_name));

              if (!TextUtils.isEmpty(user.cedula_front_photo)) {
                // A server photo enters the grid with id 0 but adds no pending path and sets no
                // media id. For example, a stored front photo gives frontPictures size 1 and an
                // empty frontPhotoPaths, which passes validation even though frontMediaId is null.
                frontPictures.add(new CarPicture(0, user.cedula_front_photo));
                frontAdapter.notifyDataSetChanged();
              }


              if (!TextUtils.isEmpty(user.cedula_back_photo)) {
                backPictures.add(new CarPicture(0, user.cedula_back_photo));
                backAdapter.notifyDataSetChanged();
              }
            }
            progressDialog.dismiss();
          }

          @Override
          public void onError(Throwable e) {
            progressDialog.dismiss();
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // the toast.
            ToastUtils.show(String.valueOf(e.getMessage()));
          }

          @Override
          public void onComplete() {
            progressDialog.dismiss();
          }
        });
  }

  @OnClick({R.id.btn_submit, R.id.choose_address, R.id.tv_switch})
  void click(View v) {
    // All three clickable views arrive here and are told apart by their id.
    switch (v.getId()) {
      case R.id.choose_address:
        Intent intent = new Intent(context, RegionSelectCPActivity.class);
        // Request 211 is handled in onActivityResult, which reads the chosen region from the
        // region_all extra.
        intent.putExtra("select_mode", 1);
        startActivityForResult(intent, 211);
        break;
      case R.id.btn_submit:
        // Submission starts only when every check passes; validateInput shows the reason for the
        // first check that fails.
        if (validateInput()) {
          submitData();
        }

        break;
      case R.id.tv_switch:
        // Opens the login screen without finishing this one.
        startActivity(new Intent(context, LoginActivity.class));
        break;
      default:
    }
  }

  /**
   * Left empty, so the back key does not close this screen.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each picked file is appended both to the grid's list and to the pending paths.
    if (resultCode == RESULT_OK && requestCode == FRONT_PHOTO_REQUEST && data != null) {
      if (data != null) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectList) {
          frontPictures.add(new CarPicture(0, localMedia.getPath()));
          frontPhotoPaths.add(localMedia.getPath());
        }
      }

      // The pending paths are then rebuilt from the adapter's pictures, keeping only those with id
      // 0.
      ArrayList<CarPicture> carPictures = frontAdapter.getPictures();
      if (carPictures != null) {
        frontPhotoPaths.clear();
        for (CarPicture p : carPictures) {
          if (p.id == 0) {
            frontPhotoPaths.add(p.photo);
          }
        }
      }

      // Clearing the id before uploading makes validateInput block submission until the new upload
      // succeeds.
      frontMediaId = null;
      compressAndUpload(frontPhotoPaths, FRONT_PHOTO_REQUEST);
    }

    if (resultCode == RESULT_OK && requestCode == BACK_PHOTO_REQUEST && data != null) {
      if (data != null) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectList) {
          backPictures.add(new CarPicture(0, localMedia.getPath()));
          backPhotoPaths.add(localMedia.getPath());
        }
      }

      ArrayList<CarPicture> carPictures = backAdapter.getPictures();
      if (carPictures != null) {
        backPhotoPaths.clear();
        for (CarPicture p : carPictures) {
          if (p.id == 0) {
            backPhotoPaths.add(p.photo);
          }
        }
      }

      backMediaId = null;
      compressAndUpload(backPhotoPaths, BACK_PHOTO_REQUEST);
    }

    // For a region result, the label and both ids are replaced together; a missing Intent keeps
    // the previous choice.
    if (resultCode == RESULT_OK && requestCode == 211) {
      if (data != null) {
        Region region = data.getParcelableExtra("region_all");
        tvAddress.setText(AddressFormatter.format(region));

        provinceId = region.province_id;
        cityId = region.city_id;
      }
    }
  }

  private void submitData() {
    progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
    progressDialog.show("资料提交中，请稍候...");
    // Disabled so a second tap cannot send the form twice; it is enabled again once a response or
    // an error arrives.
    btnSubmit.setEnabled(false);

    // name, idNumber and detailAddress come from readInputs, which validateInput runs just before
    // this; the photo ids come from the earlier uploads.
    apiService.submitNormalData(userId,
        name,
        idNumber,
        provinceId,
        cityId,
        detailAddress,
        frontMediaId,
        backMediaId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.Observer<WrapReturn>() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            disposable = d;
          }

          @Override
          public void onNext(WrapReturn wr) {
            handleSubmitResult(wr);
          }

          private void handleSubmitResult(WrapReturn wr) {
            if (wr != null) {
              // Result code "000" means the data was accepted: the screen opens the review result
              // and closes. Any other code shows the server's message.
              if (wr.resultcode.equals("000")) {
                Intent intent = new Intent(SubmitNormalDataActivity.this, ExamineResultActivity.class);
                startActivity(intent);
                finish();
              } else {
                // Concatenating with an empty string shows "null" when the server sends no
                // message.
                ToastUtils.show("" + wr.message);
              }
            }
            btnSubmit.setEnabled(true);
            progressDialog.dismiss();
          }

          @Override
          public void onError(Throwable e) {
            btnSubmit.setEnabled(true);
            progressDialog.dismiss();
            ToastUtils.show("提交失败，网络状态不佳或图片太大。" + String.valueOf(e.getMessage()));
          }

          @Override
          public void onComplete() {
            progressDialog.dismiss();
          }
        });
  }

  private void uploadPhoto(int requestCode) {
    progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
    progressDialog.show("照片上传中...");

    // Only the first compressed file is sent; compressAndUpload calls this only after it has
    // filled compressedFiles with a non-empty list.
    File photo = compressedFiles.get(0);

    RequestBody requestFile =
        RequestBody.create(MediaType.parse("multipart/form-data"), photo);
    // The photo goes in the multipart part named media, under its own file name.
    MultipartBody.Part body =
        MultipartBody.Part.createFormData("media", photo.getName(), requestFile);

    apiService.uploadMedia(userId, body)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.Observer<WrapMedia>() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            disposable = d;
          }

          @Override
          public void onNext(WrapMedia media) {
            handleMediaResult(media);
          }

          private void handleMediaResult(WrapMedia media) {
            // The dialog is closed in onComplete or onError, not in this handler.
            if (media != null) {
              if (media.resultcode.equals("000")) {
                // The request code chooses which side receives the returned media id; any other
                // code is ignored.
                switch (requestCode) {
                  case FRONT_PHOTO_REQUEST:
                    frontMediaId = media.media_id;
                    frontAdapter.notifyDataSetChanged();
                    break;
                  case BACK_PHOTO_REQUEST:
                    backMediaId = media.media_id;
                    backAdapter.notifyDataSetChanged();
                    break;

                }
              } else {
                ToastUtils.show("照片上传失败，" + media.message);
              }
            } else {
              ToastUtils.show("照片上传失败，系统异常");
            }
          }

          @Override
          public void onError(Throwable e) {
            progressDialog.dismiss();
            ToastUtils.showError(e.toString());
          }

          @Override
          public void onComplete() {
            progressDialog.dismiss();
          }
        });
  }

  private void compressAndUpload(List<String> paths, int requestCode) {

    ArrayList<String> filePaths = new ArrayList<>();
    filePaths.addAll(paths);

    // Emptied before compressing, so a failed compression leaves no file from an earlier pick.
    compressedFiles.clear();
    Flowable.<List<String>>just(paths)
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .map(new io.reactivex.functions.Function<List<String>, List<File>>() {
          @Override
          public List<File> apply(@io.reactivex.annotations.NonNull List<String> filePaths) throws Exception {
            List<File> list = top.zibin.luban.Luban.with(context)
                .load(filePaths)
                .get();
            return list;
          }
        })
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<List<File>>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull List<File> list) throws Exception {
            // An empty result stops before uploadPhoto, which reads index 0 of compressedFiles.
            if (list == null || list.isEmpty()) {
              ToastUtils.show("照片压缩失败");
              return;
            }
            compressedFiles.clear();
            compressedFiles.addAll(list);
            uploadPhoto(requestCode);
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
            ToastUtils.show("照片压缩失败");
          }
        });


  }

  private boolean validateInput() {
    readInputs();
    if (TextUtils.isEmpty(name)) {
      ToastUtils.show("请输入姓名");
      return false;
    }
    // The name must be 2 to 4 characters long, and each character must fall in the pattern's two
    // Unicode ranges. For example, a 3-character name passes the length test and a 5-character
    // name fails it.
    if (name.length() < 2 || name.length() > 4) {
      ToastUtils.show("请输入正确姓名，长度应为2-4");
      return false;
    }
    if (!RegexUtils.matches("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$", name)) {
      ToastUtils.show("请输入正确姓名,姓名应为中文汉字");
      return false;
    }
    if (TextUtils.isEmpty(idNumber)) {
      ToastUtils.show("请输入身份证号码");
      return false;
    }
    // Only the length is checked here: a 15-character number is rejected, and any entry of 18 or
    // more characters passes.
    if (idNumber.length() < 18) {
      ToastUtils.show("身份证号格式不对或身份证号位数不对");
      return false;
    }

    // cityId 0 is the starting value, so it stands for no region chosen.
    if (cityId == 0) {
      ToastUtils.show("请选择省市区");
      return false;
    }

    // A picked photo also needs the media id of its upload.
    if (frontPictures.size() == 0 || (!frontPhotoPaths.isEmpty() && frontMediaId == null)) {
      ToastUtils.show("请上传身份证正面照片");
      return false;
    }

    // The back photo follows the same rule as the front one: a new pick leaves a pending path, and
    // the check fails until the upload stores backMediaId.
    if (backPictures.size() == 0 || (!backPhotoPaths.isEmpty() && backMediaId == null)) {
      ToastUtils.show("请上传身份证反面照片");
      return false;
    }
    return true;
  }

  private void readInputs() {
    // Copies the three text fields into the fields that submitData sends; the region ids and photo
    // ids are kept current elsewhere.
    name = etName.getText().toString();
    detailAddress = etDetailAddress.getText().toString();
    idNumber = etIdNumber.getText().toString();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the bound views after the base class teardown.
    unbinder.unbind();
  }

  private void showAbandonDialog() {
    // Confirmation dialog: the positive button finishes the activity, and the negative button only
    // closes the dialog.
    com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);

    builder.content("确定放弃当前操作")
        .positiveText("放弃")
        .negativeText("点错了")
        .positiveColorRes(R.color.primary)
        .negativeColorRes(R.color.grey8)
        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction which) {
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
}
