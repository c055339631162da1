/*
 * Builds the concrete component tree for the axis panel and positions it with a custom layout.
 * This component overlays one inner panel. The inner panel holds the top and right strips plus a
 * snapshot panel. The snapshot panel holds the plot area and the left and bottom strips.
 * AxisLayout reads axis sizes from the enclosing panel and places every strip by plain arithmetic,
 * with coordinates relative to whichever of the two panels owns the strip.
 */
package com.daltevex.plot;

import com.daltevex.plot.guide.Guide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

public class SimpleAxisPlotPanel extends AxisPlotPanel {
    /**
     * The only direct child of this component, placed by the overlay layout set at the end of the
     * constructor.
     */
    private JPanel panel = new JPanel();
    private JPanel snapshotPanel;

    private JPanel mainContainer;
    private JPanel rightYAxisContainer;
    private JPanel bottomTimeAxisContainer;
    private JPanel leftYAxisContainer;
    private JPanel topTimeAxisContainer;

    public SimpleAxisPlotPanel() {
        panel.setLayout(new AxisLayout(this));

        // Every axis strip starts hidden; valideAxis later shows the ones that are requested and
        // have a guide.
        topTimeAxisContainer = new JPanel();
        topTimeAxisContainer.setLayout(new OverlayLayout(topTimeAxisContainer));
        topTimeAxisContainer.setVisible(false);
        panel.add(topTimeAxisContainer);

        snapshotPanel = new JPanel();
        // With a null layout, children keep exactly the bounds AxisLayout assigns. The main
        // container and the left and bottom strips live here, so their coordinates are relative to
        // the snapshot panel, not to panel.
        snapshotPanel.setLayout(null);
        panel.add(snapshotPanel);

        mainContainer = new JPanel();
        mainContainer.setLayout(new GridBagLayout());
        snapshotPanel.add(mainContainer);

        leftYAxisContainer = new JPanel();
        leftYAxisContainer.setLayout(new GridBagLayout());
        leftYAxisContainer.setVisible(false);
        snapshotPanel.add(leftYAxisContainer);

        bottomTimeAxisContainer = new JPanel();
        bottomTimeAxisContainer.setLayout(new GridBagLayout());
        bottomTimeAxisContainer.setVisible(false);
        snapshotPanel.add(bottomTimeAxisContainer);

        rightYAxisContainer = new JPanel();
        rightYAxisContainer.setLayout(new GridBagLayout());
        rightYAxisContainer.setVisible(false);
        panel.add(rightYAxisContainer);

        // These overlay layouts replace the GridBagLayouts set above, so children added later,
        // such as guides and plot layers, are stacked over the same area of their container.
        mainContainer.setLayout(new OverlayLayout(mainContainer));
        mainContainer.setInheritsPopupMenu(true);

        leftYAxisContainer.setLayout(new OverlayLayout(leftYAxisContainer));

        rightYAxisContainer.setLayout(new OverlayLayout(rightYAxisContainer));

        bottomTimeAxisContainer.setLayout(new OverlayLayout(bottomTimeAxisContainer));

        this.setLayout(new OverlayLayout(this));

        this.add(panel);

        validate();
    }

    /**
     * The no-argument constructor runs first so the containers exist. The guides are stored before
     * being added because the add methods run valideAxis, which measures them.
     */
    public SimpleAxisPlotPanel(Guide xGuide, Guide yGuide) {
        this();
        this.xGuide = xGuide;
        this.yGuide = yGuide;
        addBottomTimeAxisComponent(xGuide);
        addLeftYAxisComponent(yGuide);
    }

    public JPanel getMainContainer() {
        return mainContainer;
    }

    public JPanel getRightYAxisContainer() {
        return rightYAxisContainer;
    }

    public JPanel getBottomTimeAxisContainer() {
        return bottomTimeAxisContainer;
    }

    public JPanel getLeftYAxisContainer() {
        return leftYAxisContainer;
    }

    public JPanel getTopTimeAxisContainer() {
        return topTimeAxisContainer;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JPanel getSnapshotPanel() {
        return snapshotPanel;
    }


    /**
     * Lays out the inner panel; its calls to getMainContainer and the axis size getters resolve on
     * the enclosing panel.
     */
    private class AxisLayout implements LayoutManager {
        SimpleAxisPlotPanel owner;

        private AxisLayout(SimpleAxisPlotPanel owner) {
            this.owner = owner;
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Calculates the preferred size dimensions for the specified panel given the components in the specified parent container.
         */

        public Dimension preferredLayoutSize(Container parent) {
            // Preferred width is plot plus left axis plus right strip, e.g. 300 + 40 + 0 gives
            // 340. The left and bottom parts come from the guides' computed space, not from the
            // strips' stored sizes.
            int preferredWidth = getMainContainer().getPreferredSize().width + getLeftAxisPreferredSize().width + getRightYAxisContainer().getPreferredSize().width;
            int preferredHeight = getMainContainer().getPreferredSize().height + getTopTimeAxisContainer().getPreferredSize().height + getBottomAxisPreferredSize().height;

            return new Dimension(preferredWidth, preferredHeight);
        }

        /**
         * Calculates the minimum size dimensions for the specified panel given the components in the specified parent container.
         */
        public Dimension minimumLayoutSize(Container parent) {
            // The same sums with minimum sizes, except that the left and bottom axes still use
            // their computed space, so the minimum always keeps room for them.
            int minWidth = getMainContainer().getMinimumSize().width + getLeftAxisPreferredSize().width + getRightYAxisContainer().getMinimumSize().width;
            int minHeight = getMainContainer().getMinimumSize().height + getTopTimeAxisContainer().getMinimumSize().height + getBottomAxisPreferredSize().height;

            return new Dimension(minWidth, minHeight);
        }

        /**
         * Lays out the container.
         */

        public void layoutContainer(Container parent) {
            // Worked case: size 400x300, a left axis 50 wide, no right or top strip and a bottom
            // strip 30 high give left 50, right 400, top 0 and bottom 270. The plot gets
            // (50,0,350,270), the left strip (0,0,50,270) and the bottom strip (50,270,350,30),
            // all inside a snapshot panel at (0,0,400,300).
            Dimension size = parent.getSize();
            int left = getLeftAxisPreferredSize().width;
            int right = size.width - getRightYAxisContainer().getPreferredSize().width;
            int top = getTopAxisPreferredSize().height;
            int bottom = size.height - getBottomTimeAxisContainer().getPreferredSize().height;

            snapshotPanel.setBounds(0, top, right, size.height - top);

            topTimeAxisContainer.setBounds(left, 0, right - left, top);
            rightYAxisContainer.setBounds(right, top, size.width - right, bottom - top);
            leftYAxisContainer.setBounds(0, 0, left, bottom - top);

            // The y value subtracts top because this strip sits inside the snapshot panel, which
            // starts top pixels down; with top 20 and the numbers above it lands at 250 within the
            // snapshot panel's 280-pixel height.
            bottomTimeAxisContainer.setBounds(left, size.height - top - (size.height - bottom), right - left, size.height - bottom);
            mainContainer.setBounds(left, 0, right - left, bottom - top);

        }
    }

}
