/*
 * Binds the mic number item layout, which has an image and a name label under a
 * PoiresultcontentsextdetailinfobusinessservicenuomientityLayout root. inflate creates the view
 * without attaching it, optionally adds it to the parent, and passes it to bind. bind finds both
 * children by ID or throws an error naming the one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selraren.greater.presponse.pennyweight.scrollable.PoiresultcontentsextdetailinfobusinessservicenuomientityLayout;

import sak.ipa.rty.R;
import androidx.viewbinding.ViewBinding;

    public final class ItemMicNumBinding implements ViewBinding {
        public final PoiresultcontentsextdetailinfobusinessservicenuomientityLayout root;

        public final ImageView imageView;

        public final TextView nameView;

        private ItemMicNumBinding(PoiresultcontentsextdetailinfobusinessservicenuomientityLayout rootView, ImageView iguanaIvImage, TextView iguanaTvName) {
            this.root = rootView;
            this.imageView = iguanaIvImage;
            this.nameView = iguanaTvName;
        }

        @Override
        public PoiresultcontentsextdetailinfobusinessservicenuomientityLayout getRoot() {
            return root;
        }

        /**
         * Attaching is done by addView, not by the inflater, so parent must be non-null when
         * attachToParent is true.
         */
        public static ItemMicNumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

View root = inflater.inflate(R.layout.iguana_kroom_recy_item_mode_mic_num, parent, false);if (attachToParent) {parent.addView(root);}return bind(root);
            }

        public static ItemMicNumBinding bind(View rootView) {

            // id tracks the lookup in progress. A null image breaks out before the name lookup, so
            // the error reports the image ID even when both views are absent.
            int id;
            miss: {
                id = R.id.iguana_ivImage;
                ImageView iguanaIvImage = (ImageView) ViewBinder.findView(rootView, R.id.iguana_ivImage);
                if (iguanaIvImage == null) {
                    break miss;
                }

                id = R.id.iguana_tvName;
                TextView iguanaTvName = (TextView) ViewBinder.findView(rootView, R.id.iguana_tvName);
                if (iguanaTvName != null) {
                    // The cast assumes the layout's top view is the custom layout type; any other
                    // root type throws ClassCastException here.
                    return new ItemMicNumBinding((PoiresultcontentsextdetailinfobusinessservicenuomientityLayout) rootView, iguanaIvImage, iguanaTvName);
                }
            }

            String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
