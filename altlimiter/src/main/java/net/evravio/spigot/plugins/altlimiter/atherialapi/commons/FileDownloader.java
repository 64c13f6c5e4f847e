/*
 * Copies the bytes at a URL into a local file on a new background thread. The outcome goes to the
 * two callbacks instead of the caller. Both callbacks run on that new thread, so any work that
 * must run on the server's main thread has to be scheduled from inside them.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.function.Consumer;

/**
 * A class to download a file from an URL
 */
public class FileDownloader {

    private String url;
    private String outputPath;
    private Runnable onDownload;
    private Consumer<Throwable> onFailure;

    public FileDownloader(String url, String outputPath, Runnable onDownload, Consumer<Throwable> onFailure) {
        this.url = url;
        this.outputPath = outputPath;
        this.onDownload = onDownload;
        this.onFailure = onFailure;
    }

    /**
     * Downloads the file on a new thread, then runs onDownload or onFailure
     */
    public void startDownloadAsync() {
        // Each call starts its own thread, so two calls with the same outputPath would write the
        // same file at once.
        new Thread(() -> {
            ReadableByteChannel rbc = null;
            FileOutputStream fos = null;
            try {
                URL website = new URL(url);
                rbc = Channels.newChannel(website.openStream());
                // Creates the file or truncates an existing one, before any bytes are copied.
                fos = new FileOutputStream(outputPath);
                // Writing from offset 0 with a count of Long.MAX_VALUE copies the whole stream,
                // whatever its length.
                fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
                // Runs before the streams are closed in finally.
                onDownload.run();
            } catch (IOException ioException) {
                // A malformed URL is also an IOException, so it lands here. A close failure below
                // can call onFailure again, even after onDownload has run.
                onFailure.accept(ioException);
            } finally {
                // Either stream may still be null if opening the URL or the file failed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        onFailure.accept(e);
                    }
                }
                if (rbc != null) {
                    try {
                        rbc.close();
                    } catch (IOException e) {
                        onFailure.accept(e);
                    }
                }
            }
        }).start();
    }
}
