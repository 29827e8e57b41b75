// Stand-in for com.vendor.storage, an unknown library that no registry serves: the app builds a
// Storage for its Context (AppModule.provideStorage) but nothing uses it yet, so this one holds
// nothing.
package com.vendor.storage;

public final class Storage {

    Storage() {
    }
}
