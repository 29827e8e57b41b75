/*
 * Shows the current user's cars for evaluation in a paged, pull-to-refresh list, and a floating
 * button lets the user start publishing a car. onCreateView binds the views, then
 * setupRecyclerView wires the adapter and calls onRefresh. onRefresh clears the list, resets
 * pageIndex to 1 and calls loadCars, and each scroll to the list end goes through onLoadMore to
 * loadCars for the next page of ten. The inherited disposable field holds the latest request so
 * onRefresh can cancel it, and a CodeLabelChoice bus event also triggers onRefresh. The button
 * compares the current time with an open and close time read from preferences before offering the
 * publish choices.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.PublishCarStep1Activity;
import com.welsalin.chezhan.ui.adapter.MyCarListAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelChoice;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.welsalin.chezhan.view.widget.BottomDialog;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * The fragment is its own refresh, load-more and adapter position listener, so those callbacks
 * below are entry points called by the list and the adapter.
 */
public class EvaluationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyCarListAdapter.PositionCallback, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * All injected fields are filled by getComponent().inject(this) in onCreate, so none of them
     * may be used before onCreate has run.
     */
    @Inject
    CzbApi api;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userStore;

    /**
     * Set by the view binding in onCreateView and set back to null in unbind, which is why the
     * request callbacks check it for null.
     */
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    /**
     * Read from userStore in onCreateView and read again on every onResume.
     */
    private User user;
    private Unbinder mUnbinder;
    private View mRootView;
    private MyCarListAdapter adapter;

    /**
     * Filter values passed to every list request; this class never assigns them, so they keep
     * their defaults of null and 0.
     */
    private String brand;
    private String family;
    private int province;
    private int city;

    private MaterialDialog dialog;
    BottomDialog tradeSelectorDialog;
    android.content.Intent intent;

    /**
     * Set from preferences on each button click and read by showNotInTimeDialog to format its
     * message.
     */
    private String openTime;
    private String closeTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @LayoutRes final int layout = R.layout.fragment_evaluation;
        mRootView = inflater.inflate(layout, container, false);

        // Binding must come before setupRecyclerView, which uses mRecyclerView; the returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView);

        user = userStore.getCurrentUser();

        setupRecyclerView();

        subscribeEvents();
        return mRootView;
    }

    /**
     * Public entry for callers outside the fragment to restart the list from page one.
     */
    public void reload() {
        onRefresh();
    }

    /**
     * Any CodeLabelChoice posted on the bus restarts the list, whatever the event holds; the
     * subscription is bound to this fragment, delivered on the main thread and removed in
     * onDestroyView.
     */
    private void subscribeEvents() {
        com.michaelflisar.rxbus2.RxBusBuilder.create(CodeLabelChoice.class).withBound(this).withMode(com.michaelflisar.rxbus2.rx.RxBusMode.Main).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object event) throws Exception {
                onRefresh();
            }
        });
    }

    private void loadCars() {
        // Requests page pageIndex with a page size of 10 on the io scheduler and handles the
        // result on the main thread, where the adapter may be changed.
        api.getMyEstimateCarList(brand, family, province, city, pageIndex, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Only the latest subscription is kept, so onRefresh can cancel just the
                        // request that is in flight.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        WrapHallCar data = (WrapHallCar) value;
                        if (data != null) {
                            // A non-empty page is appended and pageIndex advances: after pages 1
                            // and 2 load, the next onLoadMore asks for page 3. A zero item_count
                            // or a null response shows the empty view and leaves pageIndex
                            // unchanged.
                            if (0 != data.item_count) {
                                ArrayList<Car> carList = data.cars;
                                adapter.addAll(carList);
                                pageIndex++;
                            } else if (mRecyclerView != null) {
                                mRecyclerView.showEmpty();
                            }
                        } else if (mRecyclerView != null) {
                            mRecyclerView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be unbound if the fragment's view was destroyed
                        // while the request ran.
                        if (mRecyclerView != null) {
                            mRecyclerView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void removeCar(int position) {
        ToastUtils.showShortToast("removeCar");
    }

    /**
     * Sets up the layout, the adapter with its more, no-more and error footers, item clicks and
     * pull-to-refresh. It ends with onRefresh, so the first page loads as soon as the view is
     * created.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        adapter = new MyCarListAdapter(activity);

        mRecyclerView.setAdapterWithProgress(adapter);
        // Passing this makes onLoadMore run when the list reaches the load-more footer.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // resumeMore runs both when the no-more footer shows and when it is clicked, so
                // load-more is re-armed.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details screen for the tapped car and passes only its id, under
                // car_id.
                Car car = adapter.getItem(position);
                Intent intent = new Intent(activity, EvaluationCarDetailsActivity.class);
                intent.putExtra("car_id", car.id);
                activity.startActivity(intent);
            }
        });

        adapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both error-footer callbacks re-arm load-more; because pageIndex did not advance,
                // the failed page is requested again.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Registers this fragment as the PositionCallback, so onItemPosition receives indexes from
        // the adapter.
        adapter.setListener(this);

        mRecyclerView.setRefreshListener(this);
        onRefresh();
    }

    @OnClick(R.id.retry)
    void retry(View view) {
        // Re-arms load-more, so the next scroll to the end requests the current page again.
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    @OnClick({R.id.fab})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The defaults apply only when the keys are absent; a stored empty string goes
                // straight to showTypeDialog without any time check.
                openTime = preferences.getString("estimate_opentime", "08:00");
                closeTime = preferences.getString("estimate_closetime", "18:00");
                if (TextUtils.isEmpty(openTime) || TextUtils.isEmpty(closeTime)) {
                    showTypeDialog();
                } else {
                    try {
                        // Compares the current hour and minute with the window, which includes
                        // both ends. With 08:00 to 18:00, the times 07:59 and 18:01 show the
                        // not-in-time dialog, while 08:00 and 18:00 pass.
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        int fromHour = Integer.parseInt(openTime.split(":")[0]);
                        int fromMinute = Integer.parseInt(openTime.split(":")[1]);
                        int toHour = Integer.parseInt(closeTime.split(":")[0]);
                        int toMinute = Integer.parseInt(closeTime.split(":")[1]);
                        if (hour < fromHour || hour > toHour) {
                            showNotInTimeDialog();
                        } else {
                            if (hour == fromHour && minute < fromMinute) {
                                showNotInTimeDialog();
                            } else if (hour == toHour && minute > toMinute) {
                                showNotInTimeDialog();
                            } else {
                                showTypeDialog();
                            }
                        }

                    } catch (Exception e) {
                        // A time without a colon, or with non-numeric parts, throws above, and the
                        // click then falls back to the choice dialog as if no window applied.
                        showTypeDialog();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Shows the allowed window using the openTime and closeTime set by the last click; its single
     * button only dismisses the dialog.
     */
    private void showNotInTimeDialog() {
        new MaterialDialog.Builder(activity)
                .content(String.format("评估车辆时间段为%s-%s。", openTime, closeTime))
                .positiveText("知道了")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull MaterialDialog dialog, @io.reactivex.annotations.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Each image starts PublishCarStep1Activity with trade_type 1 or 3 and then closes the dialog
     * through the dialog field, which each call to this method overwrites.
     */
    private void showTypeDialog() {
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.view_type_dialog, true)
                .show();
        View view = dialog.getCustomView();
        ImageView mPrice = (ImageView) view.findViewById(R.id.iv_eva);
        ImageView mTopPrice = (ImageView) view.findViewById(R.id.iv_buyout);

        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, PublishCarStep1Activity.class);
                intent.putExtra("trade_type", 1);
                startActivity(intent);
                dialog.dismiss();

            }
        });

        mTopPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intent = new Intent(activity, PublishCarStep1Activity.class);
                intent.putExtra("trade_type", 3);
                startActivity(intent);
                dialog.dismiss();

            }
        });

    }

    /**
     * Builds a bottom dialog with the same two trade_type choices plus a cancel text that only
     * dismisses it; setCancelable(false) is applied before the listeners are attached.
     */
    private void showPriceDialog() {
        tradeSelectorDialog = new BottomDialog(activity, R.style.BottomViewTheme_Defalut, R.layout.dialog_trade_selector);
        tradeSelectorDialog.setAnimation(R.style.BottomToTopAnim);
        tradeSelectorDialog.setCancelable(false);
        TextView mPrice = (TextView) tradeSelectorDialog.getContentView().findViewById(R.id.tv_price);
        TextView mTopPrice = (TextView) tradeSelectorDialog.getContentView().findViewById(R.id.tv_topprice);
        TextView mCancel = (TextView) tradeSelectorDialog.getContentView().findViewById(R.id.tv_cancel);

        mPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(activity, PublishCarStep1Activity.class);
                intent.putExtra("trade_type", 1);
                startActivity(intent);
                tradeSelectorDialog.dismiss();

            }
        });

        mTopPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intent = new Intent(activity, PublishCarStep1Activity.class);
                intent.putExtra("trade_type", 3);
                startActivity(intent);
                tradeSelectorDialog.dismiss();

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tradeSelectorDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerView to null, and the bus subscription from subscribeEvents is
        // removed so later events cannot refresh a destroyed view.
        mUnbinder.unbind();
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    public void onResume() {
        // The user is read again so changes made on other screens are seen when the fragment
        // returns.
        user = userStore.getCurrentUser();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host in the inherited activity field, which every Intent, dialog and adapter
        // created here uses.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onLoadMore() {
        loadCars();
    }

    @Override
    public void onRefresh() {
        // Disposing the pending request first keeps its late results from being appended to the
        // list that is cleared next.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        pageIndex = 1;
        loadCars();
    }

    @Override
    public void onItemPosition(int index) {
        // Adapter position callbacks are handed to removeCar with the index unchanged.
        removeCar(index);
    }

    @Override
    public void onMoreClick() {

    }
}
