/*
 * Base for the app's fragments: getComponent returns the component CheZhanApp built so a fragment
 * can inject itself, and the other fields are slots shared with subclasses.
 */
package com.welsalin.chezhan;

import android.app.Activity;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.Disposable;

/**
 * 所有 Fragment 的基类: 提供注入组件
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity, mActivity;
    protected Disposable disposable, mDisposable;
    protected int page, pageIndex;

    public ActivityComponent getComponent() {
        return CheZhanApp.getInstance().getComponent();
    }
}
