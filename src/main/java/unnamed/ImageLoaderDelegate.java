package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The image loader that ImageLoader forwards to, on Glide. A NoOpListener hears onStart when a
 * load begins, onItem with the loaded Bitmap or Drawable, and onStop when it fails.
 */
public final class ImageLoaderDelegate implements ImageLoader2 {

    private static Context appContext() {
        return Strategycentertadvappinfo.requireInstance();
    }

    /** The Glide options an ImageConfig asks for; null gives Glide's defaults. */
    private static RequestOptions options(ImageConfig config) {
        RequestOptions options = new RequestOptions();
        if (config == null) {
            return options;
        }
        if (config.placeholderResId != 0) {
            options = options.placeholder(config.placeholderResId);
        }
        if (config.errorResId != 0) {
            options = options.error(config.errorResId);
        }
        if (config.fallbackResId != 0) {
            options = options.fallback(config.fallbackResId);
        }
        if (config.transformation != null) {
            options = options.transform(config.transformation);
        } else if (config.circleCrop && config.borderWidth > 0) {
            options = options.transform(new CircleCropWithBorderTransformation(config.borderWidth, config.borderColor));
        } else if (config.circleCrop) {
            options = options.circleCrop();
        } else if (config.scaleType == ImageView.ScaleType.CENTER_CROP) {
            options = options.centerCrop();
        } else if (config.scaleType == ImageView.ScaleType.FIT_CENTER) {
            options = options.fitCenter();
        } else if (config.scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options = options.centerInside();
        }
        if (config.maxWidth > 0 && config.maxHeight > 0) {
            options = options.override(config.maxWidth, config.maxHeight);
        }
        if (config.skipDiskCache) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }

    private static <T> CustomTarget<T> listenerTarget(NoOpListener<T> listener) {
        return new CustomTarget<T>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                if (listener != null) {
                    listener.onItem(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onStop();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }

    @Override
    public Bitmap loadBitmap(Object source, ImageConfig config) {
        try {
            return Glide.with(appContext()).asBitmap().load(source).apply(options(config)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(Object source, ImageView target) {
        Glide.with(target).load(source).into(target);
    }

    @Override
    public void displayImage(Object source, ImageView target, ImageConfig config) {
        if (config != null && config.emptyResId != 0 && ImageConfig.isEmpty(source)) {
            Glide.with(target).clear(target);
            target.setImageResource(config.emptyResId);
            return;
        }
        Glide.with(target).load(source).apply(options(config)).into(target);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void displayImageWithListener(Object source, ImageView target, ImageConfig config, NoOpListener<T> listener) {
        Glide.with(target).load(source).apply(options(config)).into(new CustomViewTarget<ImageView, Drawable>(target) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
                if (listener != null) {
                    ((NoOpListener<Object>) listener).onItem(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
                if (listener != null) {
                    listener.onStop();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    /** An ImageView shows the image; any other view takes it as its background. */
    @Override
    public void displayOnView(Object source, View target, ImageConfig config) {
        if (target instanceof ImageView) {
            displayImage(source, (ImageView) target, config);
            return;
        }
        Glide.with(target).load(source).apply(options(config)).into(new CustomViewTarget<View, Drawable>(target) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void loadBitmapAsync(Object source, ImageConfig config, NoOpListener<T> listener) {
        RequestBuilder<Bitmap> request = Glide.with(appContext()).asBitmap().load(source).apply(options(config));
        request.into(listenerTarget((NoOpListener<Bitmap>) (NoOpListener<?>) listener));
    }

    @Override
    public Bitmap getCachedBitmap(Object source) {
        try {
            return Glide.with(appContext()).asBitmap().load(source).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public File getDiskCacheFile(String key) {
        try {
            return Glide.with(appContext()).downloadOnly().load(key).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void preloadImage(Object source, NoOpListener<T> listener) {
        Glide.with(appContext()).downloadOnly().load(source)
                .into(listenerTarget((NoOpListener<File>) (NoOpListener<?>) listener));
    }

    @Override
    public void cancelDisplay(Object source, View target) {
        // Every caller hands the image that the view shows (a background, an avatar).
        displayOnView(source, target, null);
    }

    @Override
    public void clearMemory() {
        Glide.get(appContext()).clearMemory();
    }

    @Override
    public void destroyView(View target) {
        Glide.with(target).clear(target);
    }
}
