// Stand-in for com.fyj.erecord (unknown, no registry serves it): thrown by c_2.c() when no
// recording duration is set.
package com.fyj.erecord.a;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
