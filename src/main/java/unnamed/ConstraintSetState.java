/*
 * Abstract base for constraint-set state holding start and end ids, an optional regex pattern and
 * an attribute map. Subclasses supply key collection, attribute parsing, applying to a spline map
 * and cloning; copyFrom copies the base fields so subclasses can build on it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintSetState {
    /**
     * Both ids start at -1 until set.
     */
    public int startId = -1, endId = -1;
    public String pattern = null;
    public HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> constraints;

    public void collectIds(HashMap<String, Integer> idHashMap) {

    }

    public abstract void collectKeys(HashSet<String> keysSet);

    public ConstraintSetState copyFrom(ConstraintSetState state) {
        startId = state.startId;
        endId = state.endId;
        pattern = state.pattern;
        // Only the map reference is copied, so both states share and see changes to the same map.
        constraints = state.constraints;
        return this;
    }

    abstract public void applyTo(HashMap<String, androidx.constraintlayout.motion.utils.ViewSpline> widgetHashMap);

    public ConstraintSetState setEndId(int endId) {
        this.endId = endId;
        return this;
    }

    /**
     * String.matches requires the whole input to match; a null pattern or null input yields false.
     */
    public boolean matchesPattern(String input) {
        if (pattern == null || input == null) {
            return false;
        }
        return input.matches(pattern);
    }

    abstract public void parseAttributes(Context context, AttributeSet attrs);

    @Override
    public abstract ConstraintSetState clone();
}
