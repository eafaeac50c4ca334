package com.melvivio.nfilter;

import android.app.Activity;
import android.widget.ImageButton;
import com.melvivio.nfilter.command.view.NFilterTO;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ProbeTest {
    NFilterConfig cfg(List<NFilterTO> got, long type) {
        NFilterConfig c = new NFilterConfig();
        c.setPublicKey("123456789012345678901234567890123456789012345678901234567890123456789012".getBytes());
        c.setMaxLength(4);
        c.setFieldName("pin".getBytes());
        c.setOnClickListener(got::add);
        c.setKeypadType(type);
        return c;
    }
    @Test
    public void probe() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(a.getApplication()).grantPermissions("");
        List<NFilterTO> got = new ArrayList<>();
        try {
        ButtonActionHandler h = new ButtonActionHandler(a, cfg(got, NFilter.KEYPADSERIALNUM));
        System.out.println("prepare=" + h.prepare());
        h.onStart(); h.registerListener();
        int[] shuffled = ButtonActionHandler.createDigitLayout(h);
        int[] idx = h.generateDigitOrder();
        System.out.println(java.util.Arrays.toString(shuffled) + java.util.Arrays.toString(idx));
        for (int i = 0; i < 2; i++) { ImageButton b = new ImageButton(a); b.setTag("" + i); new PadKeyClickListener(h, shuffled, idx).onClick(b);
          NFilterTO t = got.get(got.size()-1); System.out.println("SER len=" + t.getPlainLength() + " enc=" + t.getEncData() + " focus=" + t.getFocus()); }
        } catch (Throwable t) { t.printStackTrace(System.out); }
        got.clear();
        try {
        NFilterKeypadView2 k = new NFilterKeypadView2(a, cfg(got, NFilter.KEYPADCHAR));
        System.out.println("prepare=" + k.prepare());
        k.onStart(); k.registerListener();
        k.finishThread();
        NFilterTO t = got.get(got.size()-1); System.out.println("CHAR len=" + t.getPlainLength() + " enc=" + t.getEncData() + " focus=" + t.getFocus());
        new EnterKeyClickListener(k).onClick(null);
        t = got.get(got.size()-1); System.out.println("CHAR len=" + t.getPlainLength() + " enc=" + t.getEncData() + " focus=" + t.getFocus());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
