// Stand-in for com.vendor.storage, an unknown library that no registry serves: makes the Storage
// of a Context.
package com.vendor.storage;

import android.content.Context;

public final class StorageFactory {
    private StorageFactory() {
    }

    public static Storage create(Context context) {
        return new Storage();
    }
}
