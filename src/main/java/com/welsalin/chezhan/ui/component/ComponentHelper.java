package com.welsalin.chezhan.ui.component;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key -> object cache kept across restarts: each value is serialized into its own file under the
 * app's files dir, so only Serializable values can be stored.
 */
public class ComponentHelper {
    private static ComponentHelper instance;
    private File cacheDir;

    public static synchronized ComponentHelper getInstance(Context context) {
        if (instance == null) instance = new ComponentHelper(context.getApplicationContext());
        return instance;
    }

    private ComponentHelper(Context context) {
        cacheDir = new File(context.getFilesDir(), "ComponentHelper");
        cacheDir.mkdirs();
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing was stored under key or the file cannot be read back.
     */
    public Object getAsObject(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
