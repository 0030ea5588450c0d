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
            if(response.getPages() != null){
                if(!response.getPages().isEmpty()) canSpin = true;
            }

            if (canSpin) {
                SlotPresenter.setPages(owner, response.getPages());
                SlotPresenter.preparePages(owner, SlotPresenter.getPending(owner).getPages());
                SlotPresenter.setPages(owner, SlotPresenter.getPending(owner).getPages());
                SlotPresenter.getView(owner).showContent();
                SlotPresenter.getView(owner).bind(SlotPresenter.getPending(owner));
                SlotPresenter.update(owner);
            }
            else {
                SlotPresenter.getView(owner).showEmpty();
                SlotPresenter.update(owner);
            }
        }
        else {
            if (SlotPresenter.getStore(owner).getConfig().isEnabled()) {
                SlotPresenter.getView(owner).showInactive();
            }
            else {
                SlotPresenter.getView(owner).showUnavailable();
            }
        }
    }

}
