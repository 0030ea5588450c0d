package app.ui;

public class ActionStateMachine extends ActionHandler3 implements Startable13 {
   private final EventItemRegistry repository;

   private final DocumentListView eventBus;

   private String stateKey;

   public ActionStateMachine(EventItemRegistry repository, String key, DocumentListView eventBus) {
      super(repository, eventBus);
      this.repository = repository;
      this.stateKey = key;
      this.eventBus = eventBus;
      eventBus.onSuccess(this);
   }

   @Override
   public void start() {
      this.eventBus.showDocuments(this.repository.findItems(this.stateKey));

      this.resolveOutcome();
   }

   private void resolveOutcome() {
      // The key's hash is checked before it is compared with the decoded key
      String key = this.stateKey;
      int hashCode = key.hashCode();
      int outcome;
      if (hashCode != -68741202) {
         if (hashCode == 1548640197) {
            short seedA = (short) (SeedGenerator.seedInt() ^ -10198);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int i = 0;
            while (chars.hasNext()) {
               int character = chars.next();
               CharCodec codec = CharCodec.of(character);
               codes[i] = codec.encode(seedA + seedA + seedA + i + codec.decode(character));
               i++;
            }
            if (key.equals(new String(codes, 0, i))) {
               outcome = 1;
            } else {
               outcome = -1;
            }
         } else {
            outcome = -1;
         }
      } else if (key.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ -31811)))) {
         outcome = 0;
      } else {
         outcome = -1;
      }
      if (outcome != 0) {
         if (outcome == 1) {
            this.eventBus.showError();
         }
      } else {
         this.eventBus.hideLoading();
      }
   }

   @Override
   public void onFinished() {
      String key = this.stateKey;
      int hashCode = key.hashCode();
      int outcome;
      if (hashCode != -68741202) {
         if (hashCode == 1548640197
               && key.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 12636)))) {
            outcome = 1;
         } else {
            outcome = -1;
         }
      } else {
         short seedA = (short) (RandomSource2.nextRandomInt() ^ 29599);
         int[] codes = new int["".length()];
         CharIterator chars = new CharIterator("");
         int i = 0;
         while (chars.hasNext()) {
            int character = chars.next();
            CharCodec codec = CharCodec.of(character);
            codes[i] = codec.encode(codec.decode(character) - (seedA + i));
            i++;
         }
         if (key.equals(new String(codes, 0, i))) {
            outcome = 0;
         } else {
            outcome = -1;
         }
      }
      if (outcome != 0) {
         if (outcome == 1) {
            this.eventBus.showRetry();
         }
      } else {
         this.eventBus.showLoading();
      }
   }
}
