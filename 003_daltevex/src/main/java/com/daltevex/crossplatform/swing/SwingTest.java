/*
 * Starts a demo window. It takes the Swing factory and builds a CPTest from it. It then puts two
 * tabs in a tabbed pane: a canvas that has the test's drawing as a buffered layer, and the test's
 * own component. Finally it shows the tabs in an 800 by 500 frame.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPTest;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class SwingTest<Component, Font> {

    public static void main(final String[] args) {

        final CPFactory cpFactory = SwingFactory.getInstance();

        final CPTest test = new CPTest(cpFactory);

        final JTabbedPane tabbedPane = new JTabbedPane();

        final CPCanvas canvas = cpFactory.createCanvas();
        canvas.addBufferedLayer(test.getIDrawing());
        tabbedPane.add("Drawing", (java.awt.Component) canvas.getNativeComponent());
        tabbedPane.add("Test", (java.awt.Component) test.getNativeComponet());

        final JFrame frame = new JFrame("Hello from the High-D World!");
        frame.setSize(800, 500);
        // Closing the frame ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(tabbedPane);
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);

        frame.setVisible(true);

    }

}
