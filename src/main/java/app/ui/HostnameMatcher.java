/*
 * Checks a peer host name against the peer's certificate. verify takes the first peer certificate,
 * and verify2 sends IP-address hosts to an exact match over IP Subject Alternative Names and all
 * other hosts to verifyDnsName. verifyDnsName lowercases the host, tries each DNS SAN through
 * verifyHostname, and falls back to a value from the subject name only when no DNS SAN is found.
 * verifyHostname gives both names a trailing period and then either compares them exactly or
 * applies a suffix rule to patterns that begin with a computed prefix. The constructor is private,
 * so INSTANCE is the only instance.
 */
package app.ui;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies that the hostname from the URL matches the hostname from the
 * server's certificate.
 */
public final class HostnameMatcher implements HostnameVerifier
{

	private HostnameMatcher()
	{
	}

	/**
	 * Returns all Subject Alternative Names contained in the X509 certificate, both IP and
	 * DNS types.
	 * 
	 * @param cert
	 *            the certificate to inspect
	 * @return the list of alt names for the given cert.
	 */
	public static List<String> getSubjectAltNames(X509Certificate cert)
	{
		// IP entries come first in the result, then DNS entries; SANs of every other type are left
		// out.
		List<String> getAltNamesIP = getSubjectAltNamesOfType(cert, IP_ADDRESS_TYPE);
		List<String> getAltNamesDNS = getSubjectAltNamesOfType(cert, DNS_NAME_TYPE);
		List<String> result = new ArrayList<String>(getAltNamesIP.size() + getAltNamesDNS.size());
		result.addAll(getAltNamesIP);
		result.addAll(getAltNamesDNS);
		return result;
	}

	/**
	 * Get a List of all Subject Alternative Names of the given type in the certificate.
	 * 
	 * @param cert
	 *            the certificate to inspect
	 * @param type
	 *            The SAN type to return.
	 * @return A list of SANS filtered by type.
	 */
	private static List<String> getSubjectAltNamesOfType(X509Certificate cert, int type)
	{
		final List<String> subjectAltNames = new ArrayList<String>();
		try
		{
			// The method returns null for a certificate without the extension, which gives an
			// empty list here.
			final Collection<List<?>> c = cert.getSubjectAlternativeNames();
			if (c == null) { return Collections.emptyList(); }
			for (List<?> aC : c)
			{
				final List<?> list = aC;
				// Each entry is a type and value pair; null entries and entries with fewer than
				// two elements are skipped, and so are entries whose type does not match.
				if (list == null || list.size() < 2) { continue; }
				final Integer n = (Integer) list.get(0);
				if (n != null)
				{
					if (n.intValue() != type) { continue; }
					final String s = (String) list.get(1);
					if (s != null) { subjectAltNames.add(s); }
				}
			}
		} catch (CertificateParsingException cpe)
		{
			// A parse failure yields an empty list, so callers see no names rather than an
			// exception.
			return Collections.emptyList();
		}
		return subjectAltNames;
	}

	private boolean verifyIpAddress(String ipAddress, X509Certificate cert)
	{
		// An IP host is matched only against IP SANs, by exact text ignoring case, with no
		// subject-name fallback.
		List<String> altNames = getSubjectAltNamesOfType(cert, IP_ADDRESS_TYPE);
		int altNamesLength = altNames.size();
		for (int i = 0; i < altNamesLength; i++)
		{
			if (ipAddress.equalsIgnoreCase(altNames.get(i))) { return true; }
		}
		return false;
	}
	
