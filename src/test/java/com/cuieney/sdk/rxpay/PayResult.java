package com.cuieney.sdk.rxpay;

/** Test-only: makes the payment stand-in answer paid (or unpaid again). */
public class PayResult {

    public static void setPaid(boolean paid) {
        RxPay.paid = paid;
    }
}
