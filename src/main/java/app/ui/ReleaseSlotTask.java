/*
 * Named task that writes its slot's event to the DiskCache journal, then removes that slot's
 * entry. Only the removal holds the cache's monitor, so it is serialised with other code that
 * locks the same cache.
 */
package app.ui;

public class ReleaseSlotTask extends NamedRunnable {
   public final DiskCache cache;
   public final int slot;
   public final CacheEvent event;

   public ReleaseSlotTask(DiskCache cache, String name, Object[] args, int slot, CacheEvent event) {
      super(name, args);
      this.cache = cache;
      this.slot = slot;
      this.event = event;
   }

   @Override
   public void execute() {
      DiskCache.getJournal(this.cache).record(this.slot, this.event);
      synchronized(this.cache) {
         DiskCache.getEntries(this.cache).remove(this.slot);
      }
   }
}
