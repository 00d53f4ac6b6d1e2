package com.FenveNia;

import android.app.Application;

import com.FenveNia.NanHaoService.NanHaoService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the one NanHaoService that every screen uses.
 */
public class NanHaoApplication extends Application {
    private NanHaoService mNanHaoService;

    @Override
    public void onCreate() {
        super.onCreate();
        // NanHaoService loads each task image through Universal Image Loader, which must be set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mNanHaoService = new NanHaoService();
    }

    public NanHaoService getNanHaoService() {
        return mNanHaoService;
    }
}
