/*
 * Links ToolViolationCarAddActivity's toolbar, region label and three text fields to views under a
 * root. It also sends clicks from the region row, submit button and camera image to the activity's
 * single click method. The three clickable views are kept in fields so unbind can detach their
 * listeners after nulling the activity's fields. unbind works once and throws if repeated.
 */
package com.welsalin.chezhan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class ToolViolationCarAddActivity_ViewBinding implements Unbinder {
  private ToolViolationCarAddActivity target;

  /**
   * These three views have no matching activity field; they are held only so their listeners can
   * be removed.
   */
  private View viewLayoutRegion;

  private View viewBtnSubmit;

  private View viewImgCreama;

  @UiThread
  public ToolViolationCarAddActivity_ViewBinding(ToolViolationCarAddActivity target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolViolationCarAddActivity_ViewBinding(final ToolViolationCarAddActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // layout_region is bound only for its click, so no cast or field write follows.
    view = Utils.findRequiredView(source, R.id.layout_region, "method 'click'");
    viewLayoutRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same click method, which tells them apart by view id.
        target.click(p0);
      }
    });
    // Each required lookup throws if the id is absent or the view has another type.
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etLicenseNo = Utils.findRequiredViewAsType(source, R.id.et_license_no, "field 'etLicenseNo'", EditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_engine_no, "field 'etEngineNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_creama, "method 'click'");
    viewImgCreama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolViolationCarAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.tvRegion = null;
    target.etLicenseNo = null;
    target.etVin = null;
    target.etEngineNo = null;

    viewLayoutRegion.setOnClickListener(null);
    viewLayoutRegion = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgCreama.setOnClickListener(null);
    viewImgCreama = null;
  }
}
