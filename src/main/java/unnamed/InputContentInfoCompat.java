/*
 * Wraps the platform InputContentInfo so callers read its content URI, description and link URI,
 * and request permission, the same way on every API level. The public constructor and wrap pick an
 * InputContentImpl by SDK level. Api25Impl forwards every call to a real InputContentInfo on API
 * 25 and above, while LegacyImpl only stores the three values. Each public getter delegates to
 * impl, and unwrap returns the platform object, or null on the legacy path.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Helper for accessing the features in {@link InputContentInfo} in a backwards compatible
 * fashion.
 */
public final class InputContentInfoCompat {
    /**
     * Chosen once at construction and never replaced; every getter and requestPermission forwards
     * to it.
     */
    public final InputContentImpl impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description,
            Uri linkUri) {
        // N_MR1 is API 25, the level at which InputContentInfo exists; below it the three values
        // are only held in a LegacyImpl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            impl = new LegacyImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Used only by wrap, to adopt an implementation that is already built.
     */
    private InputContentInfoCompat(InputContentImpl impl) {
        this.impl = impl;
    }

    /**
     * Wrap an {@link InputContentInfo}. Will return {@code null} pre-API 25.
     */
    public static InputContentInfoCompat wrap(Object inputContentInfo) {
        // A null argument yields null at every API level.
        if (inputContentInfo == null) {
            return null;
        }

        // Below API 25 there is no platform object to adopt, so wrap returns null rather than
        // building a LegacyImpl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return new InputContentInfoCompat(new Api25Impl(inputContentInfo));
        } else {
            return null;
        }
    }

    /**
     * @return The Content URI.
     *
     * @see InputContentInfo#getContentUri()
     */
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * @see InputContentInfo#getDescription()
     *
     * @return The description of the Content.
     */
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * @see InputContentInfo#getLinkUri()
     *
     * @return The optional link URI specified by the IME.
     */
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * @see InputContentInfo#requestPermission()
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * @return The InputContentInfo object. {@code null} pre-API 25.
     */
    public Object unwrap() {
        return impl.getInputContentInfo();
    }

    public interface InputContentImpl {
        Uri getContentUri();
        ClipDescription getDescription();
        Uri getLinkUri();
        void requestPermission();
        Object getInputContentInfo();
    }

    public static final class Api25Impl implements InputContentImpl {
        public final InputContentInfo inputContentInfo;

        /**
         * The cast throws ClassCastException if the argument is not an InputContentInfo; wrap
         * passes its Object argument straight here.
         */
        public Api25Impl(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(Uri contentUri,
                ClipDescription description,
                Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        @Override
        public Object getInputContentInfo() {
            return inputContentInfo;
        }
    }

    public static final class LegacyImpl implements InputContentImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyImpl(Uri contentUri,
                ClipDescription description,
                Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        /**
         * Nothing is requested on this path; the call returns without effect.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Object getInputContentInfo() {
            // This null is what makes unwrap return null below API 25.
            return null;
        }
    }
}
