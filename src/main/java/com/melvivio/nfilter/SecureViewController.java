/*
 * Builds one of four keypad controllers, chosen by the config's keypad type, and drives it through
 * its lifecycle. Setup first sizes a DisplayLayoutHelper in one of two ways. The first takes a
 * percentage of the real display width and also rewrites the keypad view's layout params. The
 * second uses a custom ratio or the defaults. Setup then sets two span values based on layout
 * name, release version and size. The controller receives the layout, registers its listener, and
 * the keypad view is made visible. The stop, destroy, start, resume and refresh methods forward to
 * the controller while one exists; stop and destroy also clear all four fields.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class SecureViewController
{
    /**
     * Set in setup and nulled by reset; each forwarding method checks it before use.
     */
    public NFilterController innerController = null;
    /**
     * Sized in setup and handed to the controller; refresh updates it in place before passing it
     * back.
     */
    public DisplayLayoutHelper layout = null;
    public NFilterConfig config = null;
    public Context context = null;

    public SecureViewController(Context context, NFilterConfig config)
    {
        this.setup(context, config);
    }

    private void setup(Context context, NFilterConfig config)
    {
        this.config = config;
        this.context = context;
        int widthPercent = config.getWidthPercent();
        int leftMargin = this.config.getLeftMargin();
        int rightMargin = this.config.getRightMargin();
        int bottomMargin = this.config.getBottomMargin();
        int[] alignRules = this.config.getAlignRules();
        // A nonzero widthPercent takes the percentage path; zero falls through to the custom-ratio
        // or default helper.
        if (widthPercent != 0)
        {
            // Display width times the percentage, truncated: 1080 pixels at 80 gives 864, and at
            // 33 gives 356.4, which becomes 356.
            int width = (int)((float)NFilterUtils.getRealDisplaySize(this.context)[0] * widthPercent / 100.0F);
            this.layout = new DisplayLayoutHelper(this.context, width);
            // The cast requires the keypad view's params to be RelativeLayout params; any other
            // kind throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.config.getKeypadView().getLayoutParams();
            params.width = width;
            // A zero margin counts as unset, so the value already in the params is kept.
            if (leftMargin != 0)
            {
                params.leftMargin = leftMargin;
            }

            if (rightMargin != 0)
            {
                params.rightMargin = rightMargin;
            }

            if (bottomMargin != 0)
            {
                params.bottomMargin = bottomMargin;
            }

            if (alignRules != null)
            {
                for(int i = 0; i < alignRules.length; ++i)
                {
                    // -1 is RelativeLayout.TRUE, the anchor for parent-alignment rules that take
                    // no sibling id.
                    params.addRule(alignRules[i], -1);
                }
            }

            // Setting the params back applies the new width, margins and rules to the view's next
            // layout.
            this.config.getKeypadView().setLayoutParams(params);
        }
        else
        {
            // Only a positive ratio selects the custom constructor; zero or a negative ratio uses
            // the default helper.
            if (config.getCustomWidthRatio() > 0.0F)
            {
                this.layout = new DisplayLayoutHelper(this.context, true, config.getCustomWidthRatio());
            }
            else
            {
                this.layout = new DisplayLayoutHelper(this.context);
            }
        }

        String layoutName = this.layout.getLayoutName();
        // Width plus height is the size tested against 2080 below: 1080 by 1920 gives 3000, which
        // is over the limit.
        int layoutSize = this.layout.getWidth() + this.layout.getHeight();
        NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode("") + layoutSize);
        this.config.setStatus(SecurityHelper.decodeXor(""));
        int releaseVersion;
        // The keypad type selects the controller class; a type matching none of the four constants
        // leaves innerController unassigned.
        if (this.config.getKeypadType() == 6868156910171058480L)
        {
            NFilterLOG.i(StringDecoder.decode(""), SecurityHelper.decodeXor(""));
            this.innerController = new NFilterKeypadView2(this.context, this.config);
            // For this layout name the spans are 11 and 4, whatever the release version.
            if (layoutName.equals(StringDecoder.decode("")))
            {
                this.layout.setSpans(11, 4);
            }
            else
            {
                releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode("") + releaseVersion);
                // Release versions 3, 4 and 5 get spans 11 and 6 for either of two layout names;
                // every other case falls to the final branch with 11 and 5.
                if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(SecurityHelper.decodeXor("")))
                {
                    NFilterLOG.i(StringDecoder.decode(""), SecurityHelper.decodeXor(""));
                    this.layout.setSpans(11, 6);
                    // On non-tablets whose width plus height exceeds 2080, the spans are doubled
                    // to 22 and 12, replacing the values set just before.
                    if (!this.config.isTablet() && layoutSize > 2080)
                    {
                        this.layout.setSpans(22, 12);
                    }

                    // Both version-specific branches disable the config; the final branch leaves
                    // it unchanged.
                    config.setEnabled(false);
                }
                else if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(StringDecoder.decode("")))
                {
                    NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode(""));
                    this.layout.setSpans(11, 6);
                    config.setEnabled(false);
                }
                else
                {
                    NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode(""));
                    this.layout.setSpans(11, 5);
                }
            }
        }
        else if (this.config.getKeypadType() == -2516352365369848050L)
        {
            NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode(""));
            // Same decision pattern as the first type: base spans 3 and 4, raised to 3 and 5 for
            // the two layout names on versions 3 to 5, or doubled to 6 and 10 on large
            // non-tablets.
            this.innerController = new SecureKeypadView(this.context, this.config);
            releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
            NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode("") + releaseVersion);
            if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(SecurityHelper.decodeXor("")))
            {
                this.layout.setSpans(3, 5);
                if (!this.config.isTablet() && layoutSize > 2080)
                {
                    this.layout.setSpans(6, 10);
                }
            }
            else if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(StringDecoder.decode("")))
            {
                this.layout.setSpans(3, 5);
            }
            else
            {
                this.layout.setSpans(3, 4);
            }
        }
        else if (this.config.getKeypadType() == -2515736638855147762L)
        {
            NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode(""));
            // Base spans 4 and 4, raised to 4 and 5, or 8 and 10 on large non-tablets; this branch
            // does not log the release version.
            this.innerController = new ButtonActionHandler(this.context, this.config);
            releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
            if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(SecurityHelper.decodeXor("")))
            {
                this.layout.setSpans(4, 5);
                if (!this.config.isTablet() && layoutSize > 2080)
                {
                    this.layout.setSpans(8, 10);
                }
            }
            else if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(StringDecoder.decode("")))
            {
                this.layout.setSpans(4, 5);
            }
            else
            {
                this.layout.setSpans(4, 4);
            }
        }
        else if (this.config.getKeypadType() == -5966904678378991858L)
        {
            NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode(""));
            // Uses exactly the same span values and conditions as the SecureKeypadView branch.
            this.innerController = new NFilterKeypadView(this.context, this.config);
            releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
            NFilterLOG.i(SecurityHelper.decodeXor(""), StringDecoder.decode("") + releaseVersion);
            if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(SecurityHelper.decodeXor("")))
            {
                this.layout.setSpans(3, 5);
                if (!this.config.isTablet() && layoutSize > 2080)
                {
                    this.layout.setSpans(6, 10);
                }
            }
            else if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && layoutName.equals(StringDecoder.decode("")))
            {
                this.layout.setSpans(3, 5);
            }
            else
            {
                this.layout.setSpans(3, 4);
            }
        }

        // The controller gets the sized layout before it registers its listener, and the keypad
        // view is made visible only after both steps.
        this.innerController.isReady(this.layout);
        this.innerController.registerListener();
        this.config.getKeypadView().setVisibility(View.VISIBLE);
    }

    /**
     * Calls destroy on the controller, then clears every field. After that, start, resume and
     * refresh do nothing, and restart finds no context.
     */
    public void stop()
    {
        if (this.innerController != null)
        {
            this.innerController.destroy();
        }

        this.reset();
    }

    private void reset()
    {
        this.innerController = null;
        this.context = null;
        this.config = null;
        this.layout = null;
    }

    /**
     * Differs from stop only in calling release instead of destroy on the controller.
     */
    public void destroy()
    {
        if (this.innerController != null)
        {
            this.innerController.release();
        }

        this.reset();
    }

    public void start()
    {
        if (this.innerController != null)
        {
            this.innerController.onStart();
        }

    }

    /**
     * Maps resuming to the controller's onHide hook.
     */
    public void resume()
    {
        if (this.innerController != null)
        {
            this.innerController.onHide();
        }

    }

    /**
     * Reruns setup with the kept context and config. It does nothing once reset has cleared them.
     * The previous controller is dropped without being destroyed or released.
     */
    private void restart()
    {
        if (this.context != null && this.config != null)
        {
            this.innerController = null;
            this.layout = null;
            this.setup(this.context, this.config);
        }

    }

    public void refresh()
    {
        if (this.innerController != null)
        {
            // layout needs no separate null check, because setup assigns it whenever it assigns
            // innerController, and reset clears both together.
            this.layout.refresh();
            this.innerController.onLayout(this.layout);
        }

    }

    // Walks the string from its end, XOR-ing characters alternately with 0x60 and 0x77
    public static String decode(String encoded)
    {
        // The final character always gets 0x60; a 4-character input gets 0x60 at indices 3 and 1
        // and 0x77 at 2 and 0, while a 3-character input gets 0x60 at 2 and 0 and 0x77 at 1.
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0)
        {
            chars[i] = (char)(encoded.charAt(i) ^ 0x60);
            int next = i - 1;
            if (next < 0)
            {
                // Reached on odd lengths once index 0 has been filled, so next - 1 never goes
                // below the array.
                break;
            }
            i = next - 1;
            chars[next] = (char)(encoded.charAt(next) ^ 0x77);
        }

        return new String(chars);
    }
}
