/*
 * Declares one inject overload for each screen and fragment class that receives injected fields,
 * plus an accessor for the leak watcher. CheZhanApp.onCreate builds the Dagger component once and
 * stores it typed as this interface. BaseActivity.onCreate sets the layout and then passes that
 * instance to the subclass's inject(ActivityComponent), and BaseFragment.getComponent hands the
 * same instance to fragments. Java picks an overload by the compile-time type of the argument, so
 * component.inject(this) inside a listed class resolves to that class's own overload. A class with
 * no overload here and no listed supertype cannot make that call at all.
 */
package com.welsalin.chezhan;

import com.welsalin.chezhan.ui.activity.AboutActivity;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectCPActivity;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivity;
import com.welsalin.chezhan.ui.activity.ChooseCarTypeActivity;
import com.welsalin.chezhan.ui.activity.CreateGestureActivity;
import com.welsalin.chezhan.ui.activity.DepositflowDetailActivity;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.ForgetPasswordActivity;
import com.welsalin.chezhan.ui.activity.GroupSelectActivity;
import com.welsalin.chezhan.ui.activity.IntroActivity;
import com.welsalin.chezhan.ui.activity.LockScreenGestureActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.MiddleActivity;
import com.welsalin.chezhan.ui.activity.MyBalancesActivity;
import com.welsalin.chezhan.ui.activity.MyGroupsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferDetailsActivity;
import com.welsalin.chezhan.ui.activity.MyOffersActivity;
import com.welsalin.chezhan.ui.activity.OfferActivity;
import com.welsalin.chezhan.ui.activity.OrderCancelActivity;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.OrdersActivity;
import com.welsalin.chezhan.ui.activity.PersonalInfoActivity;
import com.welsalin.chezhan.ui.activity.PublishCarStep1Activity;
import com.welsalin.chezhan.ui.activity.PublishCarStep2Activity;
import com.welsalin.chezhan.ui.activity.RechargeActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivity;
import com.welsalin.chezhan.ui.activity.RegisterAccountActivity;
import com.welsalin.chezhan.ui.activity.SeePriceActivity;
import com.welsalin.chezhan.ui.activity.SettingActivity;
import com.welsalin.chezhan.ui.activity.SplashActivity;
import com.welsalin.chezhan.ui.activity.SubmitAllianceDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitMarketDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitNormalDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitShopDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitUnionMoneyActivity;
import com.welsalin.chezhan.ui.activity.SysMessageActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelResultActivity;
import com.welsalin.chezhan.ui.activity.ToolCarPriceActivity;
import com.welsalin.chezhan.ui.activity.ToolCarPriceResultActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainMoneyActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainResultActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarAddActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarListActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarResultActivity;
import com.welsalin.chezhan.ui.activity.ToolsActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivity;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalHistoryActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalsActivity;
import com.welsalin.chezhan.ui.activity.WithdrawalsOKActivity;
import com.welsalin.chezhan.ui.fragment.BidFragment;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;
import com.welsalin.chezhan.ui.fragment.HallFragment;
import com.welsalin.chezhan.ui.fragment.HomeFragment;
import com.welsalin.chezhan.ui.fragment.MineFragment;
import com.welsalin.chezhan.ui.fragment.NavigationBrandFragment;
import com.welsalin.chezhan.ui.fragment.NavigationFragment;
import com.welsalin.chezhan.ui.fragment.NavigationProvinceFragment;
import com.welsalin.chezhan.ui.fragment.OrderFragment;
import com.squareup.leakcanary.RefWatcher;

/**
 * 注入组件: 每个页面在 inject(ActivityComponent) 中调用 component.inject(this)
 */
