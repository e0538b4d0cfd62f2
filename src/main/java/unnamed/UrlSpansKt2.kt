/*
 * Builds a Spannable whose whole text is covered by an image span built from url and the given
 * drawable. The overloads fill in defaults and funnel into createUrlSpanWithOptions, which sets up
 * an ImageOptions.Builder. createImageSpan then fixes the size and wraps an ImageDrawable in a
 * DrawableImageSpan, and spannableFromUrl attaches that span to the url text.
 */
@file:JvmName("UrlSpansKt2")

package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import selraren.greater.safely.App

public fun createUrlSpan(url: Any, width: Int, height: Int, drawableRes: Int): Spannable {
  return createUrlSpanWithDrawableRes(url, width, height, drawableRes, false)
}

public fun createUrlSpanWithDrawableRes(url: Any, width: Int, height: Int, drawableRes: Int, fadeIn: Boolean): Spannable {
  // A resource id of 0 or below yields an empty GradientDrawable instead of a resource lookup.
  val drawable = if (drawableRes > 0)
    App.context.getResources().getDrawable(drawableRes)
  else GradientDrawable()
  
  return createUrlSpanWithDrawableFlag(url, width, height, drawable, fadeIn)
}

public fun createUrlSpanWithDrawable(url: Any, width: Int, height: Int, drawable: Drawable): Spannable {
  return createUrlSpanWithDrawableFlag(url, width, height, drawable, false)
}

public fun createUrlSpanWithDrawableFlag(url: Any, width: Int, height: Int, drawable: Drawable, fadeIn: Boolean): Spannable {
  return createUrlSpanWithOptions(url, width, height, false, drawable, 0f, 0, fadeIn, null)
}

public fun createUrlSpanWithStyle(
  url: Any,
  width: Int,
  height: Int,
  circle: Boolean,
  drawable: Drawable,
  sizeLimitRatio: Float,
  sizeLimitScale: Int
): Spannable {
  return createUrlSpanWithOptions(url, width, height, circle, drawable, sizeLimitRatio, sizeLimitScale, false, null)
}

public fun createUrlSpanWithOptions(
  url: Any,
  width: Int,
  height: Int,
  circle: Boolean,
  drawable: Drawable,
  sizeLimitRatio: Float,
  sizeLimitScale: Int,
  fadeIn: Boolean,
  timing: ImageOptions.Timing?
): Spannable {
  // Results are unused; the size fallback happens in createImageSpan
  if (width <= 0) drawable.getIntrinsicWidth()
  if (height <= 0) drawable.getIntrinsicHeight()
  
  val builder = ImageOptions.Builder()
  builder.setMaxSize(width, height).setFadeIn(fadeIn)
  if (timing != null)
    builder.setTiming(timing)
  
  if (sizeLimitRatio > 0F)
    // The ratio is truncated to Int, so 1.9f becomes 1; ratios of 0 or below leave the limit
    // unset.
    builder.setSizeLimit(sizeLimitRatio.toInt(), sizeLimitScale)
  
  if (circle)
    builder.enableCircle()
  
  return createImageSpan(url, drawable, builder)
}

public fun createImageSpan(url: Any, drawable: Drawable, builder: ImageOptions.Builder?): Spannable {
  val targetWidth = builder?.maxWidth ?: 0
  val targetHeight = builder?.maxHeight ?: 0
  // A non-positive max size falls back to the drawable's intrinsic size, so width 0 with an
  // intrinsic width of 48 gives 48.
  val appliedWidth = if (targetWidth > 0) targetWidth else drawable.getIntrinsicWidth()
  val appliedHeight = if (targetHeight > 0) targetHeight else drawable.getIntrinsicHeight()
  
  // A null builder is replaced with defaults, circle-cropped whenever the url is not empty according
  // to Formatter.isEmpty; a caller's builder keeps its own circle flag.
  val finalBuilder = builder ?: ImageOptions.Builder()
  // The resolved size is written back so the built options and the drawable bounds set below
  // agree.
  finalBuilder.setMaxSize(appliedWidth, appliedHeight)
  if (builder == null) finalBuilder.setCircleCrop(!Formatter.isEmpty(url.toString()))
  val imageOptions = finalBuilder.build()
  
  val imageDrawable = ImageDrawable(drawable, url, imageOptions)
  imageDrawable.setBounds(0, 0, appliedWidth, appliedHeight)
  
  val imageSpan = DrawableImageSpan(imageDrawable, url.toString(), 4)
  return spannableFromUrl(url, imageSpan)
}

public fun spannableFromUrl(url: Any, span: ReplacementSpan): Spannable {
  // A blank url string is replaced by decoded fallback text before the span is attached.
  val safeText = url.toString().takeUnless { it.isNullOrBlank() } ?: StringDecoder.decode("KAAKDjIRAA4pFRhTOgpPSSsAT1I==")
  val spannable = SpannableString.valueOf(safeText)
  // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the current text, and characters later inserted at
  // either edge are not covered by the span.
  spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  return spannable
}
