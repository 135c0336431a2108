package vc.k908.drabetro.support.validation;

import java.util.regex.Pattern;

/**
 * Checks a domain name: dot-separated labels of letters, digits and inner hyphens, ending in an
 * alphabetic top-level label. A single-label name ("localhost") passes only when allowLocal is set.
 */
public class SimpleValidator {
    private static final Pattern LABEL = Pattern.compile("[\\p{Alnum}]([\\p{Alnum}-]{0,61}[\\p{Alnum}])?");
    private static final Pattern TOP_LABEL = Pattern.compile("\\p{Alpha}{2,63}");

    private final boolean allowLocal;

    public SimpleValidator(boolean allowLocal) {
        this.allowLocal = allowLocal;
    }

    public boolean isValid(String domain) {
        if (domain == null || domain.length() > 253) return false;
        String[] labels = domain.split("\\.", -1);
        if (labels.length == 1) return allowLocal && LABEL.matcher(domain).matches();
        for (String label : labels) {
            if (!LABEL.matcher(label).matches()) return false;
        }
        return TOP_LABEL.matcher(labels[labels.length - 1]).matches();
    }
}
