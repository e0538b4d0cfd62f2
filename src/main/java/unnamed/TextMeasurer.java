/*
 * Measures text width with a TextPaint and caches the result behind a dirty flag. Applying a text
 * appearance configures the paint's font and draw state and marks the cache dirty. Asynchronous
 * font callbacks mark it dirty again and notify the registered callback, which is held only weakly
 * so this object does not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public final TextPaint paint;

    public float textWidth;

    public WeakReference<TextCallback> callbackRef;

    public boolean dirty;

    public MaterialTextAppearance textAppearance;

    public final FontRequestCallback fontCallback;

    public TextMeasurer(TextCallback callback) {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, so measurement uses an anti-aliased paint.
        this.paint = new TextPaint(1);
        this.fontCallback = new FontRequestCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
                TextMeasurer.markDirty(TextMeasurer.this, true);
                TextCallback callback = (TextCallback) TextMeasurer.getCallbackRef(TextMeasurer.this).get();
                if (callback != null) {
                    callback.onTextUpdated();
                }
            }

            @Override
            public void onFontRetrieved(Typeface typeface, boolean mockFont) {
                // Mock-font results leave the cache and callback untouched; only a real typeface
                // invalidates the width.
                if (mockFont) {
                    return;
                }
                TextMeasurer.markDirty(TextMeasurer.this, true);
                TextCallback callback = (TextCallback) TextMeasurer.getCallbackRef(TextMeasurer.this).get();
                if (callback != null) {
                    callback.onTextUpdated();
                }
            }
        };
        this.dirty = true;
        this.callbackRef = new WeakReference<>(null);
        setCallback(callback);
    }

    public static boolean markDirty(TextMeasurer measurer, boolean newDirty) {
        measurer.dirty = newDirty;
        return newDirty;
    }

    public static WeakReference getCallbackRef(TextMeasurer measurer) {
        return measurer.callbackRef;
    }

    public TextPaint getPaint() {
        return this.paint;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    // Re-measures only when the text appearance has changed since the last call.
    public float measureWidth(String text) {
        // The cached width is returned regardless of the text argument, so callers measuring a
        // different string must call setDirty(true) first.
        if (!this.dirty) {
            return this.textWidth;
        }
        this.textWidth = measureTextWidth(text);
        this.dirty = false;
        return this.textWidth;
    }

    private float measureTextWidth(CharSequence text) {
        // Null text measures as 0, and that 0 is cached like any other width.
        if (text == null) {
            return 0.0f;
        }
        return this.paint.measureText(text, 0, text.length());
    }

    public void setTextAppearance(MaterialTextAppearance textAppearance, Context context) {
        // Compared by identity; passing the same instance again does nothing, not even a callback.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                TextPaint paint = this.paint;
                FontRequestCallback fontRequestCallback = this.fontCallback;
                textAppearance.applyFont(context, paint, fontRequestCallback);
                // The callback's drawable state is copied onto the paint before updateDrawState so
                // that state-dependent colours resolve against it.
                TextCallback callback2 = this.callbackRef.get();
                if (callback2 != null) {
                    paint.drawableState = callback2.getState();
                }
                textAppearance.updateDrawState(context, paint, fontRequestCallback);
                this.dirty = true;
            }
            // Also runs when the appearance is set to null, so the callback is notified even
            // though the paint and cache stay as they were.
            TextCallback callback3 = this.callbackRef.get();
            if (callback3 != null) {
                callback3.onTextUpdated();
                callback3.onStateChange(callback3.getState());
            }
        }
    }

    public MaterialTextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public void updateDrawState(Context context) {
        // Requires a non-null textAppearance, set through setTextAppearance first; otherwise this
        // dereference throws.
        this.textAppearance.updateDrawState(context, this.paint, this.fontCallback);
    }

    public void setCallback(TextCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public interface TextCallback {
        void onTextUpdated();
        int[] getState();
        boolean onStateChange(int[] state);
    }
}
