/*
 * Shows a paged, pull-to-refresh list of cars fetched from the API and lets the user start
 * publishing a car. onCreateView binds the views and builds the list, and that setup triggers the
 * first refresh. It also subscribes to bus events that trigger refreshes and fetches base info
 * holding an allowed time window. Each refresh cancels the running list request, clears the
 * adapter and reloads from page 1. Reaching the end of the list loads the next page, and only a
 * non-empty page advances page. The floating button checks the current time against that window
 * before opening the first publish step.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapBaseInfo;
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.PublishCarStep1Activity;
import com.welsalin.chezhan.ui.adapter.MyCarListAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelChoice;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.welsalin.chezhan.view.widget.BottomDialog;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * 竞价类
 */

public class BidFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyCarListAdapter.PositionCallback, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @Inject CzbApi apiService;
    @Inject com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
    @Inject Gson gson;

    /**
     * Created in initRecyclerView, so it stays null until the view exists, which is why onPause
     * checks it.
     */
    private MyCarListAdapter carAdapter;
    /**
     * Passed unchanged as filter arguments to every list request.
     */
    private String filterBrand;
    private String filterSeries;
    private int filterMinPrice, filterMaxPrice;

    @BindView(R.id.recyclerview) EasyRecyclerView mRecyclerView;

    @Inject UserManager userManager;
    private User user;
    Intent tradeIntent;

    private Unbinder unbinder;
    private View rootView;
    BottomDialog bottomDialog;

    /**
     * Split on ':' into hour and minute numbers by click. Both stay empty until loadBaseInfo
     * succeeds, and until then the button opens publishing with no time check.
     */
    private String estimateOpenTime, estimateCloseTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must run here, before onCreateView reads userManager and apiService.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        user = userManager.getCurrentUser();

        // initRecyclerView ends with onRefresh, so the first page request starts here, before the
        // base info request.
        initRecyclerView();

        subscribeRefreshEvent();

        loadBaseInfo();

        return rootView;
    }

    private void subscribeRefreshEvent() {
        // Any posted CodeLabelChoice triggers a full refresh on the main thread, and the event's
        // contents are never read. withBound(this) ties the subscription to this fragment so that
        // onDestroyView can release it.
        com.michaelflisar.rxbus2.RxBusBuilder.create(CodeLabelChoice.class)
                .withBound(this)
                .withMode(com.michaelflisar.rxbus2.rx.RxBusMode.Main)
                .subscribe(new io.reactivex.functions.Consumer<CodeLabelChoice>() {
                    @Override
                    public void accept(CodeLabelChoice hallfilter) throws Exception {
                        onRefreshEvent(hallfilter);
                    }

                    public void onRefreshEvent(CodeLabelChoice hallfilter) {
                        onRefresh();
                    }
                });
    }

    private void loadCars() {

        // Requests page number page with 10 items per page on an IO thread and delivers the result
        // on the main thread.
        apiService.getMyEstimateCarList(filterBrand, filterSeries, filterMinPrice, filterMaxPrice, page, 10)
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                        // Stored in mDisposable so that onRefresh can cancel this request if it is
                        // still running.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCars((WrapHallCar) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure replaces the list with the error view.
                        mRecyclerView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleCars(WrapHallCar wrapHallCar) {
                        if (wrapHallCar != null) {
                            // A non-zero item_count appends the cars and advances page, so after
                            // page 1 loads, page becomes 2 for the next load-more. A zero count or
                            // a null wrapper shows the empty view instead.
                            if (wrapHallCar.item_count != 0) {
                                ArrayList<Car> cars = wrapHallCar.cars;
                                carAdapter.addAll(cars);
                                page++;
                            } else {
                                //没有数据
                                mRecyclerView.showEmpty();
                            }
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    }


                });
    }

    public void removeCar(int position) {
        ToastUtils.showShortToast("removeCar");
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Sets up the layout, refresh colours, adapter, footers and listeners, then starts the first
     * refresh. The adapter must be in place before onRefresh clears it.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration( new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        //adapter
        carAdapter = new MyCarListAdapter(activity);
        mRecyclerView.setAdapterWithProgress(carAdapter);

        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore and then loadCars.
        carAdapter.setMore(R.layout.view_more, this);
        // Showing or tapping the no-more footer calls resumeMore, so a later scroll to the end can
        // request another page.
        carAdapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                carAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                carAdapter.resumeMore();
            }
        });

        carAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details screen for the tapped car and passes its id as the car_id
                // extra.
                Car car = carAdapter.getItem(position);
                Intent intent = new Intent(activity, EvaluationCarDetailsActivity.class);
                intent.putExtra("car_id", car.id);

                activity.startActivity(intent);

            }
        });

        // Showing or tapping the error footer resumes load-more, so the failed page can be
        // requested again.
        carAdapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                carAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                carAdapter.resumeMore();
            }
        });

        carAdapter.setListener(this);

        mRecyclerView.setRefreshListener(this);

        onRefresh();
    }

    /**
     * Bound only to the retry view; it resumes load-more after an error.
     */
    @OnClick(R.id.retry)
    void retry(View v) {
        if (v.getId() == R.id.retry) {
            carAdapter.resumeMore();
        }
    }

    /**
     * With no window loaded, publishing opens at once. Otherwise the current hour and minute must
     * fall inside the window, with both ends included. For a window of 08:30-17:00, the times
     * 08:15 and 17:05 show the dialog, while 08:30, 12:00 and 17:00 open publishing.
     */
    @OnClick(R.id.fab)
    void click(View view) {
        if (view.getId() == R.id.fab) {
            //时间段判断逻辑

            if (TextUtils.isEmpty(estimateOpenTime) || TextUtils.isEmpty(estimateCloseTime)){
                //直接跳转
                startActivity(new Intent(activity, PublishCarStep1Activity.class));
            }else {
                try {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY); // 时
                    int minute = calendar.get(Calendar.MINUTE);//分

                    int openHour = Integer.parseInt(estimateOpenTime.split(":")[0]);
                    int openMinute = Integer.parseInt(estimateOpenTime.split(":")[1]);
                    int closeHour = Integer.parseInt(estimateCloseTime.split(":")[0]);
                    int closeMinute = Integer.parseInt(estimateCloseTime.split(":")[1]);

                    // An hour before the open hour or after the close hour is rejected outright.
                    // The minute checks apply only on the two boundary hours.
                    if (hour < openHour || hour > closeHour) {
                        showTimeRangeDialog();
                    } else {
                        if (hour == openHour && minute < openMinute) {
                            showTimeRangeDialog();
                        } else if (hour == closeHour && minute > closeMinute) {
                            showTimeRangeDialog();
                        } else {
                            Intent intent = new Intent(activity, PublishCarStep1Activity.class);
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){
                    // Parsing throws for text that cannot be split into two numeric parts, such as
                    // text with no colon, and publishing then opens without a check.
                    startActivity(new Intent(activity, PublishCarStep1Activity.class));
                }
            }

        }
    }

    /**
     * Tells the user the allowed window, for example "08:30-17:00", and its single button only
     * dismisses the dialog.
     */
    private void showTimeRangeDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .content(String.format("评估车辆时间段为%s-%s。", estimateOpenTime, estimateCloseTime))
                .positiveText("知道了").positiveColorRes(R.color.primary).negativeColorRes(R.color.grey8)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() { // callback method

                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog maddialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction dialogAction) {
                        maddialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds a non-cancellable bottom dialog. Two of its options open the first publish step with
     * trade_type 1 or 3, and the cancel option only dismisses it. Because back and outside taps do
     * not close it, these options are the only way out.
     */
    private void initTradeDialog(){
        bottomDialog = new BottomDialog(activity, R.style.BottomViewTheme_Defalut,
                R.layout.dialog_trade_selector);
        bottomDialog.setAnimation(R.style.BottomToTopAnim);
        bottomDialog.setCancelable(false);

        TextView tv_price = (TextView) bottomDialog.getContentView().findViewById(R.id.tv_price);
        TextView tv_top = (TextView) bottomDialog.getContentView().findViewById(R.id.tv_topprice);
        TextView tv_cancel = (TextView) bottomDialog.getContentView().findViewById(R.id.tv_cancel);

        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tradeIntent = new Intent(activity, PublishCarStep1Activity.class);
                tradeIntent.putExtra("trade_type", 1);
                startActivity(tradeIntent);
                bottomDialog.dismiss();
            }
        });

        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tradeIntent = new Intent(activity, PublishCarStep1Activity.class);
                tradeIntent.putExtra("trade_type", 3);
                startActivity(tradeIntent);
                bottomDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the app base info and keeps its open and close times for click.
     */
    private void loadBaseInfo() {
        apiService.getAppBaseInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Only disposable is set, not mDisposable, so onRefresh never cancels this
                        // request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBaseInfo((WrapBaseInfo) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown as a toast of the exception message, or "null" when the
                        // exception has no message.
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleBaseInfo(WrapBaseInfo baseInfo){
                        Log.e("wrap", baseInfo.offerprice_upperrate+"");
                        if (baseInfo!=null){
                            estimateOpenTime = baseInfo.estimate_opentime;
                            estimateCloseTime = baseInfo.estimate_closetime;
                        }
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
        // Clears the bound views and click listeners, then ends the bus subscription made in
        // subscribeRefreshEvent.
        unbinder.unbind();
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    public void onResume() {
        // Runs the permission check with the injected preferences on every resume.
        PermissionUtils.check(preferences);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses load-more while the fragment is paused; the adapter is null if onCreateView never
        // ran.
        if (carAdapter != null) carAdapter.pauseMore();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Keeps the host activity, which is used for intents, the layout manager and the
            // adapter.
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page, using page as advanced by the last non-empty result.
        loadCars();
    }

    @Override
    public void onRefresh() {
        // Cancels a list request that is still running, so its late page is not appended after the
        // clear below.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        carAdapter.clear();
        mRecyclerView.showProgress();
        // Reset before loadCars so the new request starts from the first page.
        page = 1;
        loadCars();
    }

    @Override
    public void onItemPosition(int position) {
        // The adapter's position callback is routed to removeCar, which shows a toast.
        removeCar(position);
    }
}
