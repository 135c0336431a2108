package vc.k908.drabetro.support.validation;

import java.util.regex.Pattern;

import vc.k908.drabetro.support.ip.IpAddressValidator;

/**
 * Checks an e-mail address: a local part, "@", and a domain that is either a name accepted by the
 * SimpleValidator or an address in brackets accepted by the IpAddressValidator.
 */
public class CompositeValidator {
    private static final Pattern LOCAL_PART = Pattern.compile("[\\w!#$%&'*+/=?^`{|}~-]+(\\.[\\w!#$%&'*+/=?^`{|}~-]+)*");

    private final boolean allowLocal;
    private final IpAddressValidator ipValidator;
    private final SimpleValidator domainValidator;

    public CompositeValidator(boolean allowLocal, IpAddressValidator ipValidator, SimpleValidator domainValidator) {
        this.allowLocal = allowLocal;
        this.ipValidator = ipValidator;
        this.domainValidator = domainValidator;
    }

    public boolean isValid(String email) {
        if (email == null) return false;
        int at = email.lastIndexOf('@');
        if (at <= 0 || at == email.length() - 1) return false;
        String local = email.substring(0, at);
        String domain = email.substring(at + 1);
        if (local.length() > 64 || !LOCAL_PART.matcher(local).matches()) return false;
        if (domain.startsWith("[") && domain.endsWith("]")) {
            return ipValidator.isValid(domain.substring(1, domain.length() - 1));
        }
        if (!allowLocal && domain.indexOf('.') < 0) return false;
        return domainValidator.isValid(domain);
    }
}
