// Stand-in for SafeDK's StartAppFilesBridge (SafeDK is not served by any registry): opens the file streams.
package com.safedk.android.internal.partials;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class StartAppFilesBridge {

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        return new FileOutputStream(path);
    }
}