public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(AboutActivity activity);

    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(WebActivity activity);

    void inject(CreateGestureActivity activity);

    void inject(ToolMaintainActivity activity);

    void inject(ToolCarModelActivity activity);

    void inject(ToolCarPriceActivity activity);

    void inject(ToolsActivity activity);

    void inject(OrdersActivity activity);

    /**
     * The members injector for this screen puts the API instance in a field named depositService,
     * not apiService.
     */
    void inject(MyBalancesActivity activity);

    void inject(MyOffersActivity activity);

    void inject(SettingActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(RechargeActivity activity);

    void inject(PublishCarStep1Activity activity);

    void inject(PublishCarStep2Activity activity);

    void inject(ChooseCarTypeActivity activity);

    void inject(EvaluationCarDetailsActivity activity);

    void inject(CarDetailsActivity activity);

    void inject(MyOfferCarDetailsActivity activity);

    void inject(SysMessageActivity activity);

    void inject(PersonalInfoActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(SeePriceActivity activity);

    void inject(IntroActivity activity);

    void inject(OfferActivity activity);

    void inject(RegionSelectActivity activity);

    void inject(CarModelSelectActivity activity);

    void inject(ToolViolationCarListActivity activity);

    void inject(ToolViolationCarAddActivity activity);

    void inject(ToolViolationCarResultActivity activity);

    void inject(ToolCarModelResultActivity activity);

    void inject(ToolCarModelHistoryActivity activity);

    void inject(ToolMaintainHistoryActivity activity);

    void inject(ToolMaintainResultActivity activity);

    void inject(ToolMaintainMoneyActivity activity);

    void inject(ToolCarPriceResultActivity activity);

    void inject(WithdrawalsOKActivity activity);

    void inject(WithDrawalsActivity activity);

    void inject(WithDrawalHistoryActivity activity);

    void inject(DepositflowDetailActivity activity);

    void inject(OrderCancelActivity activity);

    void inject(LockScreenGestureActivity activity);

    void inject(OrderRatingActivity activity);

    void inject(OrderRatingDetailActivity activity);

    void inject(UserRatingDetailActivity activity);

    void inject(MyOfferDetailsActivity activity);

    void inject(MiddleActivity activity);

    void inject(CarsHistoryActivity activity);

    void inject(UserGroupsActivity activity);

    void inject(CarModelSelectCPActivity activity);

    void inject(RegionSelectCPActivity activity);

    /**
     * BaseFragment declares no inject hook, so a fragment receives these overloads only if it
     * calls getComponent().inject(this) itself.
     */
    void inject(MineFragment fragment);

    /**
     * MainActivity creates HomeFragment, HallFragment, EvaluationFragment and MineFragment once as
     * fields. It adds each one to its container only the first time that tab is shown, and later
     * switches hide and show the same instances.
     */
    void inject(HomeFragment fragment);

    void inject(HallFragment fragment);

    void inject(EvaluationFragment fragment);

    void inject(BidFragment fragment);

    void inject(NavigationFragment fragment);

    void inject(OrderFragment fragment);

    /**
     * GroupSelectActivityMembersInjector sets this screen's apiService, preferences, gson and
     * userManager, each from its own provider.
     */
    void inject(GroupSelectActivity activity);

    /**
     * MyGroupsActivity takes the same four fields from the same provider types as
     * GroupSelectActivity.
     */
    void inject(MyGroupsActivity activity);

    void inject(RegisterAccountActivity activity);

    /**
     * ExamineResultActivity has no overload here, and its inject override leaves the component
     * unused.
     */
    void inject(SubmitAllianceDataActivity activity);

    void inject(SubmitMarketDataActivity activity);

    void inject(SubmitNormalDataActivity activity);

    void inject(SubmitShopDataActivity activity);

    void inject(SubmitUnionMoneyActivity activity);

    /**
     * The brand and province navigation fragments each have an overload of their own, matched by
     * their exact class like every other entry.
     */
    void inject(NavigationBrandFragment fragment);

    void inject(NavigationProvinceFragment fragment);

    /**
     * Exposes LeakCanary's RefWatcher. ProvideTrackerFactory is a factory for the same type that
     * takes it from AppModule.provideTracker and fails on null.
     */
    RefWatcher getTracker();
}
