package app.ui;

/**
 * Blok berisi lima belas field volatile long tanpa logika.
 */
public class PaddedCounters {

    public volatile long pad01, pad02, pad03, pad04, pad05, pad06, pad07, pad08,
            pad09, pad10, pad11, pad12, pad13, pad14, pad15;
}
