/*
 * Static one-line wrappers that forward to RenderNode property setters and offsets, and to
 * NotificationManager.setNotificationDelegate. Each RenderNode setter returns a boolean telling
 * whether the value changed, and every wrapper drops it. These platform methods exist from API
 * level 29, so callers must check the version first.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class RenderNodeHelper {

    public static void applyAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void applyCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void applyPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    public static void applyClipToBounds(RenderNode node, boolean clipToBounds) {
        node.setClipToBounds(clipToBounds);
    }

    /**
     * Moves the node by offset pixels at both top and bottom, so its height stays the same; for
     * example, top 10 and bottom 50 with offset 5 become 15 and 55.
     */
    public static void offsetVertically(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }

    public static void applyAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void applySpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    /**
     * Moves left and right together by offset, keeping the width.
     */
    public static void offsetHorizontally(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }

    public static void applyRotationX(RenderNode node, float rotationX) {
        node.setRotationX(rotationX);
    }

    public static void applyRotationY(RenderNode node, float rotationY) {
        node.setRotationY(rotationY);
    }

    public static void applyRotationZ(RenderNode node, float rotationZ) {
        node.setRotationZ(rotationZ);
    }

    public static void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void applyTranslationX(RenderNode node, float translationX) {
        node.setTranslationX(translationX);
    }

    public static void applyTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }

    public static void applyScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    /**
     * Passing null removes any delegate set earlier.
     */
    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }

    /**
     * Names the package allowed to post notifications on behalf of this app.
     */
    public static void enableGmsDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }
}
