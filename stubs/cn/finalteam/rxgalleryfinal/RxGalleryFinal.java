// Stand-in for rxgalleryfinal's RxGalleryFinal: the multiple-image picker, through the platform's
// picker; at most maxSize images are handed on.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

public class RxGalleryFinal {
    private final Activity activity;
    private boolean multiple;
    private int maxSize = 1;
    private RxBusResultDisposable<ImageMultipleResultEvent> disposable;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int size) {
        maxSize = size;
        return this;
    }

    /**
     * The loader type is ignored in this stub, unlike rxgalleryfinal, which uses it to draw its
     * gallery's thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    public void openGallery() {
        Picker.open(activity, multiple, new Picker.Result() {
            @Override
            public void onPicked(List<String> paths) {
                List<MediaBean> beans = new ArrayList<>();
                // Picks beyond maxSize are dropped here; rxgalleryfinal's gallery stops selection
                // at maxSize.
                for (String path : paths.subList(0, Math.min(maxSize, paths.size()))) {
                    MediaBean bean = new MediaBean();
                    bean.setOriginalPath(path);
                    beans.add(bean);
                }
                if (disposable != null) {
                    disposable.deliver(new ImageMultipleResultEvent(beans));
                }
            }
        });
    }
}
