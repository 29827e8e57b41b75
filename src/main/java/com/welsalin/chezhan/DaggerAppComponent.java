/*
 * Builds the app's object graph and hands ready-made instances to its screens. A Builder collects
 * an AppModule and a NetworkModule, and build() checks that both are present. The private
 * constructor then runs initialize() once to wire every shared provider and per-screen injector.
 * Gson, SharedPreferences, UserManager, OkHttpClient, Retrofit, CzbApi, EncryptedPreferences and
 * the RefWatcher each sit behind a DoubleCheck wrapper, so each is created on its first get() and
 * then reused by every injector of the same component. Each inject overload forwards its activity
 * or fragment to a matching stored MembersInjector, or to the library's no-op injector, and
 * getTracker() exposes the shared RefWatcher.
 */
package com.welsalin.chezhan;

import android.content.SharedPreferences;

import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.di.module.AppModule;
import com.welsalin.chezhan.di.module.NetworkModule;
import com.welsalin.chezhan.di.module.ProvideApiServiceFactory;
import com.welsalin.chezhan.di.module.ProvideBuildInfoFactory;
import com.welsalin.chezhan.di.module.ProvideDeviceInfoFactory;
import com.welsalin.chezhan.di.module.ProvideEncryptedPreferencesFactory;
import com.welsalin.chezhan.di.module.ProvideGsonFactory;
import com.welsalin.chezhan.di.module.ProvideNetworkInfoFactory;
import com.welsalin.chezhan.di.module.ProvideOkHttpClientFactory;
import com.welsalin.chezhan.di.module.ProvideRetrofitFactory;
import com.welsalin.chezhan.di.module.ProvideSharedPreferencesFactory;
import com.welsalin.chezhan.di.module.ProvideTrackerFactory;
import com.welsalin.chezhan.di.module.ProvidePreferenceHelperFactory;
import com.welsalin.chezhan.ui.activity.AboutActivity;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarDetailsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.CarModelSelectCPActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectCPActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivity;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ChooseCarTypeActivity;
import com.welsalin.chezhan.ui.activity.CreateGestureActivity;
import com.welsalin.chezhan.ui.activity.CreateGestureActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.DepositflowDetailActivity;
import com.welsalin.chezhan.ui.activity.DepositflowDetailActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ForgetPasswordActivity;
import com.welsalin.chezhan.ui.activity.ForgetPasswordActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.GroupSelectActivity;
import com.welsalin.chezhan.ui.activity.GroupSelectActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.IntroActivity;
import com.welsalin.chezhan.ui.activity.LockScreenGestureActivity;
import com.welsalin.chezhan.ui.activity.LockScreenGestureActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.LoginActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.MainActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MiddleActivity;
import com.welsalin.chezhan.ui.activity.MiddleActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MyBalancesActivity;
import com.welsalin.chezhan.ui.activity.MyBalancesActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MyGroupsActivity;
import com.welsalin.chezhan.ui.activity.MyGroupsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MyOfferDetailsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferDetailsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.MyOffersActivity;
import com.welsalin.chezhan.ui.activity.MyOffersActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OfferActivity;
import com.welsalin.chezhan.ui.activity.OfferActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OrderCancelActivity;
import com.welsalin.chezhan.ui.activity.OrderCancelActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.OrderDetailActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OrderRatingActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OrderRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingDetailActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.OrdersActivity;
import com.welsalin.chezhan.ui.activity.PersonalInfoActivity;
import com.welsalin.chezhan.ui.activity.PersonalInfoActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.PublishCarStep1Activity;
import com.welsalin.chezhan.ui.activity.PublishCarStep1Activity_MembersInjector;
import com.welsalin.chezhan.ui.activity.PublishCarStep2Activity;
import com.welsalin.chezhan.ui.activity.PublishCarStep2Activity_MembersInjector;
import com.welsalin.chezhan.ui.activity.RechargeActivity;
import com.welsalin.chezhan.ui.activity.RechargeActivity_MembersInjector;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity_MembersInjector;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.RegisterAccountActivity;
import com.welsalin.chezhan.ui.activity.RegisterAccountActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SeePriceActivity;
import com.welsalin.chezhan.ui.activity.SeePriceActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SettingActivity;
import com.welsalin.chezhan.ui.activity.SettingActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SplashActivity;
import com.welsalin.chezhan.ui.activity.SplashActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SubmitAllianceDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitAllianceDataActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SubmitMarketDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitMarketDataActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SubmitNormalDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitNormalDataActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SubmitShopDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitShopDataActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SubmitUnionMoneyActivity;
import com.welsalin.chezhan.ui.activity.SubmitUnionMoneyActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.SysMessageActivity;
import com.welsalin.chezhan.ui.activity.SysMessageActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolCarModelActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolCarModelHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelHistoryActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolCarModelResultActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelResultActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolCarPriceActivity;
import com.welsalin.chezhan.ui.activity.ToolCarPriceActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolCarPriceResultActivity;
import com.welsalin.chezhan.ui.activity.ToolCarPriceResultActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolMaintainActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolMaintainHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainHistoryActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolMaintainMoneyActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainMoneyActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolMaintainResultActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainResultActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolViolationCarAddActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarAddActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolViolationCarListActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarListActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolViolationCarResultActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarResultActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.ToolsActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.ui.activity.WebActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.WithDrawalHistoryActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalHistoryActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.WithDrawalsActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalsActivityMembersInjector;
import com.welsalin.chezhan.ui.activity.WithdrawalsOKActivity;
import com.welsalin.chezhan.ui.fragment.BidFragment;
import com.welsalin.chezhan.ui.fragment.BidFragment_MembersInjector;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;
import com.welsalin.chezhan.ui.fragment.EvaluationFragmentInjector;
import com.welsalin.chezhan.ui.fragment.HallFragment;
import com.welsalin.chezhan.ui.fragment.HallFragmentInjector;
import com.welsalin.chezhan.ui.fragment.HomeFragment;
import com.welsalin.chezhan.ui.fragment.HomeFragmentInjector;
import com.welsalin.chezhan.ui.fragment.MineFragment;
import com.welsalin.chezhan.ui.fragment.MineFragmentInjector;
import com.welsalin.chezhan.ui.fragment.NavigationBrandFragment;
import com.welsalin.chezhan.ui.fragment.NavigationBrandFragmentInjector;
import com.welsalin.chezhan.ui.fragment.NavigationFragment;
import com.welsalin.chezhan.ui.fragment.NavigationFragmentInjector;
import com.welsalin.chezhan.ui.fragment.NavigationProvinceFragment;
import com.welsalin.chezhan.ui.fragment.NavigationProvinceFragmentInjector;
import com.welsalin.chezhan.ui.fragment.OrderFragment;
import com.welsalin.chezhan.ui.fragment.OrderFragmentInjector;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ActivityComponent, so the inject overloads and getTracker() below are the component's
 * public entry points. Instances exist only through Builder.build(), because the constructor is
 * private. Every mutable field is assigned once inside initialize() and never reassigned
 * afterwards, so a component is fully wired before build() hands it out.
 */
