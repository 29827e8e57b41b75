/*
 * Wires RegisterAccountActivity's annotated view fields to views in its layout. It also routes
 * clicks on the captcha view, the send-SMS button and the submit button to the activity's click
 * method. The constructor looks up each view by id, failing if one is missing or has the wrong
 * type, and keeps the three clickable views so unbind can detach their listeners. unbind nulls
 * every field it set and may be called only once per binding.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.view.widget.CheckView;
import com.welsalin.chezhan.view.widget.CountDownButton;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the binding as already released.
   */
  private RegisterAccountActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners set on them.
   */
  private View checkViewView;

  private View sendSmsView;

  private View submitView;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCPassword = Utils.findRequiredViewAsType(source, R.id.et_cpassword, "field 'etCPassword'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etCode'", EditText.class);
    target.imgCheckCode = Utils.findRequiredViewAsType(source, R.id.img_check_code, "field 'imgCheckCode'", ImageView.class);
    // One view backs both a field and the click method, so it is found once without a type, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.checkView, "field 'checkView' and method 'click'");
    target.checkView = Utils.castView(view, R.id.checkView, "field 'checkView'", CheckView.class);
    checkViewView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.etSMSCode = Utils.findRequiredViewAsType(source, R.id.et_smscode, "field 'etSMSCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mCountDownButton' and method 'click'");
    target.mCountDownButton = Utils.castView(view, R.id.btn_send_sms, "field 'mCountDownButton'", CountDownButton.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // A second call throws here instead of failing on the view references that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.etLogin = null;
    target.etPassword = null;
    target.etCPassword = null;
    target.etMobile = null;
    target.etCode = null;
    target.imgCheckCode = null;
    target.checkView = null;
    target.etSMSCode = null;
    target.mCountDownButton = null;
    target.btnSubmit = null;

    // Detaching the listeners stops these views from referring back to the activity through the
    // click callbacks.
    checkViewView.setOnClickListener(null);
    checkViewView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
