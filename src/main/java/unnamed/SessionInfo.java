/*
 * Immutable value holding a session's pubkey, signer type and amberPackage, plus an optional
 * profile name and picture, with value-based equals, hashCode and toString over all five fields.
 * withProfile builds a new instance that keeps the first three fields and takes the given name and
 * picture.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo {
    public final String pubkey;
    public final SignerType signerType;
    public final String amberPackage;
    public final String name;
    public final String picture;

    public SessionInfo(String pubkey, SignerType signerType, String amberPackage, String name, String picture) {
        // pubkey is required: calling getClass on it makes a null pubkey fail here with a
        // NullPointerException. This constructor does not check signerType.
        pubkey.getClass();
        this.pubkey = pubkey;
        this.signerType = signerType;
        this.amberPackage = amberPackage;
        this.name = name;
        this.picture = picture;
    }

    public SessionInfo(String pubkey, SignerType signerType, String amberPackage) {
        // Shorter form that leaves name and picture null.
        this(pubkey, signerType, amberPackage, null, null);
    }

    // Copy of the session with a new profile name and picture.
    public static SessionInfo withProfile(SessionInfo info, String name, String picture) {
        String pubkey = info.pubkey;
        SignerType signerType = info.signerType;
        String amberPackage = info.amberPackage;
        pubkey.getClass();
        // Unlike the constructor, this copy path also rejects a null signerType before building
        // the new instance.
        signerType.getClass();
        return new SessionInfo(pubkey, signerType, amberPackage, name, picture);
    }

    /** withProfile under the name the session list's merge calls it by (R8's copy). */
    public static SessionInfo copy(SessionInfo info, String name, String picture) {
        return withProfile(info, name, picture);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        if (!Intrinsics.areEqual(this.pubkey, sessionInfo.pubkey)) {
            return false;
        }
        // signerType is compared with != rather than equals, while the three string fields go
        // through NullSafeStrings.equal.
        if (this.signerType != sessionInfo.signerType || !Intrinsics.areEqual(this.amberPackage, sessionInfo.amberPackage) || !Intrinsics.areEqual(this.name, sessionInfo.name) || !Intrinsics.areEqual(this.picture, sessionInfo.picture)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on pubkey and signerType, so neither may be null here, while
        // a null amberPackage, name or picture counts as 0.
        int hashCode = this.pubkey.hashCode();
        int hashCode2 = this.signerType.hashCode();
        String amberPackage = this.amberPackage;
        int hashCode3 = amberPackage == null ? 0 : amberPackage.hashCode();
        String name = this.name;
        int hashCode4 = name == null ? 0 : name.hashCode();
        String picture = this.picture;
        int hashCode5 = picture == null ? 0 : picture.hashCode();
        // Folds the fields with multiplier 31 in the order pubkey, signerType, amberPackage, name,
        // picture; for example, hash values 1, 2, 0, 0, 0 give 33 * 31 * 31 * 31 = 983103.
        return ((((hashCode2 + (hashCode * 31)) * 31 + hashCode3) * 31 + hashCode4) * 31) + hashCode5;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionInfo(pubkey=");
        sb.append(this.pubkey);
        sb.append(", signerType=");
        sb.append(this.signerType);
        sb.append(", amberPackage=");
        sb.append(this.amberPackage).append(", name=").append(this.name).append(", picture=");
        return sb.append(this.picture).append(")").toString();
    }
}