public final class DaggerAppComponent implements ActivityComponent {
    /**
     * Because this constant is true, the null test in the constructor short-circuits and never
     * throws. A non-null builder instead comes from build(), the only caller, passing this.
     */
    private static final boolean assertionsOff = true;
    /**
     * The injectors for the CP selector activities and for the fragments are declared here, at the
     * top of the class, while the others sit beside their inject methods. Placement does not
     * matter for instance fields without initializers, since initialize() assigns them all in the
     * constructor before any inject call can run.
     */
    private MembersInjector<CarModelSelectCPActivity>
            carModelSelectCPActivityMembersInjector;
    private MembersInjector<RegionSelectCPActivity>
            regionSelectCPActivityMembersInjector;
    private MembersInjector<MineFragment> mineFragmentMembersInjector;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private MembersInjector<HallFragment> hallFragmentMembersInjector;
    private MembersInjector<EvaluationFragment>
            evaluationFragmentMembersInjector;
    private MembersInjector<BidFragment> bidFragmentMembersInjector;
    /**
     * Unlike most fragment injectors, this one is built from the Gson provider alone, so a
     * NavigationFragment receives no API, preference or UserManager dependency from this
     * component.
     */
    private MembersInjector<NavigationFragment>
            navigationFragmentMembersInjector;
    private MembersInjector<OrderFragment> orderFragmentMembersInjector;

