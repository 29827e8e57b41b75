/*
 * Binds the views of a MineFragment layout to the fragment's fields with ButterKnife, and routes
 * clicks from nine row layouts to the fragment's single click(View) method. The constructor looks
 * up each required view by id and casts it to its field's type. For each clickable row it also
 * keeps the View in a private field and installs a debouncing listener. unbind nulls the
 * fragment's fields and detaches those listeners, so a binding is built once and can be unbound
 * only once.
 */
package com.welsalin.chezhan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalin.chezhan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, the binding counts as cleared.
   */
  private MineFragment target;

  /**
   * The clickable rows are kept here as well as in the fragment, so unbind can still remove their
   * listeners after it has nulled the fragment's fields.
   */
  private View accountsView;

  private View balancesView;

  private View offersView;

  private View ordersView;

  private View helpsView;

  private View aboutView;

  private View settingsView;

  private View ratingsView;

  private View groupsView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This single temporary is reused for every clickable row: the row is found, cast into the
    // fragment field, remembered in its own field, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView; the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The description names both the field and the click method because this one view serves both;
    // a missing view aborts construction here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.layout_mine_accounts, "field 'layoutMineAccounts' and method 'click'");
    target.layoutMineAccounts = Utils.castView(view, R.id.layout_mine_accounts, "field 'layoutMineAccounts'", LinearLayout.class);
    accountsView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled on the main thread. The tapped view is passed on, so the shared click handler can
    // tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvBalances is bound as a plain field without a listener; only the layout_mine_* rows receive
    // click handling.
    target.tvBalances = Utils.findRequiredViewAsType(source, R.id.tv_balances, "field 'tvBalances'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_balances, "field 'layoutMineBalances' and method 'click'");
    target.layoutMineBalances = Utils.castView(view, R.id.layout_mine_balances, "field 'layoutMineBalances'", LinearLayout.class);
    balancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_offers, "field 'layoutMineOffers' and method 'click'");
    target.layoutMineOffers = Utils.castView(view, R.id.layout_mine_offers, "field 'layoutMineOffers'", LinearLayout.class);
    offersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_orders, "field 'layoutMineOrders' and method 'click'");
    target.layoutMineOrders = Utils.castView(view, R.id.layout_mine_orders, "field 'layoutMineOrders'", LinearLayout.class);
    ordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_helps, "field 'layoutMineHelps' and method 'click'");
    target.layoutMineHelps = Utils.castView(view, R.id.layout_mine_helps, "field 'layoutMineHelps'", LinearLayout.class);
    helpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_about, "field 'layoutMineAbout' and method 'click'");
    target.layoutMineAbout = Utils.castView(view, R.id.layout_mine_about, "field 'layoutMineAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_settings, "field 'layoutMineSettings' and method 'click'");
    target.layoutMineSettings = Utils.castView(view, R.id.layout_mine_settings, "field 'layoutMineSettings'", LinearLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_ratings, "field 'layoutMineRatings' and method 'click'");
    target.layoutMineRatings = Utils.castView(view, R.id.layout_mine_ratings, "field 'layoutMineRatings'", LinearLayout.class);
    ratingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_groups, "field 'layoutMineGroups' and method 'click'");
    target.layoutMineGroups = Utils.castView(view, R.id.layout_mine_groups, "field 'layoutMineGroups'", LinearLayout.class);
    groupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A missing id at any point throws, leaving the fields bound before it already set on the
    // fragment.
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of quietly succeeding, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the already-cleared check holds even if a later
    // line throws.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment itself may live on.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.layoutMineAccounts = null;
    target.tvBalances = null;
    target.layoutMineBalances = null;
    target.layoutMineOffers = null;
    target.layoutMineOrders = null;
    target.layoutMineHelps = null;
    target.layoutMineAbout = null;
    target.layoutMineSettings = null;
    target.layoutMineRatings = null;
    target.layoutMineGroups = null;
    target.tvUserType = null;

    // Listeners are removed from the saved row views so the anonymous listeners, which reference
    // the fragment, are no longer held by those views.
    accountsView.setOnClickListener(null);
    accountsView = null;
    balancesView.setOnClickListener(null);
    balancesView = null;
    offersView.setOnClickListener(null);
    offersView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
    helpsView.setOnClickListener(null);
    helpsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    ratingsView.setOnClickListener(null);
    ratingsView = null;
    groupsView.setOnClickListener(null);
    groupsView = null;
  }
}
