package app.ui;

import android.net.Uri;

import java.net.MalformedURLException;
import java.util.regex.Pattern;

/**
 * One rule of a UrlRuleSet: a scheme, host, port and path that a URL must match. A null or "*"
 * part matches anything; inside a part "*" stands for any run of characters.
 */
public final class UrlPattern {
    private static final String WILDCARD = "*";

    public final UrlRuleSet owner;
    private final Pattern scheme;
    private final Pattern host;
    private final Integer port;
    private final Pattern path;

    private UrlPattern(UrlRuleSet owner, String scheme, String host, String port, String path)
            throws MalformedURLException {
        this.owner = owner;
        this.scheme = toPattern(scheme);
        this.host = toPattern(host);
        this.path = toPattern(path);
        if (isWildcard(port)) {
            this.port = null;
        } else {
            try {
                this.port = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                throw new MalformedURLException(e.getMessage());
            }
        }
    }

    public UrlPattern(UrlRuleSet owner, String scheme, String host, String port, String path, AccessMarker marker)
            throws MalformedURLException {
        this(owner, scheme, host, port, path);
    }

    private static boolean isWildcard(String part) {
        return part == null || part.isEmpty() || WILDCARD.equals(part);
    }

    private static Pattern toPattern(String part) {
        if (isWildcard(part)) {
            return null;
        }
        StringBuilder regex = new StringBuilder();
        int start = 0;
        int star;
        while ((star = part.indexOf(WILDCARD, start)) >= 0) {
            if (star > start) {
                regex.append(Pattern.quote(part.substring(start, star)));
            }
            regex.append(".*");
            start = star + 1;
        }
        if (start < part.length()) {
            regex.append(Pattern.quote(part.substring(start)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }

    private static boolean matchesPart(Pattern pattern, String value) {
        return pattern == null || pattern.matcher(value == null ? "" : value).matches();
    }

    private boolean matches(Uri uri) {
        return matchesPart(scheme, uri.getScheme())
                && matchesPart(host, uri.getHost())
                && (port == null || port == uri.getPort())
                && matchesPart(path, uri.getPath());
    }

    public static boolean matches2(UrlPattern pattern, Uri uri) {
        return pattern.matches(uri);
    }
}
