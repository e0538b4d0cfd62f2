/*
 * Static wrappers that each forward one call to a RenderNode, WindowInsets.Builder or
 * AudioManager, passing either the given value or a fixed one.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.AudioManager;
import android.view.WindowInsets;

public final class RenderNodeCompat {
    public static void setOverlappingRenderingOn(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        // false with a null Paint turns off the node's offscreen compositing layer.
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void setOverlappingRenderingOff(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static RenderNode createRenderNode() {
        // Every node created here carries the debug name "Compose".
        return new RenderNode("Compose");
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline) {
        renderNode.setClipToOutline(clipToOutline);
    }

    public static void setCapturePolicyAll(AudioManager audioManager) {
       // The capture policy is passed as a raw integer; setCapturePolicyNone passes 3.
       audioManager.setAllowedCapturePolicy(1);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        // true with a null Paint makes the node render into its own compositing layer.
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }

    public static void setCapturePolicyNone(AudioManager audioManager) {
        audioManager.setAllowedCapturePolicy(3);
    }
}
