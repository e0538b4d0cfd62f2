/*
 * Android Property that reads and writes an ImageView's image matrix, so property animators can
 * animate it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
       public final Matrix matrix = new Matrix();
        public ImageMatrixProperty() {
            super(Matrix.class, "imageMatrixProperty");
        }
        @Override
        public Matrix get(ImageView object) {
            // The same matrix object is filled and returned on every call, so each get overwrites
            // the previous result; a caller that keeps a value must copy it.
            matrix.set(object.getImageMatrix());
            return matrix;
        }

        @Override
        public void set(ImageView object, Matrix value) {
            object.setImageMatrix(value);
        }
    }