	private boolean verifyHostname(String template, String pattern)
	{
		// A null or empty host or pattern returns false, and so does a host or pattern that starts
		// with the edge token or ends with the end token.
		if (template != null && template.length() != 0)
		{
			String edgeToken = StringDecryptor.decryptMix("=", (short) (RandomSource.nextInt() ^ 0xffff9aaa));
			if (!template.startsWith(edgeToken))
			{
				String endToken = StringDecryptor.decryptXor("~}", (short) (RandomSource.nextInt() ^ 0xffffd5f0));
				if (!template.endsWith(endToken) && pattern != null && pattern.length() != 0 &&
					!pattern.startsWith(edgeToken) && !pattern.endsWith(endToken))
				{
					// Put trailing periods on each string where needed.
					if (!template.endsWith(edgeToken))
					{
						// The host was already lowercased by verifyDnsName; only the pattern is
						// lowercased here, after the same period handling.
						template = template + ".";
					}
					final String lowerPatternWithDot = (!pattern.endsWith(edgeToken) ? pattern + "." : pattern).toLowerCase(Locale.US);

					// The marker string, and the prefix string below, are built on each call from
					// the literals by shifting each code point within its CharTable by a key plus
					// its position.
					short markerKey = (short) (RandomSource.nextInt() ^ 0xffffcd9b);
					int[] markerChars = new int["(".length()];
					CodePointReader markerReader = new CodePointReader("(");
					int markerCount = 0;
					while (markerReader.hasNext())
					{
						int codePoint = markerReader.nextCodePoint();
						CharTable table = CharTable.forChar(codePoint);
						markerChars[markerCount] = table.fromOffset(table.toOffset(codePoint) - (markerKey + markerKey + markerCount));
						markerCount++;
					}
					// A pattern without the marker needs an exact match with the normalised host.
					if (!lowerPatternWithDot.contains(new String(markerChars, 0, markerCount)))
					{
						return template.equals(lowerPatternWithDot);
					}

					short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffd6c0);
					int[] prefixChars = new int["".length()];
					CodePointReader prefixReader = new CodePointReader("");
					int prefixCount = 0;
					while (prefixReader.hasNext())
					{
						int codePoint = prefixReader.nextCodePoint();
						CharTable table = CharTable.forChar(codePoint);
						prefixChars[prefixCount] = table.fromOffset(prefixKey + prefixCount + table.toOffset(codePoint));
						prefixCount++;
					}
					String prefix = new String(prefixChars, 0, prefixCount);

					// The suffix rule applies only when the pattern starts with prefix and has no
					// '*' after its first character; every other pattern falls through to false.
					if (lowerPatternWithDot.startsWith(prefix) && lowerPatternWithDot.indexOf('*', 1) == -1)
					{
						// Does not accept a hostname shorter than the pattern
						if (template.length() < lowerPatternWithDot.length())
						{
							return false;
						}
						if (prefix.equals(lowerPatternWithDot))
						{
							return false;
						}
						// The host must end with everything after the pattern's first character.
						String hostWithoutFirst = lowerPatternWithDot.substring(1);
						if (!template.endsWith(hostWithoutFirst))
						{
							return false;
						}
						// Accept only if no period precedes the matched suffix in the host
						int dot_index = template.length() - hostWithoutFirst.length();
						// For example, with the suffix ".example.com.", the host "b.example.com."
						// gives dot_index 1 with no earlier '.', so it returns true;
						// "a.b.example.com." gives dot_index 3 with a '.' at index 1, so it
						// returns false.
						return (dot_index <= 0) || (template.lastIndexOf('.', dot_index - 1) == -1);
					}
				}
			}
		}
		return false;
	}

	private boolean verifyDnsName(String dnsName, X509Certificate cert)
	{
		boolean satisfied = false;
		dnsName = dnsName.toLowerCase(Locale.US);

		// Check if subject alternate names are satisfied
		List<String> altNames = getSubjectAltNamesOfType(cert, DNS_NAME_TYPE);
		int altNamesLength = altNames.size();
		for (int i = 0; i < altNamesLength; i++)
		{
			if (verifyHostname(dnsName, altNames.get(i))) { return true; }
			// This is reached only after a failed match, so any DNS SAN present turns off the
			// subject-name fallback, even when none of them matched.
			satisfied = true;
		}

		// Fall back to the subject principal if alt names were not present
		if (!satisfied)
		{
			final X500Principal subjectPrincipal = cert.getSubjectX500Principal();
			DistinguishedNameParser principalNames = new DistinguishedNameParser(subjectPrincipal);
			// The attribute name is built on each call from a literal using the same
			// per-code-point shift; findValue returning null leads to false.
			short attributeKey = (short) (SeedGenerator.seedInt() ^ 0xffffb54b);
			int[] attributeChars = new int["".length()];
			CodePointReader attributeReader = new CodePointReader("");
			int attributeCount = 0;
			while (attributeReader.hasNext())
			{
				int codePoint = attributeReader.nextCodePoint();
				CharTable table = CharTable.forChar(codePoint);
				attributeChars[attributeCount] = table.fromOffset(table.toOffset(codePoint) - (attributeKey + attributeCount));
				attributeCount++;
			}
			String cn = principalNames.findValue(new String(attributeChars, 0, attributeCount));
			if (cn != null)
			{
				return verifyHostname(dnsName, cn);
			}
		}
		return false;
	}
	
	public boolean verify2(String host, X509Certificate cert)
	{
		// MessageFormatter.isIpAddress decides the branch, so IP hosts never reach verifyHostname.
		if (MessageFormatter.isIpAddress(host))
		{
			return verifyIpAddress(host, cert);
		}
		else
		{
			return verifyDnsName(host, cert);
		}
	}

	@Override
    public boolean verify(String host, SSLSession session) {
       try {
           // Only the first peer certificate is checked; getPeerCertificates throws
           // SSLPeerUnverifiedException, a kind of SSLException, for an unverified peer, which
           // gives false.
           final Certificate pcert = session.getPeerCertificates()[0];
           return verify2(host, (X509Certificate)pcert);
       } catch (SSLException e) {
           return false;
       }
    }
	
	/**
	 * These match the GeneralName tags that X509Certificate.getSubjectAlternativeNames puts first
	 * in each entry: 7 for iPAddress and 2 for dNSName.
	 */
	private static final int IP_ADDRESS_TYPE = 7;
	private static final int DNS_NAME_TYPE = 2;

	public static final HostnameMatcher INSTANCE = new HostnameMatcher();

}
