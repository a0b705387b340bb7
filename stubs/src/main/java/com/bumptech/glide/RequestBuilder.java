// Stand-in for Glide's RequestBuilder: loads a URL off the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {

    private String url;
    private RequestListener<Drawable> listener;

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Decodes on a new thread with no cache and passes a null target to the listener, unlike
     * Glide.
     */
    public void into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new Exception("Cannot decode " + url);
                }
                Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                main.post(() -> {
                    if (!listener.onResourceReady(drawable, url, null, DataSource.REMOTE, true)) {
                        view.setImageDrawable(drawable);
                    }
                });
            } catch (Exception e) {
                // The listener's return value is ignored, where Glide uses it to decide whether
                // the target handles the failure.
                main.post(() -> listener.onLoadFailed(new GlideException(e.toString()), url, null, true));
            }
        }).start();
    }
}
