/*
 * Lays out a plot area framed by up to four axis strips and keeps the strip sizes in step with two
 * guides, one for x and one for y. Subclasses supply the containers. This class decides which
 * strips show and how big the bottom and left strips are. A change of bounds, of a show flag or of
 * a strip's contents runs valideAxis. It hides or shows the strips, asks the x guide for the
 * bottom strip's height and the y guide for the left strip's width, stores those as preferred
 * sizes, then queues one more validate.
 */
package com.daltevex.plot;

import com.daltevex.plot.guide.Guide;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class AxisPlotPanel extends JPanel {

    /**
     * Both factories return the same concrete panel; without guides the bottom and left strips
     * stay hidden, because valideAxis needs a guide to show them.
     */
    public static AxisPlotPanel create() {
        return new SimpleAxisPlotPanel();
    }


    public static AxisPlotPanel create(Guide xGuide, Guide yGuide) {
        return new SimpleAxisPlotPanel(xGuide, yGuide);
    }

    /**
     * Guides that measure the bottom (x) and left (y) strips; the two-guide constructor of the
     * subclass sets them, and either may be null.
     */
    protected Guide xGuide;
    protected Guide yGuide;

    /**
     * By default the bottom and left strips are requested and the top and right ones are not.
     */
    private boolean showRightYAxis = false;
    private boolean showBottomTimeAxis = true;
    private boolean showLeftYAxis = true;
    private boolean showTopTimeAxis = false;

    public abstract JPanel getMainContainer();

    public abstract JPanel getRightYAxisContainer();

    public abstract JPanel getBottomTimeAxisContainer();

    public abstract JPanel getLeftYAxisContainer();

    public abstract JPanel getTopTimeAxisContainer();

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Comparing against the current bounds means a call with an unchanged rectangle does not
        // rerun valideAxis and its validate and repaint calls.
        Rectangle bounds = getBounds();
        if (x != bounds.x || y != bounds.y || width != bounds.width || height != bounds.height) {
            super.setBounds(x, y, width, height);
            valideAxis();
        }
    }


    public void valideAxis() {

        // The local flags shadow the fields: the top strip needs no guide, while bottom and left
        // show only when requested and when their guide is set; the right flag is not read here.
        final boolean showTopTimeAxis = this.showTopTimeAxis;
        final boolean showBottomTimeAxis = this.showBottomTimeAxis && xGuide != null;
        final boolean showLeftYAxis = this.showLeftYAxis && yGuide != null;

        setTopAxisVisible(showTopTimeAxis);
        setBottomAxisVisible(showBottomTimeAxis);
        setLeftAxisVisible(showLeftYAxis);

        // A hidden strip gets a zero size, e.g. with no x guide the bottom strip's preferred size
        // becomes 0x0, so it takes no room.
        Dimension topPreferedSize;
        if (showTopTimeAxis) {
            topPreferedSize = getTopAxisPreferredSize();
        } else {
            topPreferedSize = new Dimension(0, 0);
        }
        Dimension bottomPreferedSize;
        if (showBottomTimeAxis) {
            bottomPreferedSize = getBottomAxisPreferredSize();
        } else {
            bottomPreferedSize = new Dimension(0, 0);
        }
        Dimension leftPreferedSize;
        if (showLeftYAxis) {
            leftPreferedSize = getLeftAxisPreferredSize();
        } else {
            leftPreferedSize = new Dimension(0, 0);
        }
        // Only the bottom and left sizes are written back; the top strip keeps whatever preferred
        // size its container already reports.
        setBottomAxisSize(bottomPreferedSize);
        setLeftAxisSize(leftPreferedSize);

        // The deferred validate runs after the events already queued, so the layout is redone once
        // more with the sizes stored above.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // validate again once pending events have been processed
                validate();
            }
        });
    }


    /**
     * Each show setter reruns valideAxis only when the flag really changes, so setting the current
     * value does nothing.
     */
    public void setShowRightYAxis(boolean showRightYAxis) {
        if (this.showRightYAxis != showRightYAxis) {
            this.showRightYAxis = showRightYAxis;
            valideAxis();
        }
    }

    public void setShowBottomTimeAxis(boolean showBottomTimeAxis) {
        if (this.showBottomTimeAxis != showBottomTimeAxis) {
            this.showBottomTimeAxis = showBottomTimeAxis;
            valideAxis();
        }
    }

    public void setShowLeftYAxis(boolean showLeftYAxis) {
        if (this.showLeftYAxis != showLeftYAxis) {
            this.showLeftYAxis = showLeftYAxis;
            valideAxis();
        }
    }

    public void setShowTopTimeAxis(boolean showTopTimeAxis) {
        if (this.showTopTimeAxis != showTopTimeAxis) {
            this.showTopTimeAxis = showTopTimeAxis;
            valideAxis();
        }
    }

    /**
     * Plot content goes into the main container without recomputing the axes, unlike the strip
     * adders below.
     */
    public void addComponent(JComponent component) {
        if (getMainContainer() != null)
            getMainContainer().add(component);
    }

    /**
     * Adding to a strip reruns valideAxis so visibility and sizes are recomputed; nothing is added
     * when the subclass returns no container.
     */
    public void addBottomTimeAxisComponent(JComponent component) {
        if (getBottomTimeAxisContainer() != null) {
            getBottomTimeAxisContainer().add(component);
            valideAxis();
        }
    }


    public void addTopTimeAxisComponent(JComponent component) {
        if (getTopTimeAxisContainer() != null) {
            getTopTimeAxisContainer().add(component);
            valideAxis();
        }
    }

    public void addLeftYAxisComponent(JComponent component) {
        if (getLeftYAxisContainer() != null) {
            getLeftYAxisContainer().add(component);
            valideAxis();
        }
    }

    public void addRightYAxisComponent(JComponent component) {
        if (getRightYAxisContainer() != null) {
            getRightYAxisContainer().add(component);
            valideAxis();
        }
    }

    public abstract JPanel getPanel();

    public abstract JPanel getSnapshotPanel();

    /**
     * Uses the top container's own preferred size, or zero when the top strip is not requested.
     */
    public Dimension getTopAxisPreferredSize() {
        if (showTopTimeAxis) {
            return getTopTimeAxisContainer().getPreferredSize();
        } else {
            return new Dimension(0, 0);
        }
    }

    public Dimension getBottomAxisPreferredSize() {
        // The height comes from the x guide's computeSpace truncated to int (23.8 becomes 23), and
        // the width copies the main container's current width so the strip spans the plot.
        // getGraphics returns null while the component is not displayable, so the guide may
        // receive null; a context that was created is disposed right after use.
        if (showBottomTimeAxis && xGuide != null) {
            Rectangle bounds = getBounds();
            Graphics2D g2d = (Graphics2D) getGraphics();
            double space = xGuide.computeSpace(g2d, bounds);
            if (g2d != null) {
                g2d.dispose();
            }
            return new Dimension(getMainContainer().getBounds().width, (int) space);
        } else {
            return new Dimension(0, 0);
        }
    }

    public Dimension getLeftAxisPreferredSize() {
        // Mirrors the bottom case with the axes swapped: the y guide gives the width and the
        // height follows the main container.
        if (showLeftYAxis && yGuide != null) {
            Rectangle bounds = getBounds();
            Graphics2D g2d = (Graphics2D) getGraphics();
            double space = yGuide.computeSpace(g2d, bounds);
            if (g2d != null) {
                g2d.dispose();
            }
            return new Dimension((int) space, getMainContainer().getBounds().height);
        } else {
            return new Dimension(0, 0);
        }
    }

    /**
     * Setting a preferred size alone moves nothing; validate and repaint apply it at once.
     */
    public void setLeftAxisSize(Dimension dimension) {
        getLeftYAxisContainer().setPreferredSize(dimension);
        validate();
        repaint();
    }

    public void setTopAxisSize(Dimension dimension) {
        getTopTimeAxisContainer().setPreferredSize(dimension);
        validate();
        repaint();
    }

    public void setBottomAxisSize(Dimension dimension) {
        getBottomTimeAxisContainer().setPreferredSize(dimension);
        validate();
        repaint();
    }

    /**
     * Acts only on a real change; revalidate marks the strip invalid, and validate then lays this
     * panel out immediately.
     */
    public void setLeftAxisVisible(boolean visible) {
        if (getLeftYAxisContainer().isVisible() != visible) {
            getLeftYAxisContainer().setVisible(visible);
            getLeftYAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setRightAxisVisible(boolean visible) {
        if (getRightYAxisContainer().isVisible() != visible) {
            getRightYAxisContainer().setVisible(visible);
            getRightYAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setTopAxisVisible(boolean visible) {
        if (getTopTimeAxisContainer().isVisible() != visible) {
            getTopTimeAxisContainer().setVisible(visible);
            getTopTimeAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    public void setBottomAxisVisible(boolean visible) {
        if (getBottomTimeAxisContainer().isVisible() != visible) {
            getBottomTimeAxisContainer().setVisible(visible);
            getBottomTimeAxisContainer().revalidate();
            validate();
            repaint();
        }
    }

    /**
     * Both format setters require the matching guide to be set; with a null guide they throw
     * NullPointerException.
     */
    public void setXFormat(Format format) {
        xGuide.setFormat(format);
    }

    public void setYFormat(Format format) {
        yGuide.setFormat(format);
    }
}
