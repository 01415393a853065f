/* Stand-in helper for the Blu-ray player's platform class org.havi.ui.HScene: Graphics2D on its graphics plane seen as an org.dvb.ui.DVBGraphics. */
package org.havi.ui;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import org.dvb.ui.DVBGraphics;

/** Forwards every call to the wrapped Graphics2D on the scene's graphics plane; after each drawing the window shows the plane again. */
final class SceneGraphics extends DVBGraphics {
    private final Graphics2D g;
    private final HScene scene;

    SceneGraphics(Graphics2D g, HScene scene) {
        this.g = g;
        this.scene = scene;
    }

    /** Repaints the window, not the scene, so the plane is shown as it is now and nothing on it is painted over. */
    private boolean drawn(boolean result) {
        // While the scene has no parent window, drawing still goes to the plane, but nothing asks
        // for the plane to be shown.
        Container window = scene.getParent();
        if (window != null) {
            // Unlike a plain Graphics2D, each drawing call here asks for a whole-window repaint,
            // so a loop of many primitives asks for many repaints; AWT merges paint requests that
            // are still pending.
            window.repaint();
        }
        // The wrapped call's result, such as drawImage's false for an image not yet fully loaded,
        // is passed back unchanged.
        return result;
    }

    // java.awt.Graphics

    public Graphics create() { return new SceneGraphics((Graphics2D) g.create(), scene); }
    public void translate(int x, int y) { g.translate(x, y); }
    public Color getColor() { return g.getColor(); }
    public void setColor(Color c) { g.setColor(c); }
    public void setPaintMode() { g.setPaintMode(); }
    public void setXORMode(Color c) { g.setXORMode(c); }
    public Font getFont() { return g.getFont(); }
    public void setFont(Font font) { g.setFont(font); }
    public FontMetrics getFontMetrics(Font f) { return g.getFontMetrics(f); }
    public Rectangle getClipBounds() { return g.getClipBounds(); }
    public void clipRect(int x, int y, int width, int height) { g.clipRect(x, y, width, height); }
    public void setClip(int x, int y, int width, int height) { g.setClip(x, y, width, height); }
    public Shape getClip() { return g.getClip(); }
    public void setClip(Shape clip) { g.setClip(clip); }
    public void copyArea(int x, int y, int width, int height, int dx, int dy) { g.copyArea(x, y, width, height, dx, dy); drawn(true); }
    public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); drawn(true); }
    public void fillRect(int x, int y, int width, int height) { g.fillRect(x, y, width, height); drawn(true); }
    public void clearRect(int x, int y, int width, int height) { g.clearRect(x, y, width, height); drawn(true); }
    public void drawRoundRect(int x, int y, int width, int height, int aw, int ah) { g.drawRoundRect(x, y, width, height, aw, ah); drawn(true); }
    public void fillRoundRect(int x, int y, int width, int height, int aw, int ah) { g.fillRoundRect(x, y, width, height, aw, ah); drawn(true); }
    public void drawOval(int x, int y, int width, int height) { g.drawOval(x, y, width, height); drawn(true); }
    public void fillOval(int x, int y, int width, int height) { g.fillOval(x, y, width, height); drawn(true); }
    public void drawArc(int x, int y, int width, int height, int start, int arc) { g.drawArc(x, y, width, height, start, arc); drawn(true); }
    public void fillArc(int x, int y, int width, int height, int start, int arc) { g.fillArc(x, y, width, height, start, arc); drawn(true); }
    public void drawPolyline(int[] xs, int[] ys, int n) { g.drawPolyline(xs, ys, n); drawn(true); }
    public void drawPolygon(int[] xs, int[] ys, int n) { g.drawPolygon(xs, ys, n); drawn(true); }
    public void fillPolygon(int[] xs, int[] ys, int n) { g.fillPolygon(xs, ys, n); drawn(true); }
    public void drawString(String str, int x, int y) { g.drawString(str, x, y); drawn(true); }
    public void drawString(AttributedCharacterIterator it, int x, int y) { g.drawString(it, x, y); drawn(true); }
    public boolean drawImage(Image img, int x, int y, ImageObserver o) { return drawn(g.drawImage(img, x, y, o)); }
    public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver o) { return drawn(g.drawImage(img, x, y, w, h, o)); }
    public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver o) { return drawn(g.drawImage(img, x, y, bg, o)); }
    public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver o) { return drawn(g.drawImage(img, x, y, w, h, bg, o)); }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver o) {
        return drawn(g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, o));
    }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bg, ImageObserver o) {
        return drawn(g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bg, o));
    }
    /**
     * Disposing asks for no repaint, so only the drawing calls themselves put the plane on screen.
     */
    public void dispose() { g.dispose(); }

    // java.awt.Graphics2D

    public void draw(Shape s) { g.draw(s); drawn(true); }
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver o) { return drawn(g.drawImage(img, xform, o)); }
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { g.drawImage(img, op, x, y); drawn(true); }
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) { g.drawRenderedImage(img, xform); drawn(true); }
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) { g.drawRenderableImage(img, xform); drawn(true); }
    public void drawString(String str, float x, float y) { g.drawString(str, x, y); drawn(true); }
    public void drawString(AttributedCharacterIterator it, float x, float y) { g.drawString(it, x, y); drawn(true); }
    public void drawGlyphVector(GlyphVector gv, float x, float y) { g.drawGlyphVector(gv, x, y); drawn(true); }
    public void fill(Shape s) { g.fill(s); drawn(true); }
    /**
     * hit only tests a shape against the rectangle, so, unlike the drawing calls, it asks for no
     * repaint.
     */
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return g.hit(rect, s, onStroke); }
    public GraphicsConfiguration getDeviceConfiguration() { return g.getDeviceConfiguration(); }
    /**
     * Setters such as this one change only the wrapped Graphics2D and ask for no repaint; their
     * effect shows with the next drawing call.
     */
    public void setComposite(Composite comp) { g.setComposite(comp); }
    public void setPaint(Paint paint) { g.setPaint(paint); }
    public void setStroke(Stroke s) { g.setStroke(s); }
    public void setRenderingHint(RenderingHints.Key key, Object value) { g.setRenderingHint(key, value); }
    public Object getRenderingHint(RenderingHints.Key key) { return g.getRenderingHint(key); }
    public void setRenderingHints(Map hints) { g.setRenderingHints(hints); }
    public void addRenderingHints(Map hints) { g.addRenderingHints(hints); }
    public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
    public void translate(double tx, double ty) { g.translate(tx, ty); }
    public void rotate(double theta) { g.rotate(theta); }
    public void rotate(double theta, double x, double y) { g.rotate(theta, x, y); }
    public void scale(double sx, double sy) { g.scale(sx, sy); }
    public void shear(double shx, double shy) { g.shear(shx, shy); }
    public void transform(AffineTransform tx) { g.transform(tx); }
    public void setTransform(AffineTransform tx) { g.setTransform(tx); }
    public AffineTransform getTransform() { return g.getTransform(); }
    public Paint getPaint() { return g.getPaint(); }
    public Composite getComposite() { return g.getComposite(); }
    public void setBackground(Color color) { g.setBackground(color); }
    public Color getBackground() { return g.getBackground(); }
    public Stroke getStroke() { return g.getStroke(); }
    public void clip(Shape s) { g.clip(s); }
    public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
}
