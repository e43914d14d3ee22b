// Stand-in for the zhl common library's StorageUtils, which no registry serves: only the member
// this app calls.
package zhl.common.utils;

import android.os.Environment;

public class StorageUtils {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
