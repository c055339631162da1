package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Shape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the off-screen layers that record, per pixel, what a drawing covers. Its graphics
 * {@link #g} is a software rasteriser: every pixel a fill or stroke covers inside the inclusive clip
 * bounds cx1..cx2, cy1..cy2 is reported once to {@link #hit(int)} as the index y * width + x.
 * Fills cover the pixels whose centres lie inside the shape (even-odd or non-zero winding); strokes
 * are one pixel wide; text, line width and dashes are not rasterised.
 */
public abstract class AbstractRasterLayer {

    /** Flattening tolerance for curves, in pixels. */
    private static final double FLATNESS = 0.25;

    protected int width;
    protected int height;
    /** Hits per pixel, indexed y * width + x. */
    protected int[] overlay;
    /** Inclusive clip bounds, in pixels. */
    protected int cx1, cy1, cx2, cy2;
    /**
     * The rasteriser passed to IDrawing.draw. It reads the fields above as they are when it draws.
     * Like a reused Graphics, it keeps its colour from one draw to the next; each frame starts
     * from the identity transform ({@link #startFrame()}).
     */
    protected final IGraphics<Object, Object> g = new Rasteriser();
    /** Colour last set on g, as 0xAARRGGBB. */
    int color = 0xff000000;

    /**
     * Returns {@link #g} with the identity transform, for the drawing of a new frame.
     */
    protected IGraphics<Object, Object> startFrame() {
        final Rasteriser rasteriser = (Rasteriser) g;
        rasteriser.m00 = rasteriser.m11 = 1;
        rasteriser.m01 = rasteriser.m02 = rasteriser.m10 = rasteriser.m12 = 0;
        return g;
    }

    /**
     * Records one covered pixel, which lies inside the clip bounds.
     */
    abstract void hit(int index);

    private void hit(long x, long y) {
        if (x >= cx1 && x <= cx2 && y >= cy1 && y <= cy2) {
            hit((int) y * width + (int) x);
        }
    }

    /**
     * A polyline, closed or not, in user coordinates.
     */
    private static final class SubPath {
        double[] xy = new double[8];
        int n;
        boolean closed;

        void add(double x, double y) {
            if (2 * n + 2 > xy.length) {
                xy = Arrays.copyOf(xy, 2 * xy.length);
            }
            xy[2 * n] = x;
            xy[2 * n + 1] = y;
            n++;
        }
    }

    private class Rasteriser implements IGraphics<Object, Object> {
        // Affine transform from user to pixel coordinates: x' = m00 x + m01 y + m02, y' = m10 x + m11 y + m12
        private double m00 = 1, m01, m02, m10, m11 = 1, m12;
        private List<SubPath> path = new ArrayList<SubPath>();

        public void translate(int x, int y) {
            m02 += m00 * x + m01 * y;
            m12 += m10 * x + m11 * y;
        }

        public void rotate(double angle) {
            final double cos = Math.cos(angle);
            final double sin = Math.sin(angle);
            final double a = m00, b = m01, c = m10, d = m11;
            m00 = a * cos + b * sin;
            m01 = -a * sin + b * cos;
            m10 = c * cos + d * sin;
            m11 = -c * sin + d * cos;
        }

        public void setLineWidth(float lineWidth) {
        }

        public void setLineDash(float[] dashPattern) {
        }

        public void setColor(CPColor<Object> color) {
            AbstractRasterLayer.this.color = color.getRGB();
        }

        public void beginPath() {
            path = new ArrayList<SubPath>();
        }

        public void moveTo(double x, double y) {
            final SubPath subPath = new SubPath();
            subPath.add(x, y);
            path.add(subPath);
        }

        public void lineTo(double x, double y) {
            if (path.isEmpty()) {
                moveTo(x, y);
            } else {
                path.get(path.size() - 1).add(x, y);
            }
        }

        /**
         * Closes the current subpath; a following lineTo starts from its first point.
         */
        public void closePath() {
            if (!path.isEmpty()) {
                final SubPath last = path.get(path.size() - 1);
                last.closed = true;
                moveTo(last.xy[0], last.xy[1]);
            }
        }

        public void stroke() {
            for (SubPath subPath : path) {
                strokeSubPath(subPath);
            }
        }

        public void fill() {
            fillPath(path, true);
        }

        public void draw(Shape shape) {
            for (SubPath subPath : flatten(shape.getPathIterator(FLATNESS))) {
                strokeSubPath(subPath);
            }
        }

        public void fill(Shape shape) {
            final PathIterator iterator = shape.getPathIterator(FLATNESS);
            fillPath(flatten(iterator), iterator.getWindingRule() == PathIterator.WIND_NON_ZERO);
        }

        public void drawPoint(Point point) {
            hit((long) Math.floor(tx(point.getX(), point.getY())), (long) Math.floor(ty(point.getX(), point.getY())));
        }

        public void setTextBaseline(TextBaseline textBaseline) {
        }

        public void drawString(String text, float x, float y) {
        }

        private double tx(double x, double y) {
            return m00 * x + m01 * y + m02;
        }

        private double ty(double x, double y) {
            return m10 * x + m11 * y + m12;
        }

        private List<SubPath> flatten(PathIterator iterator) {
            final List<SubPath> subPaths = new ArrayList<SubPath>();
            final double[] coords = new double[6];
            SubPath current = null;
            for (; !iterator.isDone(); iterator.next()) {
                switch (iterator.currentSegment(coords)) {
                    case PathIterator.SEG_MOVETO:
                        current = new SubPath();
                        current.add(coords[0], coords[1]);
                        subPaths.add(current);
                        break;
                    case PathIterator.SEG_LINETO:
                        if (current == null) {
                            current = new SubPath();
                            subPaths.add(current);
                        }
                        current.add(coords[0], coords[1]);
                        break;
                    case PathIterator.SEG_CLOSE:
                        if (current != null) {
                            current.closed = true;
                            current = null;
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Path iterator is not flattened");
                }
            }
            return subPaths;
        }

        /**
         * Pixels where consecutive segments meet are hit once.
         */
        private void strokeSubPath(SubPath subPath) {
            int n = subPath.n;
            final long[] px = new long[n];
            final long[] py = new long[n];
            for (int i = 0; i < n; i++) {
                final double x = subPath.xy[2 * i];
                final double y = subPath.xy[2 * i + 1];
                px[i] = (long) Math.floor(tx(x, y));
                py[i] = (long) Math.floor(ty(x, y));
            }
            if (subPath.closed && n > 1 && px[n - 1] == px[0] && py[n - 1] == py[0]) {
                n--; // the closing segment ends where the last one did
            }
            for (int i = 0; i + 1 < n; i++) {
                line(px[i], py[i], px[i + 1], py[i + 1], i > 0, false);
            }
            if (subPath.closed && n > 1) {
                line(px[n - 1], py[n - 1], px[0], py[0], true, true);
            }
        }

        /**
         * Digital line from pixel (x0, y0) to (x1, y1), stepping one pixel along the major axis.
         * Only the steps near the clip bounds are visited.
         */
        private void line(long x0, long y0, long x1, long y1, boolean skipFirst, boolean skipLast) {
            final double dx = (double) x1 - x0;
            final double dy = (double) y1 - y0;
            final long steps = (long) Math.max(Math.abs(dx), Math.abs(dy));
            // Liang-Barsky: the part of the line inside the clip bounds grown by one pixel
            double t0 = 0;
            double t1 = 1;
            final double[] p = {-dx, dx, -dy, dy};
            final double[] q = {x0 - (cx1 - 1), (cx2 + 1) - x0, y0 - (cy1 - 1), (cy2 + 1) - y0};
            for (int k = 0; k < 4; k++) {
                if (p[k] == 0) {
                    if (q[k] < 0) {
                        return;
                    }
                } else {
                    final double r = q[k] / p[k];
                    if (p[k] < 0) {
                        t0 = Math.max(t0, r);
                    } else {
                        t1 = Math.min(t1, r);
                    }
                }
            }
            if (t0 > t1) {
                return;
            }
            final long first = Math.max(skipFirst ? 1 : 0, (long) Math.floor(t0 * steps) - 1);
            final long last = Math.min(skipLast ? steps - 1 : steps, (long) Math.ceil(t1 * steps) + 1);
            for (long i = first; i <= last; i++) {
                if (steps == 0) {
                    hit(x0, y0);
                } else {
                    hit(x0 + Math.round(i * dx / steps), y0 + Math.round(i * dy / steps));
                }
            }
        }

        /**
         * Scan-line fill of the subpaths, each closed implicitly: a pixel is covered when its
         * centre is inside by the winding rule.
         */
        private void fillPath(List<SubPath> subPaths, boolean nonZero) {
            // Edges as x0, y0, x1, y1 in pixel coordinates, horizontal ones left out
            double[] edges = new double[32];
            int edgeCount = 0;
            double minY = Double.POSITIVE_INFINITY;
            double maxY = Double.NEGATIVE_INFINITY;
            for (SubPath subPath : subPaths) {
                for (int i = 0; i < subPath.n; i++) {
                    final int j = (i + 1) % subPath.n;
                    final double[] xy = subPath.xy;
                    final double ya = ty(xy[2 * i], xy[2 * i + 1]);
                    final double yb = ty(xy[2 * j], xy[2 * j + 1]);
                    if (ya != yb) {
                        if (4 * edgeCount + 4 > edges.length) {
                            edges = Arrays.copyOf(edges, 2 * edges.length);
                        }
                        edges[4 * edgeCount] = tx(xy[2 * i], xy[2 * i + 1]);
                        edges[4 * edgeCount + 1] = ya;
                        edges[4 * edgeCount + 2] = tx(xy[2 * j], xy[2 * j + 1]);
                        edges[4 * edgeCount + 3] = yb;
                        edgeCount++;
                        minY = Math.min(minY, Math.min(ya, yb));
                        maxY = Math.max(maxY, Math.max(ya, yb));
                    }
                }
            }
            final long yStart = (long) Math.max(cy1, Math.ceil(minY - 0.5));
            final long yEnd = (long) Math.min(cy2, Math.ceil(maxY - 0.5) - 1);
            final double[] xs = new double[edgeCount];
            final int[] dirs = new int[edgeCount];
            for (long y = yStart; y <= yEnd; y++) {
                final double yc = y + 0.5;
                int count = 0;
                for (int e = 0; e < edgeCount; e++) {
                    final double xa = edges[4 * e], ya = edges[4 * e + 1], xb = edges[4 * e + 2], yb = edges[4 * e + 3];
                    if (Math.min(ya, yb) <= yc && yc < Math.max(ya, yb)) {
                        final double x = xa + (yc - ya) * (xb - xa) / (yb - ya);
                        final int dir = yb > ya ? 1 : -1;
                        // insertion sort by x
                        int k = count++;
                        while (k > 0 && xs[k - 1] > x) {
                            xs[k] = xs[k - 1];
                            dirs[k] = dirs[k - 1];
                            k--;
                        }
                        xs[k] = x;
                        dirs[k] = dir;
                    }
                }
                int winding = 0;
                double spanStart = 0;
                for (int k = 0; k < count; k++) {
                    final boolean wasInside = nonZero ? winding != 0 : (winding & 1) != 0;
                    winding += dirs[k];
                    final boolean inside = nonZero ? winding != 0 : (winding & 1) != 0;
                    if (!wasInside && inside) {
                        spanStart = xs[k];
                    } else if (wasInside && !inside) {
                        span(y, spanStart, xs[k]);
                    }
                }
            }
        }

        /**
         * Hits the pixels of row y whose centres lie in [xa, xb).
         */
        private void span(long y, double xa, double xb) {
            final long first = (long) Math.max(cx1, Math.ceil(xa - 0.5));
            final long last = (long) Math.min(cx2, Math.ceil(xb - 0.5) - 1);
            for (long x = first; x <= last; x++) {
                hit((int) y * width + (int) x);
            }
        }
    }
}
