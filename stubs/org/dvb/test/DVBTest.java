/* Stand-in for the Blu-ray player's platform class org.dvb.test.DVBTest: logs go to stdout. */
package org.dvb.test;

import java.io.IOException;

public class DVBTest {
    private DVBTest() {
    }

    public static void log(String id, String message) throws IOException {
        System.out.println("[DVBTest " + id + "] " + message);
    }
}
