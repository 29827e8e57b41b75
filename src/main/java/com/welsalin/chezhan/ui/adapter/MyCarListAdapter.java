/*
 * Lists the user's cars with EasyRecyclerView's RecyclerArrayAdapter. Each MyCarListViewHolder
 * gets one shared map of CountDownTimers and the position callback, and cancelAllTimers walks that
 * map and cancels each timer in it.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCarListAdapter extends RecyclerArrayAdapter<Car> {
    private Context context;
    /**
     * Shared by every holder, which lets this adapter reach timers that the holders put in it.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    public PositionCallback listener;

    public interface PositionCallback{
        void onItemPosition(int position);
    }

    public MyCarListAdapter(Context context) {
        super(context);
        this.context = context;
        countDownTimers = new SparseArray<>();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when a holder is created, so setListener must be called before rows
        // are made; holders that already exist keep the earlier value.
        return new MyCarListViewHolder(context, parent, countDownTimers, listener);
    }

    //取消所有定时任务
    public void cancelAllTimers(){
        if(countDownTimers == null)
            return;
        Log.e("TAG", "size :  " + countDownTimers.size());
        // Timers are cancelled but stay in the map.
        int s = countDownTimers.size();
        for (int i = 0; i < s; i++) {
            int key = countDownTimers.keyAt(i);
            CountDownTimer countDownTimer = countDownTimers.get(key);
            if(countDownTimer != null)
                countDownTimer.cancel();
        }
    }


    public void setListener(PositionCallback listener) {
        this.listener = listener;
    }

}
