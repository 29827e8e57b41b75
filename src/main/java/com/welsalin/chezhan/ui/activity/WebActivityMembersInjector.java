/*
 * Gives a WebActivity a UserManager, stored in sessionManager, and an EasyDeviceMod, stored in
 * deviceInfo. The injector keeps both providers from construction. injectMembers resolves each
 * once per call. The two static setters each resolve one provider passed in by the caller.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.util.UserManager;
import dagger.MembersInjector;
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;

import javax.inject.Provider;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
  private final Provider<UserManager> utilProvider;

  private final Provider<EasyDeviceMod> deviceInfoProvider;

  /**
   * The asserts only fire with assertions enabled, so a null provider can otherwise be stored and
   * fail at first use.
   */
  public WebActivityMembersInjector(Provider<UserManager> utilProvider, Provider<EasyDeviceMod> deviceInfoProvider) {  
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<UserManager> utilProvider, Provider<EasyDeviceMod> deviceInfoProvider) {  
      return new WebActivityMembersInjector(utilProvider, deviceInfoProvider);
  }

  /**
   * A null activity is rejected before either provider is asked for an object.
   */
  @Override
  public void injectMembers(WebActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = utilProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
  }

  public static void setUtil(WebActivity instance, Provider<UserManager> utilProvider) {  
    instance.sessionManager = utilProvider.get();
  }

  public static void setDeviceInfo(WebActivity instance, Provider<EasyDeviceMod> deviceInfoProvider) {  
    instance.deviceInfo = deviceInfoProvider.get();
  }
}
