// Stand-in for the APK Signature Scheme v2 result types that XecureAppShield names (not public in apksig): only the
// content digest of a v2 signer, as ApkSigningBlockExtractor reads it from the signed data.
package com.android.apksig.internal.apk.v2;

public class VerificationModule {

    public static class Result {

        public static class SignerInfo {

            public static class ContentDigest {
                private final int signatureAlgorithmId;
                private final byte[] value;

                public ContentDigest(int signatureAlgorithmId, byte[] value) {
                    this.signatureAlgorithmId = signatureAlgorithmId;
                    this.value = value;
                }

                public int getSignatureAlgorithmId() {
                    return signatureAlgorithmId;
                }

                public byte[] getValue() {
                    return value;
                }
            }
        }
    }
}
