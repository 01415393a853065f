/* Stand-in for the Blu-ray player's platform class org.havi.ui.HSceneFactory: the default scene lives in an undecorated 1920x1080 Frame. */
package org.havi.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class HSceneFactory {
    private static HSceneFactory instance;

    private HScene defaultScene;

    private HSceneFactory() {
    }

    public static synchronized HSceneFactory getInstance() {
        if (instance == null) {
            instance = new HSceneFactory();
        }
        return instance;
    }

    /**
     * The same scene every time. The first call opens the Frame (null layout, scene as its first
     * child at 0,0,1920,1080) so the scene is displayable at once. Components added to the Frame
     * after the scene are drawn behind it (e.g. a video plane).
     */
    public synchronized HScene getDefaultHScene() {
        if (defaultScene == null) {
            HScene scene = new HScene();
            Frame frame = new Frame("HScene") {
                private Image buffer;

                public void update(Graphics g) {
                    paint(g);
                }

                /** Video plane and scene are composed off screen, so no repaint shows one without the other. */
                public void paint(Graphics g) {
                    if (buffer == null) {
                        buffer = createImage(getWidth(), getHeight());
                    }
                    Rectangle clip = g.getClipBounds();
                    Graphics b = buffer.getGraphics();
                    if (clip != null) {
                        b.setClip(clip);
                    }
                    b.setColor(getBackground());
                    b.fillRect(0, 0, getWidth(), getHeight());
                    super.paint(b);
                    b.dispose();
                    g.drawImage(buffer, 0, 0, null);
                }
            };
            frame.setUndecorated(true);
            frame.setLayout(null);
            frame.setBackground(Color.black);
            frame.setFocusable(true);
            frame.setBounds(0, 0, 1920, 1080);
            scene.setBounds(0, 0, 1920, 1080);
            frame.add(scene);
            frame.setVisible(true);
            defaultScene = scene;
        }
        return defaultScene;
    }
}
