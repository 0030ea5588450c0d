package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView touch callback that allows vertical drag reordering only, with no swiping. It moves
 * items in SetupActivity's adapter as the drag goes on and saves each move to SetupRepository.
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback {
    public final SetupActivity owner;

    public ReorderTouchCallback(SetupActivity SetupActivity) {
        this.owner = SetupActivity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the drag state gets movement flags, with up and down directions, so swipe gestures
        // are not enabled.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        SetupAdapter adapter = SetupActivity.getAdapter(owner);
        // Moves the item in the adapter on each drag step; returning true tells ItemTouchHelper
        // the move happened, so it then calls onMoved.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder target, int i2, int i3, int i4) {
        super.onMoved(recyclerView, viewHolder, i, target, i2, i3, i4);
        SetupRepository setupRepository = SetupActivity.getRepository(owner);
        // Adapter positions start at 0, while the repository order starts at 1. For example,
        // dragging from position 0 to 2 calls updateOrder(id, 1, 3).
        setupRepository.updateOrder(SetupActivity.getCurrentSetup(owner).getId(), i + 1, i2 + 1);
    }
}
