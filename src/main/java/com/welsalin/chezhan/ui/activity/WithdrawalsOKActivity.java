/*
 * Shows the screen that follows an accepted withdrawal request, with a back arrow and a text
 * holding a support number and a phone icon. Tapping the text asks for the call permission. If the
 * permission is already held, it dials directly.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.util.PermissionUtils;

/**
 * @Description: 提现申请完成界面
 */
public class WithdrawalsOKActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.app_bar)
  AppBarLayout appBar;
  @BindView(R.id.tv_call)
  TextView tvCall;

  private Unbinder unbinder;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdrawals_ok;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
    context = this;
    toolbar.setTitle("提现申请完成");
    toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    // The img src is the drawable's resource id as a decimal string, which imageGetter turns back
    // into an int.
    String html = String.format("您的提现申请已经成功提交，1-3个工作日打款到你的支付宝账户，如有疑问，请拨打客服电话:<font color='red'>%s</font> <img src='%s'/>", "0000-55550100", R.drawable.tel);
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
      @Override
      public Drawable getDrawable(String source) {
        // Only numeric sources parse, and the single img tag built above always uses one.
        int id = Integer.parseInt(source);
        Drawable drawable = getResources().getDrawable(id);
        // Without bounds the drawable would have no size in the text; here it is fixed at 56 by 56
        // pixels whatever the screen density.
        drawable.setBounds(0, 0, 56, 56);
        return drawable;
      }
    };
    tvCall.setText(Html.fromHtml(html, imageGetter, null));

  }

  @OnClick(R.id.tv_call)
  void click(View v) {
    switch (v.getId()) {
      case R.id.tv_call:
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission, which is
        // requested just before; the call starts once it is granted.
        PermissionUtils.requestPermission(this, "CALL_PHONE");
        // The permission is checked right after the request, in the same tap, so the call starts
        // on this tap only if the permission was already held.
        if (!TextUtils.isEmpty("0000-55550101")
            && checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
            == android.content.pm.PackageManager.PERMISSION_GRANTED) {
          startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-55550100")));
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // super.onDestroy runs before unbind, so the view fields are still set while it runs.
    super.onDestroy();
    unbinder.unbind();
  }
}
