// Stand-in for com.fyj.erecord (unknown, no registry serves it): thrown by c_2.c() when no
// recording size is set.
package com.fyj.erecord.a;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
