// Stand-in for the Base64 helper of Alibaba's UTDID SDK (com.ta.utdid2), which no registry
// serves: the same calls as android.util.Base64, handed on to it.
package com.ta.utdid2.android.utils;

public final class Base64 {
    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
