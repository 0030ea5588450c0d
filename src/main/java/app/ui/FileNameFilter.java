/*
 * Accepts a file when its bare name, not its path, fully matches either of two regular
 * expressions. The second pattern is tried only if the first fails.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class FileNameFilter implements FileFilter {
    public final Pattern firstPattern;
    public final Pattern secondPattern;

    public FileNameFilter(Pattern firstPattern, Pattern secondPattern) {
        this.firstPattern = firstPattern;
        this.secondPattern = secondPattern;
    }

    @Override
    public boolean accept(File pathname) {
        // matches() requires the whole name to match, so the pattern txt rejects notes.txt.
        return firstPattern.matcher(pathname.getName()).matches()
                || secondPattern.matcher(pathname.getName()).matches();
    }
}
