/*
 * Binds ForgetPasswordActivity's views to its fields by id and sends clicks on the CheckView,
 * send-SMS and submit views to its click method. Every view must be in the layout with the
 * expected type, or binding fails and the error names the field. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.CheckView;
import com.welsalin.chezhan.view.widget.CountDownButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that to detect a second call.
   */
  private ForgetPasswordActivity target;

  /**
   * These three view references are kept only so unbind can remove the click listeners it set.
   */
  private View checkViewRef;
  private View sendSmsRef;
  private View submitRef;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.etValidateCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etValidateCode'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.checkView, "field 'checkView' and method 'click'");
    target.checkView = Utils.castView(view, R.id.checkView, "field 'checkView'", CheckView.class);
    checkViewRef = view;
    // The debouncing listener ignores a click that arrives right after another bound click, so a
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mCountDownButton' and method 'click'");
    target.mCountDownButton = Utils.castView(view, R.id.btn_send_sms, "field 'mCountDownButton'", CountDownButton.class);
    sendSmsRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
    target.etSmscode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSmscode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCpassword = Utils.findRequiredViewAsType(source, R.id.et_cpassword, "field 'etCpassword'", EditText.class);
  }

  /**
   * Throws when called twice, because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvText = null;
    target.etValidateCode = null;
    target.checkView = null;
    target.text2 = null;
    target.etMobile = null;
    target.mCountDownButton = null;
    target.btnSubmit = null;
    target.etLogin = null;
    target.etSmscode = null;
    target.etPassword = null;
    target.etCpassword = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    checkViewRef.setOnClickListener(null);
    checkViewRef = null;
    sendSmsRef.setOnClickListener(null);
    sendSmsRef = null;
    submitRef.setOnClickListener(null);
    submitRef = null;
  }
}
