/*
 * Builds the CPTest demo through the Swing factory and inspects it without opening a window. One
 * test searches the native component tree for a single tab pane with the Canvas and Labels tabs, a
 * single split pane and a bold 18-point title label. The other renders the demo drawing through a
 * BufferedSwingLayer into a 200x100 ARGB image and samples the pixel colours.
 */
package com.daltevex.crossplatform.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.crossplatform.CPTest;
import com.daltevex.crossplatform.swing.layer.BufferedSwingLayer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * SwingTest's two tabs, without the window: the CPTest component and its drawing on a buffered
 * layer.
 */
public class SwingTestDemoTest {

    /**
     * Depth-first with the parent before its children, so found lists matches in tree order and
     * the first label found is the one nearest the top.
     */
    private static <T> List<T> find(Component root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                find(child, type, found);
            }
        }
        return found;
    }

    @Test
    public void cpTestBuildsItsDemoThroughTheSwingFactory() {
        final CPTest<JComponent, Font> test = new CPTest<JComponent, Font>(SwingFactory.getInstance());
        final JComponent root = test.getNativeComponet();

        final List<JTabbedPane> tabs = find(root, JTabbedPane.class, new ArrayList<JTabbedPane>());
        assertEquals(1, tabs.size());
        assertEquals("Canvas", tabs.get(0).getTitleAt(0));
        assertEquals("Labels", tabs.get(0).getTitleAt(1));
        assertEquals(1, find(root, JSplitPane.class, new ArrayList<JSplitPane>()).size());
        // The first JLabel in tree order is taken to be the title.
        final JLabel title = find(root, JLabel.class, new ArrayList<JLabel>()).get(0);
        assertEquals("Cross-platform components", title.getText());
        assertTrue(title.getFont().isBold());
        assertEquals(18, title.getFont().getSize());
    }

    @Test
    public void theDemoDrawingPaintsOnABufferedLayer() {
        final CPTest<JComponent, Font> test = new CPTest<JComponent, Font>(SwingFactory.getInstance());
        final BufferedSwingLayer layer = new BufferedSwingLayer(test.getIDrawing(), true);
        // The layer is prepared with the image's size before it renders into that image's
        // graphics.
        layer.prepare(200, 100);
        final BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = image.createGraphics();
        layer.render(graphics);
        graphics.dispose();

        assertEquals(0xffdc2828, image.getRGB(40, 25)); // the red rectangle
        assertEquals(0xff28aa3c, image.getRGB(100, 50)); // the green ellipse, over the rectangle
        assertEquals(0xfffaa000, image.getRGB(150, 80)); // the orange triangle
        // An alpha of 0 means nothing was drawn at that pixel.
        assertEquals(0, image.getRGB(2, 50) >>> 24); // nothing at the left edge's middle
    }
}
