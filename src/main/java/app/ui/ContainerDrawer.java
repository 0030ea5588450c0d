/*
 * Draws a ContactListView4's content onto a canvas and does nothing when the view has no content;
 * when shouldClip is true, drawing is limited to the area from getClipTop down to the view's right
 * and bottom edges.
 */
package app.ui;

import android.graphics.Canvas;

public class ContainerDrawer implements CanvasRenderer {
    public final ContactListView4 container;

    private ContainerDrawer(ContactListView4 container) {
        this.container = container;
    }

    public ContainerDrawer(ContactListView4 container, AccessTag accessor) {
        this(container);
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (ContactListView4.getContent(container) != null) {
            if (ContactListView4.shouldClip(container)) {
                // Saving and restoring around the clip keeps it from affecting later drawing on
                // the same canvas.
                canvas.save();
                canvas.clipRect(0, ContactListView4.getClipTop(container), container.getRight(), container.getBottom());
                ContactListView4.drawClipped(container, canvas, ContactListView4.getContent(container), 0L);
                canvas.restore();
                return;
            }
            ContactListView4.drawUnclipped(container, canvas, ContactListView4.getContent(container), 0L);
        }
    }
}
