// Stands in for Tink's ECDSA signer of a private key.
package app.ads;

import java.security.interfaces.ECPrivateKey;

public class KeySigner {
    public KeySigner(ECPrivateKey key) {
    }
}
