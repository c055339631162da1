/*
 * Tests that SwingFactory's cross-platform wrappers are backed by real Swing objects. Fonts reach
 * the native label, panels nest, a vertical split puts its last widget at the bottom, tabs keep
 * their titles, and rectangles and colours convert to the matching AWT values. A second test
 * checks that the factory's timer postpones firing while restarts keep arriving.
 */
package com.daltevex.crossplatform.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPHeaderPanel;
import com.daltevex.crossplatform.CPHorizontalPanel;
import com.daltevex.crossplatform.CPSplitPanel;
import com.daltevex.crossplatform.CPTabPanel;
import com.daltevex.crossplatform.CPTimer;
import com.daltevex.crossplatform.CPTimerListener;
import com.daltevex.crossplatform.CPVerticalPanel;
import com.daltevex.crossplatform.LabelCPComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class SwingFactoryTest {

    private final SwingFactory factory = SwingFactory.getInstance();

    @Test
    public void createsWorkingSwingComponentsAndValues() {
        final LabelCPComponent<JComponent, Font> label = factory.createLabel("a");
        label.setFont(factory.createFont("Serif", Font.ITALIC, 11));
        // The font set through the wrapper shows up on the native component, at 11 points.
        assertEquals(11, ((JComponent) label.getNativeComponent()).getFont().getSize());

        final JButton button = new JButton();
        final CPComponent<JButton> wrapped = factory.createComponent(button);
        // Wrapping an existing component keeps that same instance as the native component.
        assertSame(button, wrapped.getNativeComponent());

        final CPVerticalPanel<JComponent> vertical = factory.createVerticalPanel();
        final CPHorizontalPanel<JComponent> horizontal = factory.createHorizontalPanel();
        horizontal.add(label);
        vertical.add(horizontal);
        // Only the horizontal panel is a direct child of the vertical one; the label nested inside
        // it is not counted.
        assertEquals(1, ((JComponent) vertical.getNativeComponent()).getComponentCount());

        final CPSplitPanel<JComponent> split = factory.createVerticalSplitPanel();
        final CPCanvas<JComponent> canvas = factory.createCanvas();
        split.setFirstWidget(vertical);
        split.setLastWidget(canvas);
        // In a vertical split, the last widget is the bottom component.
        assertSame(canvas.getNativeComponent(), ((JSplitPane) split.getNativeComponent()).getBottomComponent());

        final CPTabPanel<JComponent> tabs = factory.createTabPanel();
        tabs.addTab("t", split);
        final CPHeaderPanel<JComponent> header = factory.createHeaderPanel();
        header.setContent(tabs);
        assertEquals("t", ((JTabbedPane) tabs.getNativeComponent()).getTitleAt(0));

        assertEquals(new Rectangle(1, 2, 3, 4), factory.createRectangle(1, 2, 3, 4).getNativeRectangle());
        assertEquals(new Color(10, 20, 30), factory.createColor(10, 20, 30).getNativeColor());
        // The four-argument form keeps the alpha of 40 in the AWT colour.
        assertEquals(new Color(10, 20, 30, 40), factory.createColor(10, 20, 30, 40).getNativeColor());
        // An unparseable colour name yields null rather than an exception.
        assertEquals(null, factory.createColor("not a colour"));
    }

    @Test
    public void timerFiresOnceAfterABurstOfRestarts() throws InterruptedException {
        final CPTimer timer = factory.createTimer(300);
        final AtomicInteger fired = new AtomicInteger();
        timer.addTimerListener(new CPTimerListener() {
            public void timerTriggered() {
                fired.incrementAndGet();
            }
        });
        // Five restarts 10 ms apart each push the deadline back, well within the 300 ms delay, so
        // they count as one burst.
        for (int i = 0; i < 5; i++) {
            timer.restart();
            Thread.sleep(10);
        }
        // 900 ms covers the last deadline, roughly 350 ms after the first restart, with room for
        // scheduling, so exactly one firing is expected.
        Thread.sleep(900);
        assertEquals(1, fired.get());
    }
}
