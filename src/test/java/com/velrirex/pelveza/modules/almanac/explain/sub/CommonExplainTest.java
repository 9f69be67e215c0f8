/*
 * Checks that CommonExplain turns a term with no database entry into exactly one result whose
 * title is the term and whose content is empty, and that getTitle gives an empty string for the
 * "ALMANAC_TYPE_NONE" key.
 */
package com.velrirex.pelveza.modules.almanac.explain.sub;

import android.content.Context;

import com.velrirex.pelveza.config.BundledDatabases;
import com.velrirex.pelveza.modules.almanac.explain.AlModernResult;
import com.velrirex.pelveza.modules.almanac.explain.IAlmanacExplain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonExplainTest {
    @Test public void termWithoutEntryExplainsAsEmpty() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // App copies saa.db on an io thread at start
        BundledDatabases.await();
        // Parsing reads the bundled database, so it runs only after await returns. A single
        // unknown term must still yield one result rather than none.
        List<AlModernResult> r = new CommonExplain().parse(c, IAlmanacExplain.ALMANAC_TYPE_GOOD, Arrays.asList("无此词条"));
        assertEquals(1, r.size());
        assertEquals("无此词条", r.get(0).getTitle());
        assertEquals("", r.get(0).getContent());
        assertEquals("", new CommonExplain().getTitle(c, "ALMANAC_TYPE_NONE"));
    }
}
