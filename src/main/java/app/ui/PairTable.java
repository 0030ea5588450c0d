/*
 * Holds string pairs read from app resources, and a lazily built lookup table from each pair's
 * first string to its second. The public pair fields are filled once, at class initialization,
 * through getString2, so the application context from PaymentRequest must be ready before the
 * class is first used. getCache builds one shared table on first call and returns it until clear
 * drops it; the next getCache then builds a fresh one. SignedRequestClient reads stringPair26 and
 * stringPair30 from here, using first as the error message and second as the error code.
 */
package app.ui;

import android.util.Pair;

import java.util.Hashtable;

public final class PairTable {

    /**
     * Null until getCache fills it and again after clear; while set, it is the single table that
     * every caller of getCache receives.
     */
    private static Hashtable<String, String> cache = null;

    /**
     * These fields initialize in declaration order when the class first loads, two resource
     * lookups each, 82 in all for the 41 pairs; an exception in any lookup aborts class
     * initialization, and later uses of PairTable then fail with NoClassDefFoundError.
     */
    public static final Pair<String, String> stringPair01 = Pair.create(getString2(ResourceIds.stringPair01First), getString2(ResourceIds.stringPair01Second));
    public static final Pair<String, String> stringPair02 = Pair.create(getString2(ResourceIds.stringPair02First), getString2(ResourceIds.stringPair02Second));
    public static final Pair<String, String> stringPair03 = Pair.create(getString2(ResourceIds.stringPair03First), getString2(ResourceIds.stringPair03Second));
    public static final Pair<String, String> stringPair04 = Pair.create(getString2(ResourceIds.stringPair04First), getString2(ResourceIds.stringPair04Second));
    public static final Pair<String, String> stringPair05 = Pair.create(getString2(ResourceIds.stringPair05First), getString2(ResourceIds.stringPair05Second));
    public static final Pair<String, String> stringPair06 = Pair.create(getString2(ResourceIds.stringPair06First), getString2(ResourceIds.stringPair06Second));
    public static final Pair<String, String> stringPair07 = Pair.create(getString2(ResourceIds.stringPair07First), getString2(ResourceIds.stringPair07Second));
    public static final Pair<String, String> stringPair08 = Pair.create(getString2(ResourceIds.stringPair08First), getString2(ResourceIds.stringPair08Second));
    public static final Pair<String, String> stringPair09 = Pair.create(getString2(ResourceIds.stringPair09First), getString2(ResourceIds.stringPair09Second));
    public static final Pair<String, String> stringPair10 = Pair.create(getString2(ResourceIds.stringPair10First), getString2(ResourceIds.stringPair10Second));
    public static final Pair<String, String> stringPair11 = Pair.create(getString2(ResourceIds.stringPair11First), getString2(ResourceIds.stringPair11Second));
    public static final Pair<String, String> stringPair12 = Pair.create(getString2(ResourceIds.stringPair12First), getString2(ResourceIds.stringPair12Second));
    public static final Pair<String, String> stringPair13 = Pair.create(getString2(ResourceIds.stringPair13First), getString2(ResourceIds.stringPair13Second));
    public static final Pair<String, String> stringPair14 = Pair.create(getString2(ResourceIds.stringPair14First), getString2(ResourceIds.stringPair14Second));
    public static final Pair<String, String> stringPair15 = Pair.create(getString2(ResourceIds.stringPair15First), getString2(ResourceIds.stringPair15Second));
    public static final Pair<String, String> stringPair16 = Pair.create(getString2(ResourceIds.stringPair16First), getString2(ResourceIds.stringPair16Second));
    public static final Pair<String, String> stringPair17 = Pair.create(getString2(ResourceIds.stringPair17First), getString2(ResourceIds.stringPair17Second));
    public static final Pair<String, String> stringPair18 = Pair.create(getString2(ResourceIds.stringPair18First), getString2(ResourceIds.stringPair18Second));
    public static final Pair<String, String> stringPair19 = Pair.create(getString2(ResourceIds.stringPair19First), getString2(ResourceIds.stringPair19Second));
    public static final Pair<String, String> stringPair20 = Pair.create(getString2(ResourceIds.stringPair20First), getString2(ResourceIds.stringPair20Second));
    public static final Pair<String, String> stringPair21 = Pair.create(getString2(ResourceIds.stringPair21First), getString2(ResourceIds.stringPair21Second));
    public static final Pair<String, String> stringPair22 = Pair.create(getString2(ResourceIds.stringPair22First), getString2(ResourceIds.stringPair22Second));
    public static final Pair<String, String> stringPair23 = Pair.create(getString2(ResourceIds.stringPair23First), getString2(ResourceIds.stringPair23Second));
    public static final Pair<String, String> stringPair24 = Pair.create(getString2(ResourceIds.stringPair24First), getString2(ResourceIds.stringPair24Second));
    public static final Pair<String, String> stringPair25 = Pair.create(getString2(ResourceIds.stringPair25First), getString2(ResourceIds.stringPair25Second));
    public static final Pair<String, String> stringPair26 = Pair.create(getString2(ResourceIds.stringPair26First), getString2(ResourceIds.stringPair26Second));
    public static final Pair<String, String> stringPair27 = Pair.create(getString2(ResourceIds.stringPair27First), getString2(ResourceIds.stringPair27Second));
    public static final Pair<String, String> stringPair28 = Pair.create(getString2(ResourceIds.stringPair28First), getString2(ResourceIds.stringPair28Second));
    public static final Pair<String, String> stringPair29 = Pair.create(getString2(ResourceIds.stringPair29First), getString2(ResourceIds.stringPair29Second));
    public static final Pair<String, String> stringPair30 = Pair.create(getString2(ResourceIds.stringPair30First), getString2(ResourceIds.stringPair30Second));
    /**
     * credentialPair through ACTIVATE_FAILED keep ResourceIds numbering 31 to 38 under other field
     * names, so these are the entries that getCache adds for 31 to 38.
     */
    public static final Pair<String, String> credentialPair = Pair.create(getString2(ResourceIds.stringPair31First), getString2(ResourceIds.stringPair31Second));
    public static final Pair<String, String> profilePair = Pair.create(getString2(ResourceIds.stringPair32First), getString2(ResourceIds.stringPair32Second));
    public static final Pair<String, String> settingsPair = Pair.create(getString2(ResourceIds.stringPair33First), getString2(ResourceIds.stringPair33Second));
    public static final Pair<String, String> sessionPair = Pair.create(getString2(ResourceIds.stringPair34First), getString2(ResourceIds.stringPair34Second));
    public static final Pair<String, String> keyUpdateFailure = Pair.create(getString2(ResourceIds.stringPair35First), getString2(ResourceIds.stringPair35Second));
    public static final Pair<String, String> encodingErrorPair = Pair.create(getString2(ResourceIds.stringPair36First), getString2(ResourceIds.stringPair36Second));
    public static final Pair<String, String> CREATE_FAILED = Pair.create(getString2(ResourceIds.stringPair37First), getString2(ResourceIds.stringPair37Second));
    public static final Pair<String, String> ACTIVATE_FAILED = Pair.create(getString2(ResourceIds.stringPair38First), getString2(ResourceIds.stringPair38Second));
    /**
     * Pairs 39 and 40 are also placed in the table by getCache, but stringPair41 is not.
     */
    public static final Pair<String, String> stringPair39 = Pair.create(getString2(ResourceIds.stringPair39First), getString2(ResourceIds.stringPair39Second));
    public static final Pair<String, String> stringPair40 = Pair.create(getString2(ResourceIds.stringPair40First), getString2(ResourceIds.stringPair40Second));
    public static final Pair<String, String> stringPair41 = Pair.create(getString2(ResourceIds.stringPair41First), getString2(ResourceIds.stringPair41Second));



