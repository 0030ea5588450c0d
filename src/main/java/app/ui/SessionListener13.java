/*
 * Handles slot status responses for the presenter. It clears a stored flag, records the response
 * as pending, hides progress and then picks a view state. Active responses with pages get slots
 * and show the contact. Active responses without pages show the empty state. Inactive responses
 * either refresh or disable input, depending on the server info.
 */
package app.ui;

public class SessionListener13 implements ResultListener26 {

    public final SlotPresenter owner;

    public SessionListener13(SlotPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(String status, ResultWrapper result) {
        owner.handleResult(status, result);
    }

    @Override
    public void onStatus(Album response) {
        SlotPresenter.getStore(owner).put(
                StringDecryptor.decryptWithKeys("", (short) (RandomSourceFactory2.key() ^ 0x53fe), (short) (RandomSourceFactory2.key() ^ 0x1585)),
                false);

        SlotPresenter.setPending(owner, response);
        SlotPresenter.getView(owner).hideProgress();
        if (response.isActive()) {
            boolean canSpin = false;
            // A null page list and an empty one both count as nothing to spin.
            if(response.getPages() != null){
                if(!response.getPages().isEmpty()) canSpin = true;
            }

            if (canSpin) {
                // Slots are ensured, then assigned from the pending response just stored, then
                // ensured again. Only after that is the list cleared and redrawn.
                SlotPresenter.ensureSlotsOf(owner, response.getPages());
                SlotPresenter.assignSlotsOf(owner, SlotPresenter.getPending(owner).getPages());
                SlotPresenter.ensureSlotsOf(owner, SlotPresenter.getPending(owner).getPages());
                SlotPresenter.getView(owner).clearList();
                SlotPresenter.getView(owner).showContact(SlotPresenter.getPending(owner));
                SlotPresenter.promptIfOfflineOf(owner);
            }
            else {
                SlotPresenter.getView(owner).showEmpty();
                SlotPresenter.promptIfOfflineOf(owner);
            }
        }
        else {
            // For inactive responses, the view state depends on whether the server info is
            // enabled.
            if (SlotPresenter.getStore(owner).getServerInfo().isEnabled()) {
                SlotPresenter.getView(owner).refreshList();
            }
            else {
                SlotPresenter.getView(owner).disableInput();
            }
        }
    }

}
