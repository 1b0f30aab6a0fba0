/*
 * Checks that LollipopFixedWebView keeps the context it is given, and that LegacyHelper trims
 * strings, both in an array and one at a time.
 */
package com.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.compat.LegacyHelper;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void webViewKeepsTheCallersContextOnSdk35() {
        Context context = RuntimeEnvironment.getApplication();

        // createCompatContext hands back the very same object, not a wrapper around it.
        assertSame(context, LollipopFixedWebView.createCompatContext(context));
        assertSame(context, new LollipopFixedWebView(context).getContext());
    }

    @Test
    public void legacyHelperHandsBothCallsToBaseHelper() {
        String[] args = {" a ", "b "};
        // prepareArgs trims in place: " a " becomes "a" and "b " becomes "b".
        LegacyHelper.prepareArgs(args);

        assertArrayEquals(new String[]{"a", "b"}, args);
        assertEquals("c", new LegacyHelper().transform(" c "));
    }
}
