/*
 * Hosts a root cross-platform component in an 800 by 400 top-level window whose closing exits the
 * application.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPApplicationContext;
import com.daltevex.crossplatform.CPComponent;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class SwingApplicationContext implements CPApplicationContext<JComponent> {

    private JFrame frame;

    public SwingApplicationContext() {
    }

    /**
     * Must run before show, which uses the frame created here; calling it again builds a new
     * frame.
     */
    public void setup(CPComponent<JComponent> root) {
        frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add((Component) root.getNativeComponent(), BorderLayout.CENTER);
        frame.setSize(800, 400);
    }

    public void show() {
        frame.setVisible(true);
        frame.toFront();
    }

}
