/*
 * Indexes a fixed set of X.509 certificates by subject name. For a given certificate it finds an
 * indexed certificate whose public key verifies that certificate's signature. Lookups first narrow
 * by issuer name, then try the candidates in insertion order.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateTrustIndex implements IssuerLookup {
    public final LinkedHashMap certificatesByIssuer;

    /**
     * Certificates that share a subject go into one LinkedHashSet, which keeps insertion order and
     * collapses equal certificates. With no arguments the index is empty.
     */
    public CertificateTrustIndex(X509Certificate... certificates) {
        LinkedHashMap map = new LinkedHashMap<>();

        // Group the certificates by their subject so issuers can be looked up by name
        for (X509Certificate certificate : certificates) {
            X500Principal subject = certificate.getSubjectX500Principal();
            Object group = map.get(subject);
            if (group == null) {
                group = new LinkedHashSet<>();
                map.put(subject, group);
            }

            ((Set) group).add(certificate);
        }

        this.certificatesByIssuer = map;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        // A matching name only narrows the candidates; a candidate is returned only if verify
        // accepts the signature with its key.
        X500Principal issuer = certificate.getIssuerX500Principal();
        Set candidates = (Set) this.certificatesByIssuer.get(issuer);
        if (candidates == null) {
            return null;
        }

        for (Object candidate : candidates) {
            X509Certificate issuerCertificate = (X509Certificate) candidate;
            try {
                certificate.verify(issuerCertificate.getPublicKey());
                return issuerCertificate;
            } catch (Exception e) {
                // Not signed by this candidate; try the next one
            }
        }

        // Returns null both when no certificate has the issuer's name and when none of the
        // candidates verifies the signature.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof CertificateTrustIndex && ((CertificateTrustIndex) other).certificatesByIssuer.equals(this.certificatesByIssuer);
    }

    @Override
    public final int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
