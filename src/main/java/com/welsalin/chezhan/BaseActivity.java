/*
 * Base for the app's screens. onCreate installs the layout unless getLayoutId returns 0, then
 * hands the application's component to the subclass's inject, and onDestroy disposes the
 * disposable field if a subclass stored one.
 */
package com.welsalin.chezhan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.welsalin.chezhan.data.bean.User;

import io.reactivex.disposables.Disposable;

/**
 * 所有页面的基类: onCreate 中设置布局并注入依赖, 子类随后绑定视图
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context, mContext;
    protected Disposable disposable, mDisposable;
    protected User user, currentUser, userInfo, accountInfo;
    protected int page, pageIndex, currentPage, userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局为 0 时不设置
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Runs after setContentView, so a subclass's injected fields are set once super.onCreate
        // returns. CheZhanApp.onCreate must have run first, because getInstance is null before
        // that.
        inject(CheZhanApp.getInstance().getComponent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 注入依赖: component.inject(this)
     */
    protected abstract void inject(ActivityComponent component);

    /**
     * Does nothing here; a subclass may override it.
     */
    public void hideLoading() {
    }
}
