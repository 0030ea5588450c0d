/*
 * Holds URL rules for a ProxyWebViewClient and answers whether a URL is allowed. addRule parses
 * each rule text with a regular expression into a UrlPattern. isAllowed accepts a URL when any
 * stored pattern matches it. A null rules list means every URL is allowed; one runtime-built rule
 * text switches to that state, and later rules are then ignored.
 */
package app.ui;

import android.net.Uri;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlRuleSet {
    public final ProxyWebViewClient host;
    /**
     * Null means every URL is allowed; an empty list means none is.
     */
    private ArrayList<UrlPattern> rules;

    private UrlRuleSet(ProxyWebViewClient host) {
        this.host = host;
        this.rules = new ArrayList<>();
    }

    public UrlRuleSet(ProxyWebViewClient proxyWebViewClient, ProxyAuthenticator4 proxyAuthenticator4) {
        // The ProxyAuthenticator4 argument is not stored.
        this(proxyWebViewClient);
    }

    private void parseRule(String rawRule) {
        // Once rules is null, further rule texts are dropped.
        if (this.rules != null) {
            String token = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa301), (short) (SeedGenerator.seedInt() ^ 0xffffa151));
            // This rule lifts every restriction: a null rule list allows all URIs
            if (rawRule.compareTo(token) == 0) {
                this.rules = null;
                return;
            }
            Matcher matcher = Pattern.compile(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 5125), (short) (RandomSource2.nextRandomInt() ^ 12627))).matcher(rawRule);
            // Text that the pattern does not match is skipped without any error.
            if (matcher.matches()) {
                String group = matcher.group(2);
                String group2 = matcher.group(3);
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff97dc);
                short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb307);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + i) + key2);
                    i++;
                }
                // Group 2 is compared with two runtime-built strings; a null group 2 equals
                // neither.
                boolean matched = new String(iArr, 0, i).equals(group);
                if (!matched) {
                    short key3 = (short) (RandomSource.nextInt() ^ 0xffff94f4);
                    short key4 = (short) (RandomSource.nextInt() ^ 0xfffffc30);
                    int[] iArr2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int nextChar2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                        iArr2[i2] = forCodePoint2.decodeChar(key3 + i2 + forCodePoint2.cipherKey(nextChar2) - key4);
                        i2++;
                    }
                    matched = new String(iArr2, 0, i2).equals(group);
                }
                // For the two recognised values of group 2 a missing group 3 keeps the token
                if (!matched || group2 != null) {
                    // The token can become null here when group 3 is absent and group 2 was not
                    // recognised.
                    token = group2;
                }
                // Groups 7 and 8 pass to the UrlPattern unchanged and may be null.
                String group3 = matcher.group(7);
                String group4 = matcher.group(8);
                // The default for a missing group 2 is applied after the comparison above, so it
                // does not affect the token choice.
                if (group == null) {
                    group = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 20598));
                }
                try {
                    this.rules.add(new UrlPattern(this, group, token, group3, group4, null));
                } catch (MalformedURLException e) {
                    // A rule that UrlPattern rejects as malformed is logged and left out, and the
                    // other rules still apply.
                    DebugLog.logException(e);
                }
            }
        }
    }

    public static void addRule(UrlRuleSet urlRuleSet, String str) {
        urlRuleSet.parseRule(str);
    }

    private boolean matchesUri(String str) {
        if (this.rules == null) {
            return true;
        }
        Uri parse = Uri.parse(str);
        // The first match wins; with an empty list no rule matches and the URL is refused.
        for (UrlPattern urlPattern : this.rules) {
            if (UrlPattern.matches2(urlPattern, parse)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllowed(UrlRuleSet urlRuleSet, String str) {
        return urlRuleSet.matchesUri(str);
    }
}
