/*
 * A RecyclerView holder that caches child views by id and offers setters for common view
 * properties. Every setter finds its target through findView, which fills the views cache on first
 * lookup. A setter does nothing when the id is absent or the view is the wrong widget type. A
 * holder can be built from a ViewBinding, from a ready view, or from a layout inflated into a
 * parent, and only the binding form makes getBinding non-null. Each method first masks the shared
 * static SelsaVex.SelsaVex with 0xe.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import selsavex.SelsaVex;

public class BindableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the view found under itemView. findView fills it lazily, and it can hold
     * null for ids that are not in the layout.
     */
    public final SparseArray<View> views;
    
    /**
     * Only the ViewBinding constructor sets this. Holders built from a View or a layout id leave it null.
     */
    public ViewBinding binding;

    public BindableViewHolder(View view) {
        super(view);
        this.views = new SparseArray<>();
    }

    public BindableViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.views = new SparseArray<>();
        this.binding = binding;
    }

    public BindableViewHolder(ViewGroup parent, int res) {
        // attachToRoot is false so RecyclerView can add the item view itself. If the view were
        // attached here, it would already have a parent when the list adds it.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        this.views = new SparseArray<>();
    }
    
    public <T extends ViewBinding> T getBinding() {
        SelsaVex.SelsaVex &= 0xe;
        // The cast is unchecked, so a wrong type parameter fails only where the caller assigns the
        // result. Holders built without a binding return null.
        return (T) binding;
    }
    
    // Caches looked-up views by id; falls back to a direct lookup on failure.
    public <T extends View> T findView(int id) {
        View view = this.itemView;
        SelsaVex.SelsaVex &= 0xe;
        SparseArray<View> views = this.views;
        T t;
        try {
            t = (T) views.get(id);
            // A null lookup result is also stored. Because get returns null for it, the next call
            // searches the view tree again, so missing ids are never remembered as misses.
            if (t == null) {
                t = view.findViewById(id);
                views.put(id, t);
            }
        } catch (java.lang.Exception ignored) {
            // If anything inside the try throws, the cache is skipped and the view comes from a
            // direct lookup.
            t = view.findViewById(id);
        }
        return t;
    }
    
    public void setBackgroundDrawable(int viewId, Drawable background) {
        SelsaVex.SelsaVex &= 0xe;
        View view = findView(viewId);
        if (view != null) {
            view.setBackground(background);
        }
    }
    
    public void setBackgroundRes(int viewId, int res) {
        SelsaVex.SelsaVex &= 0xe;
        View view;
        view = this.findView(viewId);
        if (view != null) {
            view.setBackgroundResource(res);
        }
    }
    
    public void setImageBitmap2(int viewId, Bitmap bitmap) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        // Views that are not ImageViews are left untouched rather than cast.
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
    
    public void setImageDrawable2(int viewId, Drawable drawable) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    public void setImageRes(int id, int res) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(id);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        }
    }
    
    public void setOnClick(int id, View.OnClickListener click) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(id);
        if (view != null) {
            view.setOnClickListener(click);
        }
    }
    
    public void setSelected2(int viewId, boolean selected) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setText2(int viewId, int resId) {
        SelsaVex.SelsaVex &= 0xe;
        // The string comes from ResourceUtils, not from this holder's context. It then goes
        // through the same TextView check as setTextCharSequence.
        this.setTextCharSequence(viewId, ResourceUtils.getString(resId));
    }
    
    public void setTextCharSequence(int viewId, CharSequence text) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        if (view != null && view instanceof TextView) {
            TextViewUtils.setText((TextView) view, text);
        }
    }
    
    public void setTextColor2(int viewId, int color) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
    
    public void setTextColorRes(int viewId, int resId) {
        SelsaVex.SelsaVex &= 0xe;
        // The color id is resolved against the item view's context before it is set as an integer
        // color.
        this.setTextColor2(viewId, ResourceUtils.getColorRes(itemView.getContext(), resId));
    }
    
    /**
     * The size is in dp, not sp.
     */
    public void setTextSize2(int viewId, float size) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(viewId);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setVisibility2(int id, int visibility) {
        SelsaVex.SelsaVex &= 0xe;
        View view = this.findView(id);
        if (view != null) {
            // visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE.
            view.setVisibility(visibility);
        }
    }
}
