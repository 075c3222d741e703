/*
 * Indexes X509 certificates by subject name and finds, for a given certificate, the indexed
 * certificate whose public key verifies its signature. The constructor builds the index once; a()
 * only reads it, and equals and hashCode compare that same map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements h36 {
    /**
     * Maps each subject X500Principal to a LinkedHashSet of certificates, keeping insertion order;
     * a certificate equal to one already added collapses into the existing entry.
     */
    public final LinkedHashMap certificatesBySubject;

    public CertificateIndex(X509Certificate... certificates) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate certificate : certificates) {
            X500Principal principal = certificate.getSubjectX500Principal();
            // getClass on a null principal throws NullPointerException, so every key in the map is
            // non-null.
            principal.getClass();
            Object obj = linkedHashMap.get(principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(principal, obj);
            }
            ((Set) obj).add(certificate);
        }
        this.certificatesBySubject = linkedHashMap;
    }

    @Override
    public final X509Certificate a(X509Certificate cert) {
        X500Principal principal = cert.getIssuerX500Principal();
        Set set = (Set) this.certificatesBySubject.get(principal);
        Object obj = null;
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            try {
                cert.verify(((X509Certificate) next).getPublicKey());
                obj = next;
                break;
            } catch (Exception ignored) {
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CertificateIndex) && ((CertificateIndex) other).certificatesBySubject.equals(this.certificatesBySubject));
    }

    @Override
    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
