/*
 * Shows a car's Offer entries through SeePriceViewHolder, giving each holder the same Car and the
 * current SeePriceListener. The listener forwards delete, add and click actions on offers to the
 * screen that owns the adapter.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Offer;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SeePriceAdapter extends RecyclerArrayAdapter<Offer> {

    public SeePriceListener listener;
    private Context context;
    private Car car;

    public SeePriceAdapter(Context context, Car car) {
        super(context);
        this.context = context;
        this.car = car;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener field is read only when a holder is created, so setListener must run before
        // rows are built, or earlier holders get null or the old listener.
        return new SeePriceViewHolder(context, parent, car, listener);
    }

    public void setListener(SeePriceListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks identify an offer by its api_id, not by its position in the list.
     */
    public interface SeePriceListener {

        void onOfferDelete(int api_id);

        void onAddOffer();

        void onOfferClick(int api_id);
    }
}
