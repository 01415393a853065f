/* Stand-in for the Blu-ray player: the launcher. Registers the stand-in JMF handlers, puts the
   video plane behind the HScene, turns keyboard keys into remote-control keys and runs the
   PlayMenuMain Xlet. Run it from the directory that holds data/.
   Keys: arrows -> 37..40, Enter -> 10, R/G/Y/B -> 403..406 (coloured keys), P -> 461 (POPUP MENU). */
package standin;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.media.PackageManager;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.dvb.event.EventManager;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

public final class Launcher {
    private static final String PREFIX = "standin";
    private static final int[][] KEYS = { { KeyEvent.VK_LEFT, 37 }, { KeyEvent.VK_UP, 38 }, { KeyEvent.VK_RIGHT, 39 },
            { KeyEvent.VK_DOWN, 40 }, { KeyEvent.VK_ENTER, 10 }, { KeyEvent.VK_R, 403 }, { KeyEvent.VK_G, 404 },
            { KeyEvent.VK_Y, 405 }, { KeyEvent.VK_B, 406 }, { KeyEvent.VK_P, 461 } };
    private static Xlet xlet;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    /**
     * Starts the program as main does: shows the screen and runs initXlet and startXlet on the
     * calling thread, which must not be the AWT event thread. Returns the Xlet once startXlet has
     * returned; later calls return the same Xlet.
     */
    public static synchronized Object start() throws Exception {
        if (xlet != null) {
            return xlet;
        }
        if (EventQueue.isDispatchThread()) {
            throw new IllegalStateException("start() must not run on the AWT event thread");
        }
        registerJmf();
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        final Container frame = scene.getParent();
        if (frame == null) {
            throw new IllegalStateException("the default HScene is not in a window");
        }
        final VideoPlane plane = new VideoPlane();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                plane.setBounds(0, 0, 1920, 1080);
                frame.add(plane); // added after the scene, so drawn behind it
                frame.repaint();
            }
        });
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new RemoteKeys());
        Xlet x = (Xlet) Class.forName("PlayMenuMain").getDeclaredConstructor().newInstance();
        x.initXlet(new XletContext() {
        });
        x.startXlet();
        xlet = x;
        return x;
    }

    /** Puts the prefix "standin" first in JMF's protocol and content prefix lists (in memory only). */
    @SuppressWarnings("unchecked")
    public static synchronized void registerJmf() {
        Vector<Object> protocols = PackageManager.getProtocolPrefixList();
        if (!protocols.contains(PREFIX)) {
            protocols.add(0, PREFIX);
            PackageManager.setProtocolPrefixList(protocols);
        }
        Vector<Object> contents = PackageManager.getContentPrefixList();
        if (!contents.contains(PREFIX)) {
            contents.add(0, PREFIX);
            PackageManager.setContentPrefixList(contents);
        }
    }

    /** Each key press gives one remote key (held keys do not repeat); the mapped keys go no further. */
    private static final class RemoteKeys implements KeyEventDispatcher {
        private final Set<Integer> down = new HashSet<Integer>();

        public boolean dispatchKeyEvent(KeyEvent e) {
            if (e.getID() == KeyEvent.KEY_TYPED) {
                return "rgybpRGYBP\n".indexOf(e.getKeyChar()) >= 0;
            }
            int code = -1;
            for (int[] k : KEYS) {
                if (k[0] == e.getKeyCode()) {
                    code = k[1];
                }
            }
            if (code < 0) {
                return false;
            }
            if (e.getID() == KeyEvent.KEY_PRESSED && down.add(code)) {
                EventManager.getInstance().dispatchKey(code);
            } else if (e.getID() == KeyEvent.KEY_RELEASED) {
                down.remove(code);
            }
            return true;
        }
    }
}