    /**
     * Reads a string resource through the application context that PaymentRequest supplies; both
     * the static fields and getCache call it, so cached strings come from fresh lookups and do not
     * reuse the field values.
     */
    private static String getString2(int id) {
        return  PaymentRequest.getAppContext().getString(id);
    }


    /**
     * First call builds and stores the table, and later calls return that same object until clear;
     * for example, two calls with no clear between them give back one identical instance.
     */
    public static Hashtable<String, String> getCache() {
        if (cache == null) {
            // The table's type is UniqueKeyTable, so its put rules decide what happens if two
            // pairs share a first string; Hashtable itself throws NullPointerException for a null
            // key or value.
            cache = new UniqueKeyTable();
            // Insertion order does not follow the numbering; under plain Hashtable put rules,
            // order matters only when first strings repeat, since a later put replaces the earlier
            // value.
            cache.put(getString2(ResourceIds.stringPair01First), getString2(ResourceIds.stringPair01Second));
            cache.put(getString2(ResourceIds.stringPair04First), getString2(ResourceIds.stringPair04Second));
            cache.put(getString2(ResourceIds.stringPair05First), getString2(ResourceIds.stringPair05Second));
            cache.put(getString2(ResourceIds.stringPair03First), getString2(ResourceIds.stringPair03Second));
            cache.put(getString2(ResourceIds.stringPair02First), getString2(ResourceIds.stringPair02Second));
            // Pair 27 goes in right after pair 2, ahead of 6 through 10.
            cache.put(getString2(ResourceIds.stringPair27First), getString2(ResourceIds.stringPair27Second));
            cache.put(getString2(ResourceIds.stringPair06First), getString2(ResourceIds.stringPair06Second));
            cache.put(getString2(ResourceIds.stringPair07First), getString2(ResourceIds.stringPair07Second));
            cache.put(getString2(ResourceIds.stringPair08First), getString2(ResourceIds.stringPair08Second));
            cache.put(getString2(ResourceIds.stringPair09First), getString2(ResourceIds.stringPair09Second));
            cache.put(getString2(ResourceIds.stringPair10First), getString2(ResourceIds.stringPair10Second));
            // Pair 11 is skipped here and at every later step, so it never appears in the table.
            cache.put(getString2(ResourceIds.stringPair12First), getString2(ResourceIds.stringPair12Second));
            cache.put(getString2(ResourceIds.stringPair13First), getString2(ResourceIds.stringPair13Second));
            cache.put(getString2(ResourceIds.stringPair14First), getString2(ResourceIds.stringPair14Second));
            cache.put(getString2(ResourceIds.stringPair15First), getString2(ResourceIds.stringPair15Second));
            cache.put(getString2(ResourceIds.stringPair16First), getString2(ResourceIds.stringPair16Second));
            cache.put(getString2(ResourceIds.stringPair17First), getString2(ResourceIds.stringPair17Second));
            cache.put(getString2(ResourceIds.stringPair18First), getString2(ResourceIds.stringPair18Second));
            cache.put(getString2(ResourceIds.stringPair19First), getString2(ResourceIds.stringPair19Second));
            cache.put(getString2(ResourceIds.stringPair20First), getString2(ResourceIds.stringPair20Second));
            // Pairs 21 and 22 are not added here; they are added further down, after pairs 31 and
            // 35.
            cache.put(getString2(ResourceIds.stringPair23First), getString2(ResourceIds.stringPair23Second));
            cache.put(getString2(ResourceIds.stringPair24First), getString2(ResourceIds.stringPair24Second));
            cache.put(getString2(ResourceIds.stringPair26First), getString2(ResourceIds.stringPair26Second));
            cache.put(getString2(ResourceIds.stringPair25First), getString2(ResourceIds.stringPair25Second));
            cache.put(getString2(ResourceIds.stringPair28First), getString2(ResourceIds.stringPair28Second));
            cache.put(getString2(ResourceIds.stringPair29First), getString2(ResourceIds.stringPair29Second));
            cache.put(getString2(ResourceIds.stringPair30First), getString2(ResourceIds.stringPair30Second));
            // Resources 31 to 38 back credentialPair, profilePair, settingsPair, sessionPair,
            // keyUpdateFailure, encodingErrorPair, CREATE_FAILED and ACTIVATE_FAILED, so lookups
            // by their first strings succeed.
            cache.put(getString2(ResourceIds.stringPair31First), getString2(ResourceIds.stringPair31Second));
            cache.put(getString2(ResourceIds.stringPair21First), getString2(ResourceIds.stringPair21Second));
            cache.put(getString2(ResourceIds.stringPair32First), getString2(ResourceIds.stringPair32Second));
            cache.put(getString2(ResourceIds.stringPair33First), getString2(ResourceIds.stringPair33Second));
            cache.put(getString2(ResourceIds.stringPair34First), getString2(ResourceIds.stringPair34Second));
            cache.put(getString2(ResourceIds.stringPair35First), getString2(ResourceIds.stringPair35Second));
            cache.put(getString2(ResourceIds.stringPair22First), getString2(ResourceIds.stringPair22Second));
            cache.put(getString2(ResourceIds.stringPair36First), getString2(ResourceIds.stringPair36Second));
            cache.put(getString2(ResourceIds.stringPair37First), getString2(ResourceIds.stringPair37Second));
            cache.put(getString2(ResourceIds.stringPair38First), getString2(ResourceIds.stringPair38Second));
            cache.put(getString2(ResourceIds.stringPair39First), getString2(ResourceIds.stringPair39Second));
            // Pair 40 is the last entry; stringPair41 and stringPair11 stay outside the table, so
            // looking up their first strings finds nothing unless another pair has the same text.
            cache.put(getString2(ResourceIds.stringPair40First), getString2(ResourceIds.stringPair40Second));
        }
        // The shared instance goes back to the caller, so changes made by one caller are seen by
        // every later caller until clear runs.
        return cache;
    }

    /**
     * Empties the table before dropping the reference, so code still holding the old table sees it
     * empty rather than stale; for example, a caller that kept the result of getCache finds size 0
     * after clear, while the next getCache builds a new table.
     */
    public static void clear() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }
}
