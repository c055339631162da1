/*
 * Builds a demo widget tree only through the CPFactory it receives, so one constructor serves any
 * platform: it creates the labels, canvases and panels, nests them and makes a header panel the
 * root. Hosts take the native root from getNativeComponet and the shared drawing from getIDrawing.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.Arc2D;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.Ellipse2D;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;

/**
 * Demo of the cross-platform widgets, built only through the factory it is given: a header panel
 * with a title label in a bold font, tabs holding a split (labels on the left, the demo drawing on
 * a direct and on an averaging canvas on the right) and a row of labels.
 */
public class CPTest<Component, Font> {

    /** Font style as in java.awt.Font.BOLD. */
    private static final int BOLD = 1;

    /**
     * One drawing instance, shown by both canvases and returned by getIDrawing.
     */
    private final IDrawing drawing;
    private final CPHeaderPanel<Component> root;

    public CPTest(CPFactory<Component, Font, ?, ?> factory) {
        drawing = new DemoDrawing(factory);

        final LabelCPComponent<Component, Font> title = factory.createLabel("Cross-platform components");
        title.setFont(factory.createFont("SansSerif", BOLD, 18));

        final CPVerticalPanel<Component> labels = factory.createVerticalPanel();
        for (String text : new String[] {"Left: direct layer", "Right: averaging layer", "Drag the divider"}) {
            labels.add(factory.createLabel(text));
        }
        final CPCanvas<Component> direct = factory.createCanvas();
        direct.addLayer(drawing);
        final CPCanvas<Component> averaging = factory.createCanvas();
        // The averaging canvas gets the same drawing as the direct one, so the two show the same
        // shapes through different layer kinds.
        averaging.addAveragingLayer(CPCanvas.Rendering.Density, drawing);
        final CPHorizontalPanel<Component> canvases = factory.createHorizontalPanel();
        canvases.add(direct);
        canvases.add(averaging);

        // Labels on the left, both canvases on the right, separated by a movable divider.
        final CPSplitPanel<Component> split = factory.createHorizontalSplitPanel();
        split.setFirstWidget(labels);
        split.setLastWidget(canvases);

        final CPHorizontalPanel<Component> row = factory.createHorizontalPanel();
        for (String text : new String[] {"One ", "Two ", "Three"}) {
            row.add(factory.createLabel(text));
        }

        final CPTabPanel<Component> tabs = factory.createTabPanel();
        tabs.addTab("Canvas", split);
        tabs.addTab("Labels", row);

        root = factory.createHeaderPanel();
        root.setHeader(title);
        root.setContent(tabs);
        // The footer uses the runtime class name of the factory, so it names the concrete platform
        // factory in use.
        root.setFooter(factory.createLabel("Built through " + factory.getClass().getSimpleName()));
    }

    /**
     * The demo drawing: lines, a rectangle, an ellipse, a path, an arc, points and text, scaled to
     * the size it is drawn at.
     */
    public IDrawing getIDrawing() {
        return drawing;
    }

    /**
     * Returns the header panel's native widget, typed by the caller through getNativeComponent's
     * generic result.
     */
    public Component getNativeComponet() {
        return root.getNativeComponent();
    }

    private static class DemoDrawing extends AbstractIDrawing {
        private final CPColor<?> blue, red, green, orange, black;

        DemoDrawing(CPFactory<?, ?, ?, ?> factory) {
            blue = factory.createColor(40, 80, 220);
            red = factory.createColor(220, 40, 40);
            green = factory.createColor(40, 170, 60);
            orange = factory.createColor(250, 160, 0);
            black = factory.createColor(0, 0, 0);
        }

        /**
         * The raw IGraphics parameter makes the setColor calls unchecked; the annotation silences
         * those warnings.
         */
        @SuppressWarnings("unchecked")
        public void draw(IGraphics g, Point leftTop, double width, double height, Rectangle damage) {
            // A null leftTop means the origin, as IDrawing allows.
            final double x0 = leftTop == null ? 0 : leftTop.getX();
            final double y0 = leftTop == null ? 0 : leftTop.getY();
            final double w = width;
            final double h = height;

            g.setColor(blue);
            g.setLineWidth(1f);
            g.beginPath();
            g.moveTo(x0, y0);
            // Diagonals end at w - 1 and h - 1 so they stay on the last pixel inside the area;
            // with w = 200 the first runs to x0 + 199.
            g.lineTo(x0 + w - 1, y0 + h - 1);
            g.moveTo(x0 + w - 1, y0);
            g.lineTo(x0, y0 + h - 1);
            g.stroke();

            g.setColor(red);
            g.fill(new Rectangle2D.Double(x0 + 0.1 * w, y0 + 0.1 * h, 0.35 * w, 0.35 * h));
            g.setColor(green);
            // The ellipse spans 30 to 70 percent of each axis and is filled after the red square
            // at 10 to 45 percent, so it covers their overlap.
            g.fill(new Ellipse2D.Double(x0 + 0.3 * w, y0 + 0.3 * h, 0.4 * w, 0.4 * h));

            g.setColor(orange);
            g.beginPath();
            g.moveTo(x0 + 0.6 * w, y0 + 0.9 * h);
            g.lineTo(x0 + 0.75 * w, y0 + 0.55 * h);
            g.lineTo(x0 + 0.9 * w, y0 + 0.9 * h);
            g.closePath();
            g.fill();

            g.setColor(black);
            g.draw(new Arc2D.Double(x0 + 0.55 * w, y0 + 0.05 * h, 0.4 * w, 0.4 * h, 0, 270, Arc2D.PIE));
            // Fifty points run from x0 to x0 + 0.98w; y swings between 0.7h and 0.9h, and i / 4.0
            // reaches 12.25 radians, just under two sine periods.
            for (int i = 0; i < 50; i++) {
                final double x = x0 + w * i / 50;
                g.drawPoint(new Point.Double(x, y0 + h * (0.8 + 0.1 * Math.sin(i / 4.0))));
            }
            g.drawString("CPTest drawing", (float) x0 + 10, (float) y0 + 20);
        }
    }
}
