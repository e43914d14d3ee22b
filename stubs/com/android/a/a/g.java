// Stand-in for the download library's request, which no registry serves: run by DownloadManager,
// it copies the url (http or file) to the local path.
package com.android.a.a;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class g implements Runnable {

    private final String url;
    private final String localPath;

    public g(String url, String localPath, Object listener, Object tag) {
        this.url = url;
        this.localPath = localPath;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, Paths.get(localPath), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
