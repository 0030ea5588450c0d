package app.ui;

import java.util.ArrayList;

/** Names of stored files that each have a pair file beside them (see ResourceStore.deleteFilePair). */
public class FilePairList extends ArrayList<String> {
}
