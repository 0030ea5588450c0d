package app.ui;

/** One stored arrangement of entries (SetupRepository), named by its id. */
public class Setup {

    private final String id;

    public Setup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