    /**
     * Reached only from build(), which has already rejected missing modules. The builder is read
     * during initialize() and not kept, so changing the Builder after build() returns does not
     * affect this component.
     */
    private DaggerAppComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        // All wiring happens inside the constructor, so nothing here needs a separate setup call
        // before the inject methods are used.
        initialize(builder);
    }

    /**
     * The only way to obtain a Builder, since its constructor is private. The caller must set both
     * modules before calling build(), or build() throws.
     */
    public static DaggerAppComponent.Builder newBuilder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Assigns providers and injectors in dependency order. Each create call receives the provider
     * object held in the field at that moment, so a field must be assigned before any line that
     * passes it on; otherwise null is passed instead. The network chain shows the order:
     * sharedPreferencesProvider, then utilsProvider which takes it, then okHttpClientProvider
     * which takes utilsProvider, then retrofitProvider which takes gsonProvider and
     * okHttpClientProvider, then repositoryProvider which takes retrofitProvider.
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        // DoubleCheck.provider memoizes the factory. Nothing is built here; the first get() from
        // any injector creates the Gson, and every later get() returns that same instance.
        this.gsonProvider =
                DoubleCheck.provider(ProvideGsonFactory.create(builder.applicationModule));
        // Comes from the AppModule and is wrapped so that one SharedPreferences instance feeds the
        // UserManager provider on the next statement.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(ProvideSharedPreferencesFactory.create(builder.applicationModule));
        // UserManager is built from the AppModule plus the SharedPreferences provider, so this
        // statement must follow the one above it.
        this.utilsProvider =
                DoubleCheck.provider(ProvidePreferenceHelperFactory.create(
                        builder.applicationModule,
                        sharedPreferencesProvider));
        // The OkHttp client factory takes the NetworkModule and the UserManager provider as
        // inputs. Moving this above the utilsProvider assignment would give the factory a null
        // provider.
        this.okHttpClientProvider =
                DoubleCheck.provider(ProvideOkHttpClientFactory.create(
                        builder.networkModule,
                        utilsProvider));
        // Retrofit needs both the Gson and the OkHttp providers, so both fields must already be
        // set when this runs.
        this.retrofitProvider =
                DoubleCheck.provider(ProvideRetrofitFactory.create(
                        builder.networkModule,
                        gsonProvider,
                        okHttpClientProvider));
        // The CzbApi service is produced from the shared Retrofit. Because of DoubleCheck, every
        // screen injected through one component instance receives the same CzbApi object.
        this.repositoryProvider =
                DoubleCheck.provider(ProvideApiServiceFactory.create(
                        builder.networkModule,
                        retrofitProvider));
        // EncryptedPreferences depends only on the AppModule. Its position only has to come before
        // the first injector that receives it, which is MainActivity's just below.
        this.encryptedPreferencesProvider =
                DoubleCheck.provider(ProvideEncryptedPreferencesFactory.create(builder.applicationModule));
        // MainActivity's injector takes the API, UserManager, Gson and encrypted-preference
        // providers in that argument order. This follows its own create signature, which differs
        // from the API, encrypted preferences, Gson, UserManager order that most later injectors
        // use.
        this.mainActivityMembersInjector =
                MainActivityMembersInjector.create(
                        repositoryProvider,
                        utilsProvider,
                        gsonProvider,
                        encryptedPreferencesProvider);
        // SplashActivity needs only encrypted preferences, so its injector can be built before the
        // device-related providers that follow.
        this.splashActivityMembersInjector =
                SplashActivityMembersInjector.create(encryptedPreferencesProvider);
        // deviceIdProvider holds an EasyNetworkMod built by ProvideNetworkInfoFactory. Its only
        // consumer is the LoginActivity injector a few statements down.
        this.deviceIdProvider =
                DoubleCheck.provider(ProvideNetworkInfoFactory.create(builder.applicationModule));
        // deviceInfoProvider holds an EasyAppMod. Like deviceIdProvider, it is passed only to
        // LoginActivity's injector, so both must be assigned before that statement.
        this.deviceInfoProvider =
                DoubleCheck.provider(ProvideDeviceInfoFactory.create(builder.applicationModule));
        // LoginActivity is the only screen here that receives the two device-related providers, in
        // addition to the API, UserManager and encrypted preferences.
        this.loginActivityMembersInjector =
                LoginActivityMembersInjector.create(
                        repositoryProvider,
                        utilsProvider,
                        deviceIdProvider,
                        deviceInfoProvider,
                        encryptedPreferencesProvider);
        // networkInfoProvider holds an EasyDeviceMod built by ProvideBuildInfoFactory. It is read
        // only by the WebActivity injector, so it must be set before that line.
        this.networkInfoProvider =
                DoubleCheck.provider(ProvideBuildInfoFactory.create(builder.applicationModule));
        // WebActivity gets no API, Gson or encrypted-preference provider from this component, only
        // UserManager and the EasyDeviceMod provider.
        this.webActivityMembersInjector =
                WebActivityMembersInjector.create(
                        utilsProvider,
                        networkInfoProvider);
        // Gesture creation receives only the encrypted preferences. LockScreenGestureActivity is
        // wired the same way further down, so both screens get the same EncryptedPreferences
        // object.
        this.createGestureActivityMembersInjector =
                CreateGestureActivityMembersInjector.create(encryptedPreferencesProvider);
        // ToolMaintainActivity, ToolCarModelActivity and ToolCarPriceActivity use the
        // three-argument form: API, encrypted preferences and Gson, with no UserManager.
        this.toolMaintainActivityMembersInjector =
                ToolMaintainActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.toolCarModelActivityMembersInjector =
                ToolCarModelActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.toolCarPriceActivityMembersInjector =
                ToolCarPriceActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        // From here on, most injectors take four providers in the order API, encrypted
        // preferences, Gson, UserManager. Since each provider is a DoubleCheck wrapper, all these
        // screens share the same four instances.
        this.myBalancesActivityMembersInjector =
                MyBalancesActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.myOffersActivityMembersInjector =
                MyOffersActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.settingActivityMembersInjector =
                SettingActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.orderDetailActivityMembersInjector =
                OrderDetailActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The recharge screen and both publishing steps use injector classes whose names contain
        // an underscore. Apart from that they are wired exactly like their neighbours.
        this.rechargeActivityInjector =
                RechargeActivity_MembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // Step 1 of publishing receives no UserManager, while step 2 on the next statement does.
        this.publishCarStep1ActivityInjector =
                PublishCarStep1Activity_MembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.publishCarStep2ActivityInjector =
                PublishCarStep2Activity_MembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.evaluationCarDetailsActivityInjector =
                EvaluationCarDetailsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.carDetailsActivityInjector =
                CarDetailsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.myOfferCarDetailsActivityInjector =
                MyOfferCarDetailsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // SysMessageActivity is wired with three providers and no UserManager. SeePriceActivity,
        // ToolCarModelResultActivity, ToolMaintainHistoryActivity, ToolMaintainResultActivity,
        // ToolCarPriceResultActivity and WithDrawalHistoryActivity below are wired the same way.
        this.sysMessageActivityInjector =
                SysMessageActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.personalInfoActivityInjector =
                PersonalInfoActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.forgetPasswordActivityInjector =
                ForgetPasswordActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.seePriceActivityInjector =
                SeePriceActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.offerActivityInjector =
                OfferActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The region and car-model selectors receive the full set of four providers. Their CP
        // variants near the end of this method are wired identically.
        this.regionSelectActivityInjector =
                RegionSelectActivity_MembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.carModelSelectActivityInjector =
                CarModelSelectActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The violation list, add and result screens all take the standard four providers, in the
        // same argument order.
        this.toolViolationCarListActivityInjector =
                ToolViolationCarListActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.toolViolationCarAddActivityInjector =
                ToolViolationCarAddActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.toolViolationCarResultActivityInjector =
                ToolViolationCarResultActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.toolCarModelResultActivityInjector =
                ToolCarModelResultActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.toolCarModelHistoryActivityInjector =
                ToolCarModelHistoryActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.toolMaintainHistoryActivityInjector =
                ToolMaintainHistoryActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.toolMaintainResultActivityInjector =
                ToolMaintainResultActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.toolMaintainMoneyActivityInjector =
                ToolMaintainMoneyActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.toolCarPriceResultActivityInjector =
                ToolCarPriceResultActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        // WithDrawalsActivity receives UserManager, while WithDrawalHistoryActivity on the next
        // statement does not.
        this.withDrawalsActivityInjector =
                WithDrawalsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.withDrawalHistoryActivityInjector =
                WithDrawalHistoryActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider);
        this.depositflowDetailActivityInjector =
                DepositflowDetailActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.orderCancelActivityInjector =
                OrderCancelActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The lock-screen gesture injector gets only encrypted preferences, matching
        // CreateGestureActivity. No network-related provider is passed to it.
        this.lockScreenGestureActivityInjector =
                LockScreenGestureActivityMembersInjector.create(encryptedPreferencesProvider);
        this.orderRatingActivityInjector =
                OrderRatingActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.orderRatingDetailActivityInjector =
                OrderRatingDetailActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.userRatingDetailActivityInjector =
                UserRatingDetailActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.myOfferDetailsActivityInjector =
                MyOfferDetailsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // MiddleActivity receives UserManager alone, so its injector reaches the SharedPreferences
        // chain but none of the HTTP providers.
        this.middleActivityInjector =
                MiddleActivityMembersInjector.create(utilsProvider);
        this.carsHistoryActivityInjector =
                CarsHistoryActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.userGroupsActivityInjector =
                UserGroupsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The CP variants of the model and region selectors are stored in the fields declared at
        // the top of the class, and they take the same four providers as the non-CP selectors.
        this.carModelSelectCPActivityMembersInjector =
                CarModelSelectCPActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.regionSelectCPActivityMembersInjector =
                RegionSelectCPActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The fragment injectors also go into the top-of-class fields. MineFragment, HomeFragment,
        // HallFragment, EvaluationFragment, BidFragment and OrderFragment all take the standard
        // four providers.
        this.mineFragmentMembersInjector =
                MineFragmentInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.homeFragmentMembersInjector =
                HomeFragmentInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.hallFragmentMembersInjector =
                HallFragmentInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.evaluationFragmentMembersInjector =
                EvaluationFragmentInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.bidFragmentMembersInjector =
                BidFragment_MembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // NavigationFragment is the fragment with the narrowest wiring: Gson only.
        this.navigationFragmentMembersInjector =
                NavigationFragmentInjector.create(gsonProvider);
        this.orderFragmentMembersInjector =
                OrderFragmentInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // The group screens, account registration and the four data-submission screens that follow
        // all take the standard four providers.
        this.groupSelectActivityInjector =
                GroupSelectActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.myGroupsActivityInjector =
                MyGroupsActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.registerAccountActivityInjector =
                RegisterAccountActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.submitAllianceDataActivityInjector =
                SubmitAllianceDataActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.submitMarketDataActivityInjector =
                SubmitMarketDataActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.submitNormalDataActivityInjector =
                SubmitNormalDataActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.submitShopDataActivityInjector =
                SubmitShopDataActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        this.submitUnionMoneyActivityInjector =
                SubmitUnionMoneyActivityMembersInjector.create(
                        repositoryProvider,
                        encryptedPreferencesProvider,
                        gsonProvider,
                        utilsProvider);
        // NavigationBrandFragment takes the API and Gson but no preferences or UserManager.
        // NavigationProvinceFragment on the next statement takes Gson alone.
        this.navigationBrandFragmentMembersInjector =
                NavigationBrandFragmentInjector.create(repositoryProvider, gsonProvider);
        this.navigationProvinceFragmentMembersInjector =
                NavigationProvinceFragmentInjector.create(gsonProvider);
        // The RefWatcher provider is assigned last and is read only by getTracker(). It feeds no
        // injector, so its only constraint is staying inside initialize().
        this.trackerProvider =
                DoubleCheck.provider(ProvideTrackerFactory.create(builder.applicationModule));
    }

    /**
     * The overload is chosen from the argument's static type at compile time. A subclass instance
     * resolves to the closest declared parameter type, and gets only what that type's injector
     * fills.
     */
    @Override
    public void inject(MainActivity activity) {
        // Delegates to the injector built in initialize(). That injector is reused for every
        // MainActivity instance, and all of them draw from the same shared singletons.
        mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Declared after the method that uses it. This is harmless, because initialize() assigns the
     * field during construction, before any inject call is possible.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Uses the library's shared no-op injector, so no per-class field or initialize() statement
     * exists for AboutActivity.
     */
    @Override
    public void inject(AboutActivity activity) {
        // no members to inject
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        // Only the encrypted-preference provider reaches SplashActivity through this call.
        splashActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    @Override
    public void inject(LoginActivity activity) {
        // Gives LoginActivity the two device-related singletons, which no other inject method here
        // supplies.
        loginActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    @Override
    public void inject(WebActivity activity) {
        webActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<WebActivity> webActivityMembersInjector;

    @Override
    public void inject(CreateGestureActivity activity) {
        // Shares its EncryptedPreferences instance with LockScreenGestureActivity, because both
        // injectors were handed the same DoubleCheck provider.
        createGestureActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<CreateGestureActivity>
            createGestureActivityMembersInjector;

    @Override
    public void inject(ToolMaintainActivity activity) {
        toolMaintainActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<ToolMaintainActivity>
            toolMaintainActivityMembersInjector;

    @Override
    public void inject(ToolCarModelActivity activity) {
        toolCarModelActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<ToolCarModelActivity>
            toolCarModelActivityMembersInjector;

    @Override
    public void inject(ToolCarPriceActivity activity) {
        toolCarPriceActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<ToolCarPriceActivity>
            toolCarPriceActivityMembersInjector;

    /**
     * ToolsActivity, OrdersActivity, ChooseCarTypeActivity, IntroActivity, WithdrawalsOKActivity
     * and AboutActivity take the no-op path. If one of them gains injected fields, it needs its
     * own injector built in initialize() and stored in a field; otherwise this method still fills
     * nothing.
     */
    @Override
    public void inject(ToolsActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(OrdersActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * MyBalancesActivity is the first screen here wired with all four common providers, including
     * UserManager.
     */
    @Override
    public void inject(MyBalancesActivity activity) {
        myBalancesActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<MyBalancesActivity>
            myBalancesActivityMembersInjector;

    @Override
    public void inject(MyOffersActivity activity) {
        myOffersActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<MyOffersActivity>
            myOffersActivityMembersInjector;

    @Override
    public void inject(SettingActivity activity) {
        settingActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<SettingActivity>
            settingActivityMembersInjector;

    @Override
    public void inject(OrderDetailActivity activity) {
        orderDetailActivityMembersInjector.injectMembers(activity);
    }

    private MembersInjector<OrderDetailActivity>
            orderDetailActivityMembersInjector;

    @Override
    public void inject(RechargeActivity activity) {
        rechargeActivityInjector.injectMembers(activity);
    }

    private MembersInjector<RechargeActivity>
            rechargeActivityInjector;

    /**
     * Both publishing steps receive the same CzbApi, Gson and EncryptedPreferences instances, so
     * they work against shared objects. Only step 2 also gets UserManager.
     */
    @Override
    public void inject(PublishCarStep1Activity activity) {
        publishCarStep1ActivityInjector.injectMembers(activity);
    }

    private MembersInjector<PublishCarStep1Activity>
            publishCarStep1ActivityInjector;

    @Override
    public void inject(PublishCarStep2Activity activity) {
        publishCarStep2ActivityInjector.injectMembers(activity);
    }

    private MembersInjector<PublishCarStep2Activity>
            publishCarStep2ActivityInjector;

    @Override
    public void inject(ChooseCarTypeActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(EvaluationCarDetailsActivity activity) {
        evaluationCarDetailsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<EvaluationCarDetailsActivity>
            evaluationCarDetailsActivityInjector;

    @Override
    public void inject(CarDetailsActivity activity) {
        carDetailsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<CarDetailsActivity>
            carDetailsActivityInjector;

    @Override
    public void inject(MyOfferCarDetailsActivity activity) {
        myOfferCarDetailsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<MyOfferCarDetailsActivity>
            myOfferCarDetailsActivityInjector;

    @Override
    public void inject(SysMessageActivity activity) {
        sysMessageActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SysMessageActivity>
            sysMessageActivityInjector;

    @Override
    public void inject(PersonalInfoActivity activity) {
        personalInfoActivityInjector.injectMembers(activity);
    }

    private MembersInjector<PersonalInfoActivity>
            personalInfoActivityInjector;

    @Override
    public void inject(ForgetPasswordActivity activity) {
        forgetPasswordActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ForgetPasswordActivity>
            forgetPasswordActivityInjector;

    @Override
    public void inject(SeePriceActivity activity) {
        seePriceActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SeePriceActivity>
            seePriceActivityInjector;

    @Override
    public void inject(IntroActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(OfferActivity activity) {
        offerActivityInjector.injectMembers(activity);
    }

    private MembersInjector<OfferActivity>
            offerActivityInjector;

    @Override
    public void inject(RegionSelectActivity activity) {
        regionSelectActivityInjector.injectMembers(activity);
    }

    private MembersInjector<RegionSelectActivity>
            regionSelectActivityInjector;

    @Override
    public void inject(CarModelSelectActivity activity) {
        carModelSelectActivityInjector.injectMembers(activity);
    }

    private MembersInjector<CarModelSelectActivity>
            carModelSelectActivityInjector;

    @Override
    public void inject(ToolViolationCarListActivity activity) {
        toolViolationCarListActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolViolationCarListActivity>
            toolViolationCarListActivityInjector;

    @Override
    public void inject(ToolViolationCarAddActivity activity) {
        toolViolationCarAddActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolViolationCarAddActivity>
            toolViolationCarAddActivityInjector;

    @Override
    public void inject(ToolViolationCarResultActivity activity) {
        toolViolationCarResultActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolViolationCarResultActivity>
            toolViolationCarResultActivityInjector;

    @Override
    public void inject(ToolCarModelResultActivity activity) {
        toolCarModelResultActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolCarModelResultActivity>
            toolCarModelResultActivityInjector;

    @Override
    public void inject(ToolCarModelHistoryActivity activity) {
        toolCarModelHistoryActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolCarModelHistoryActivity>
            toolCarModelHistoryActivityInjector;

    @Override
    public void inject(ToolMaintainHistoryActivity activity) {
        toolMaintainHistoryActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolMaintainHistoryActivity>
            toolMaintainHistoryActivityInjector;

    @Override
    public void inject(ToolMaintainResultActivity activity) {
        toolMaintainResultActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolMaintainResultActivity>
            toolMaintainResultActivityInjector;

    @Override
    public void inject(ToolMaintainMoneyActivity activity) {
        toolMaintainMoneyActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolMaintainMoneyActivity>
            toolMaintainMoneyActivityInjector;

    @Override
    public void inject(ToolCarPriceResultActivity activity) {
        toolCarPriceResultActivityInjector.injectMembers(activity);
    }

    private MembersInjector<ToolCarPriceResultActivity>
            toolCarPriceResultActivityInjector;

    @Override
    public void inject(WithdrawalsOKActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * This screen's injector includes UserManager. The history screen in the next method is wired
     * without it.
     */
    @Override
    public void inject(WithDrawalsActivity activity) {
        withDrawalsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<WithDrawalsActivity>
            withDrawalsActivityInjector;

    @Override
    public void inject(WithDrawalHistoryActivity activity) {
        withDrawalHistoryActivityInjector.injectMembers(activity);
    }

    private MembersInjector<WithDrawalHistoryActivity>
            withDrawalHistoryActivityInjector;

    @Override
    public void inject(DepositflowDetailActivity activity) {
        depositflowDetailActivityInjector.injectMembers(activity);
    }

    private MembersInjector<DepositflowDetailActivity>
            depositflowDetailActivityInjector;

    @Override
    public void inject(OrderCancelActivity activity) {
        orderCancelActivityInjector.injectMembers(activity);
    }

    private MembersInjector<OrderCancelActivity>
            orderCancelActivityInjector;

    /**
     * Fills the lock-screen activity from encrypted preferences only, the same instance
     * CreateGestureActivity receives.
     */
    @Override
    public void inject(LockScreenGestureActivity activity) {
        lockScreenGestureActivityInjector.injectMembers(activity);
    }

    private MembersInjector<LockScreenGestureActivity>
            lockScreenGestureActivityInjector;

    @Override
    public void inject(OrderRatingActivity activity) {
        orderRatingActivityInjector.injectMembers(activity);
    }

    private MembersInjector<OrderRatingActivity>
            orderRatingActivityInjector;

    @Override
    public void inject(OrderRatingDetailActivity activity) {
        orderRatingDetailActivityInjector.injectMembers(activity);
    }

    private MembersInjector<OrderRatingDetailActivity>
            orderRatingDetailActivityInjector;

    @Override
    public void inject(UserRatingDetailActivity activity) {
        userRatingDetailActivityInjector.injectMembers(activity);
    }

    private MembersInjector<UserRatingDetailActivity>
            userRatingDetailActivityInjector;

    @Override
    public void inject(MyOfferDetailsActivity activity) {
        myOfferDetailsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<MyOfferDetailsActivity>
            myOfferDetailsActivityInjector;

    @Override
    public void inject(MiddleActivity activity) {
        // Passes MiddleActivity to an injector holding only the UserManager provider.
        middleActivityInjector.injectMembers(activity);
    }

    private MembersInjector<MiddleActivity>
            middleActivityInjector;

    @Override
    public void inject(CarsHistoryActivity activity) {
        carsHistoryActivityInjector.injectMembers(activity);
    }

    private MembersInjector<CarsHistoryActivity>
            carsHistoryActivityInjector;

    @Override
    public void inject(UserGroupsActivity activity) {
        userGroupsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<UserGroupsActivity>
            userGroupsActivityInjector;

    /**
     * The CP selector injectors live in the fields at the top of the class rather than beside
     * these methods.
     */
    @Override
    public void inject(CarModelSelectCPActivity activity) {
        carModelSelectCPActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RegionSelectCPActivity activity) {
        regionSelectCPActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fragments draw from the same singletons as the activities because every injector came from
     * one component. For example, HomeFragment and MainActivity receive the same CzbApi instance.
     */
    @Override
    public void inject(MineFragment fragment) {
        mineFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HallFragment fragment) {
        hallFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EvaluationFragment fragment) {
        evaluationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BidFragment fragment) {
        bidFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NavigationFragment fragment) {
        // Fills NavigationFragment with Gson only. Any other dependency it declares would need a
        // different injector built in initialize().
        navigationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OrderFragment fragment) {
        orderFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GroupSelectActivity activity) {
        groupSelectActivityInjector.injectMembers(activity);
    }

    private MembersInjector<GroupSelectActivity>
            groupSelectActivityInjector;

    @Override
    public void inject(MyGroupsActivity activity) {
        myGroupsActivityInjector.injectMembers(activity);
    }

    private MembersInjector<MyGroupsActivity>
            myGroupsActivityInjector;

    @Override
    public void inject(RegisterAccountActivity activity) {
        registerAccountActivityInjector.injectMembers(activity);
    }

    private MembersInjector<RegisterAccountActivity>
            registerAccountActivityInjector;

    @Override
    public void inject(SubmitAllianceDataActivity activity) {
        submitAllianceDataActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SubmitAllianceDataActivity>
            submitAllianceDataActivityInjector;

    @Override
    public void inject(SubmitMarketDataActivity activity) {
        submitMarketDataActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SubmitMarketDataActivity>
            submitMarketDataActivityInjector;

    @Override
    public void inject(SubmitNormalDataActivity activity) {
        submitNormalDataActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SubmitNormalDataActivity>
            submitNormalDataActivityInjector;

    @Override
    public void inject(SubmitShopDataActivity activity) {
        submitShopDataActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SubmitShopDataActivity>
            submitShopDataActivityInjector;

    @Override
    public void inject(SubmitUnionMoneyActivity activity) {
        submitUnionMoneyActivityInjector.injectMembers(activity);
    }

    private MembersInjector<SubmitUnionMoneyActivity>
            submitUnionMoneyActivityInjector;

    @Override
    public void inject(NavigationBrandFragment fragment) {
        // The brand navigation fragment receives the API and Gson, so it shares the CzbApi
        // instance used by the other screens.
        navigationBrandFragmentMembersInjector.injectMembers(fragment);
    }

    private MembersInjector<NavigationBrandFragment>
            navigationBrandFragmentMembersInjector;

    @Override
    public void inject(NavigationProvinceFragment fragment) {
        // The province navigation fragment receives Gson only, like NavigationFragment.
        navigationProvinceFragmentMembersInjector.injectMembers(fragment);
    }

    private MembersInjector<NavigationProvinceFragment>
            navigationProvinceFragmentMembersInjector;

    /**
     * Returns the component-wide RefWatcher. The first call runs ProvideTrackerFactory through
     * DoubleCheck, and later calls return the cached instance, so repeated calls do not create new
     * watchers.
     */
    @Override
    public RefWatcher getTracker() {
        return trackerProvider.get();
    }

    /**
     * These fields hold the DoubleCheck-wrapped singletons that initialize() assigns in dependency
     * order. Each injector captured these same provider objects when it was built, so replacing a
     * field afterwards would not reach injectors that already exist.
     */
    private Provider<Gson> gsonProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<UserManager> utilsProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * Yields the CzbApi service built on the Retrofit provider above, which in turn uses the Gson
     * and OkHttp providers.
     */
    private Provider<CzbApi> repositoryProvider;
    private Provider<EncryptedPreferences> encryptedPreferencesProvider;
    /**
     * The three easydeviceinfo providers hold, in order, an EasyNetworkMod, an EasyAppMod and an
     * EasyDeviceMod. Their declared types, not their names, decide which factory and which
     * consumer match each one.
     */
    private Provider<EasyNetworkMod> deviceIdProvider;
    private Provider<github.nisrulz.easydeviceinfo.base.EasyAppMod> deviceInfoProvider;
    private Provider<github.nisrulz.easydeviceinfo.base.EasyDeviceMod> networkInfoProvider;
    private Provider<RefWatcher> trackerProvider;

    /**
     * Collects the two modules that initialize() reads. Both are mandatory, and each setter
     * rejects null immediately, so the only failure left for build() is a module that was never
     * set.
     */
    public static final class Builder {
        private AppModule applicationModule;
        private NetworkModule networkModule;

        /**
         * Private, so callers must go through newBuilder().
         */
        private Builder() {
        }

        /**
         * Returns the component typed as ActivityComponent. It may be called more than once; each
         * call builds a separate component with its own singletons, and the components share only
         * the module objects.
         */
        public ActivityComponent build() {
            // For example, the message would read "com.welsalin.chezhan.di.module.AppModule must be
            // set".
            if (applicationModule == null) {
                // Fails with IllegalStateException before any wiring starts, so build() never
                // returns a half-initialized component.
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null module, so null never
         * reaches build(). Calling the setter twice keeps the later module, and returning this
         * allows chaining.
         */
        public Builder applicationModule(AppModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Same null rule as applicationModule. In initialize(), the NetworkModule supplies the
         * OkHttp, Retrofit and CzbApi factories.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
