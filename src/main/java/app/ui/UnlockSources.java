package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Wraps a source-retention annotation whose constants SECONDARY = 0 and PRIMARY = 1 label int
 * unlock sources.
 */
public interface UnlockSources {

	@Retention(RetentionPolicy.SOURCE)
	@interface UnlockSource { int SECONDARY = 0, PRIMARY = 1;}

}
