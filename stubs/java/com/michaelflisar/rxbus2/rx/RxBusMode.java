// Stand-in for RxBus2 (com.github.MFlisar:RxBus2; the decompiled code names it com.b.a), which no
// registry serves: the thread subscribers get events on.
package com.michaelflisar.rxbus2.rx;

public enum RxBusMode {
    /** the main (UI) thread; without a mode, events come on the thread that sent them */
    Main
}
