package com.velrirex.pelveza.ui.activiies;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpAlmProbeTest {
    @Test public void probe() throws Exception {
        final java.io.PrintStream o = System.out, e = System.err;
        java.io.PrintStream p = new java.io.PrintStream(o) {
            @Override public void println(String s) { if (s != null && s.contains("Invalid ID")) new Throwable("PROBE").printStackTrace(o); super.println(s); }
        };
        System.setOut(p); System.setErr(p);
        new AlmanacActivityTest().open(null);
    }
}
