package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;
import com.welsalin.chezhan.ui.fragment.HallFragment;
import com.welsalin.chezhan.ui.fragment.HomeFragment;
import com.welsalin.chezhan.ui.fragment.MineFragment;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 主页: 首页、大厅、评估、我的四个页签
 */
public class MainActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    @Inject
    CzbApi apiService;
    @Inject
    UserManager appUtils;
    @Inject
    Gson gson;
    @Inject
    EncryptedPreferences encryptedPreferences;

    /**
     * Tab buttons in page order: 0 home, 1 hall, 2 evaluation, 3 mine.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_hall, R.id.rb_evaluation, R.id.rb_mine};

    private HomeFragment homeFragment = new HomeFragment();
    private HallFragment hallFragment = new HallFragment();
    private EvaluationFragment evaluationFragment = new EvaluationFragment();
    private MineFragment mineFragment = new MineFragment();
    private Fragment[] fragments = {homeFragment, hallFragment, evaluationFragment, mineFragment};

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showPage(i);
                    }
                }
            }
        });
        // The evaluation window read by EvaluationFragment comes from the server's base info.
        if (appUtils.isLoggedIn()) {
            loadBaseInfo();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The pages get their views once the screen has started, so the first page is chosen here.
        // LoginActivity opens this screen with "page_index" 0; without the extra the home tab opens.
        selectPage(getIntent().getIntExtra("page_index", 0));
    }

    /**
     * Checks the tab button; the check listener then shows the page. Selecting the tab already
     * shown does nothing.
     */
    public void selectPage(int index) {
        rgTab.check(TAB_IDS[index]);
    }

    private void showPage(int index) {
        Fragment fragment = fragments[index];
        boolean added = fragment.isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                transaction.hide(f);
            }
        }
        if (added) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.layout_container, fragment);
        }
        // The fragment's views must exist before reload() uses them.
        transaction.commitNow();
        // The hall loads nothing by itself, so it is reloaded each time it is shown; the
        // evaluation list loads when created and is reloaded when shown again.
        if (index == 1) {
            hallFragment.reload();
        } else if (index == 2 && added) {
            evaluationFragment.reload();
        }
    }

    private void loadBaseInfo() {
        apiService.getAppBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapBaseInfo baseInfo) {
                        encryptedPreferences.edit()
                                .putString("estimate_opentime", baseInfo.estimate_opentime)
                                .putString("estimate_closetime", baseInfo.estimate_closetime)
                                .apply();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
