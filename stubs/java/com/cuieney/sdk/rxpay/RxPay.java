// Stand-in for RxPay (com.cuieney:rxpay-api), a payment service no registry serves and that needs
// merchant accounts and the WeChat/Alipay apps: no payment is made here, and every request fails as an
// unpaid payment does (an error). Only test code sets paid, to walk the paid path.
package com.cuieney.sdk.rxpay;

import android.app.Activity;

import org.json.JSONObject;

import io.reactivex.Flowable;

public class RxPay {
    // 只有测试代码可以置为已支付
    static boolean paid;

    public RxPay(Activity activity) {
    }

    /** WeChat Pay with the order the server signed; emits true once paid. */
    public Flowable<Boolean> requestWXpay(JSONObject json) {
        return result();
    }

    /** Alipay with the order info the server signed; emits true once paid. */
    public Flowable<Boolean> requestAlipay(String orderInfo) {
        return result();
    }

    private static Flowable<Boolean> result() {
        return paid ? Flowable.just(true) : Flowable.<Boolean>error(new Exception("未支付"));
    }
}
