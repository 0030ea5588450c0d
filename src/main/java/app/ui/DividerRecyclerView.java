/*
 * A RecyclerView that attaches item decorations chosen from XML attributes: a vertical divider
 * drawn with a list-divider drawable, plus one of two spacing decorations picked by a boolean
 * attribute. The attribute-based constructors set all of this up through readAttributes. The
 * context-only constructor installs a linear layout manager and prepares the divider and the
 * spacing choice, but attaches no decoration. activeDecoration remembers the chosen spacing
 * instance so that setDecorationEnabled adds or removes that same object later.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerRecyclerView extends RecyclerView {

    /**
     * Spacing decoration chosen during construction. The public toggle acts on this reference, and
     * no shown method changes it after construction.
     */
    private ItemDecoration activeDecoration;
    private boolean useDivider;
    private ItemDecoration spacingDecoration = new DrawableItemDecoration(
            ResourceIds30.decorationBaseSpacing,
            ResourceIds30.decorationBaseSpacing,
            ResourceIds30.decorationBaseSpacing,
            ResourceIds30.decorationBaseSpacing);

    /**
     * Built in every constructor before any toggle can run, so setDividerEnabled always has an
     * instance to add or remove.
     */
    private DividerItemDecoration dividerDecoration;

    private RecyclerView.ItemDecoration plainDecoration = new DrawableItemDecoration(
            ResourceIds30.decorationStartSpacing,
            ResourceIds30.decorationEndSpacing,
            ResourceIds11.decorationSideSpacing,
            ResourceIds30.decorationBaseSpacing);

    public DividerRecyclerView(Context context) {
        super(context);
        setupLayoutManager();
        this.dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        this.dividerDecoration.setDrawable(ContextCompat.getDrawable(context, ResourceIds30.listDivider));
        // Only the choice is recorded here; nothing is drawn until setDecorationEnabled(true) adds
        // it.
        this.activeDecoration = plainDecoration;
    }

    public DividerRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    public DividerRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(attributeSet);
    }

    /**
     * Records the chosen spacing decoration and attaches it immediately. It is called only from
     * readAttributes.
     */
    private void updateDecoration() {
        if (useDivider) {
            activeDecoration = spacingDecoration;
            addItemDecoration(spacingDecoration);
        } else {
            activeDecoration = plainDecoration;
            addItemDecoration(plainDecoration);
        }
    }

    private void setupLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds2.dividerRecyclerViewAttrs);
        // When the attributes are absent from XML, the divider defaults to on and the alternate
        // spacing defaults to off.
        boolean z = obtainStyledAttributes.getBoolean(ResourceIds2.dividerRecyclerViewShowDivider, true);
        this.useDivider = obtainStyledAttributes.getBoolean(ResourceIds2.dividerRecyclerViewAltDecoration, false);
        this.dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        this.dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), ResourceIds30.listDivider));
        if (z) {
            // The divider is attached before the spacing decoration, so it comes first in the
            // decoration order.
            addItemDecoration(this.dividerDecoration);
        }
        updateDecoration();
    }

    public void setDecorationEnabled(boolean enabled) {
        if (enabled) {
            // Always works on the spacing instance picked at construction, never on the other one.
            addItemDecoration(activeDecoration);
        } else {
            removeItemDecoration(activeDecoration);
        }
    }

    public void setDividerEnabled(boolean enabled) {
        if (enabled) {
            addItemDecoration(dividerDecoration);
        } else {
            removeItemDecoration(dividerDecoration);
        }
    }
}
