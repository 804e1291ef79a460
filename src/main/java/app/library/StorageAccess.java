package app.library;

import R3.i_2;

import android.content.Context;
import android.os.Environment;

/**
 * File access for the library scanner, which walks plain java.io.File trees.
 */
public final class StorageAccess {

    public final Context context;

    public StorageAccess(Context context) {
        this.context = context;
    }

    public static boolean hasAllFilesAccess() {
        Object result;
        try {
            // This method exists only from API 30; on older platforms the resulting error is
            // caught and access reads as false.
            result = Environment.isExternalStorageManager();
        } catch (Throwable t) {
            result = android.support.v4.media.session.b_2.h(t);
        }
        // Any failure counts as no access.
        return (Boolean) (result instanceof i_2 ? Boolean.FALSE : result);
    }
}
