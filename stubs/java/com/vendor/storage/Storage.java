// Stand-in for com.vendor.storage, an unknown library that no registry serves: the app builds a
// Storage for its Context (AppModule.provideStorage) but nothing uses it yet, so this one only
// holds the app's private files directory.
package com.vendor.storage;

import java.io.File;

public final class Storage {
    final File directory;

    Storage(File directory) {
        this.directory = directory;
    }
}
