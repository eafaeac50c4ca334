// Stand-in for the APK signing block reader that XecureAppShield names (not public in apksig): finds the block with
// apksig's public ApkUtils and reads the content digests of every signer from its APK Signature Scheme v2 entry.
package com.android.apksig;

import com.android.apksig.apk.ApkUtils;
import com.android.apksig.internal.apk.v2.VerificationModule;
import com.android.apksig.util.DataSource;
import com.android.apksig.util.DataSources;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ApkSigningBlockExtractor {

    private static final int APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 0x7109871a;

    private final File apkFile;
    private final List<VerificationModule.Result.SignerInfo.ContentDigest> contentDigests = new ArrayList<>();

    public ApkSigningBlockExtractor(File apkFile) {
        this.apkFile = apkFile;
    }

    public void extractSigningBlockFromApk() throws Exception {
        contentDigests.clear();
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            DataSource apk = DataSources.asDataSource(file);
            DataSource block = ApkUtils.findApkSigningBlock(apk, ApkUtils.findZipSections(apk)).getContents();
            // size (8 bytes), then id-value pairs, then size (8) and magic (16)
            ByteBuffer pairs = block.getByteBuffer(8, (int) block.size() - 8 - 24).order(ByteOrder.LITTLE_ENDIAN);
            while (pairs.remaining() >= 12) {
                int length = (int) pairs.getLong();
                int id = pairs.getInt();
                ByteBuffer value = slice(pairs, length - 4);
                if (id == APK_SIGNATURE_SCHEME_V2_BLOCK_ID) {
                    readSigners(value);
                }
            }
        }
    }

    public List<VerificationModule.Result.SignerInfo.ContentDigest> getContentDigests() {
        return contentDigests;
    }

    /** signers: sequence of signer; signer: signed data, signatures, public key; signed data: digests, ... */
    private void readSigners(ByteBuffer v2Block) {
        ByteBuffer signers = lengthPrefixed(v2Block);
        while (signers.hasRemaining()) {
            ByteBuffer signedData = lengthPrefixed(lengthPrefixed(signers));
            ByteBuffer digests = lengthPrefixed(signedData);
            while (digests.hasRemaining()) {
                ByteBuffer digest = lengthPrefixed(digests);
                int algorithmId = digest.getInt();
                ByteBuffer digestValue = lengthPrefixed(digest);
                byte[] value = new byte[digestValue.remaining()];
                digestValue.get(value);
                contentDigests.add(new VerificationModule.Result.SignerInfo.ContentDigest(algorithmId, value));
            }
        }
    }

    private static ByteBuffer lengthPrefixed(ByteBuffer source) {
        return slice(source, source.getInt());
    }

    private static ByteBuffer slice(ByteBuffer source, int length) {
        ByteBuffer result = source.slice().order(ByteOrder.LITTLE_ENDIAN);
        result.limit(length);
        source.position(source.position() + length);
        return result;
    }
}
