package ad.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesCodecTest {

    /** decrypt gives back what encrypt took, with the "&end=" that encrypt appends. */
    @Test
    public void decryptReturnsTheEncryptedQuery() throws Exception {
        assertEquals("i_zone=1&i_os=android&end=", AesCodec.decrypt(AesCodec.encrypt("i_zone=1&i_os=android")));
    }
}
