/*
 * Builds colour maps for one column of a Swing TableModel, choosing the kind of map from the
 * column's data. createColorMap asks TableHelper for the column's statistics. When both a minimum
 * and a maximum exist it delegates to the continuous builder, otherwise to the qualitative
 * builder, which scans every row to collect distinct values as the domain. The continuous and
 * segmented builders pass the column's min and max to the inherited range-based overloads. The
 * superclass builds every map using the Swing component and palette factories.
 */
package com.daltevex.colormap.swing;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.helper.TableHelper;
import com.daltevex.palette.swing.SwingPaletteFactory;
import com.daltevex.utils.UniversalComparator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableModel;

public class SwingColorMapFactory extends ColorMapFactory {

    /**
     * Created when the class loads; the constructor is private, so getInstance is the only way to
     * obtain one.
     */
    private static SwingColorMapFactory instance = new SwingColorMapFactory();

    public static SwingColorMapFactory getInstance() {
        return instance;
    }

    private SwingColorMapFactory() {
        super(SwingFactory.getInstance(), SwingPaletteFactory.getInstance());
    }

    public MutableColorMap createColorMap(TableModel tableModel, int column) {
        final TableHelper.ColumnStatistics columnStatistics = TableHelper.getColumnStatistics(tableModel, column);

        if (columnStatistics.getMin() != null && columnStatistics.getMax() != null) {
            return createContinuousColorMap(tableModel, column);
        } else {
            return createQualitativeColorMap(tableModel, column);
        }
    }

    public MutableColorMap createContinuousColorMap(TableModel tableModel, int column) {
        if (column < 0 || column >= tableModel.getColumnCount()) {
            return null;
        } else {
            final TableHelper.ColumnStatistics columnStatistics = TableHelper.getColumnStatistics(tableModel, column);

            return createContinuousColorMap(columnStatistics.getMin(), columnStatistics.getMax());
        }
    }

    public MutableColorMap createSegmentedColorMap(TableModel tableModel, int column) {
        if (column < 0 || column >= tableModel.getColumnCount()) {
            return null;
        } else {
            final TableHelper.ColumnStatistics columnStatistics = TableHelper.getColumnStatistics(tableModel, column);

            return createSegmentedColorMap(columnStatistics.getMin(), columnStatistics.getMax());
        }
    }

    public MutableColorMap createQualitativeColorMap(TableModel tableModel, int column) {
        // A null model or out-of-range column still yields a map, built on an empty domain,
        // whereas the continuous and segmented variants return null for an out-of-range column.
        if (tableModel == null || column < 0 || column >= tableModel.getColumnCount()) {
            return createQualitativeColorMap(Collections.<Object>emptySet());
        } else {
            // The TreeSet keeps one entry per value as judged by UniversalComparator, so rows "b",
            // "a", "b" give a two-entry domain.
            Set<Object> domain = new TreeSet<Object>(new UniversalComparator());

            int valueCount = 0;
            for (int row = 0; row < tableModel.getRowCount(); row++) {
                final Object value = tableModel.getValueAt(row, column);

                if (value != null && value instanceof Comparable) {
                    domain.add(value);
                    valueCount++;
                }
            }
            // If no row held a Comparable, fall back to every non-null value in first-seen order,
            // with duplicates removed by equals.
            if (valueCount == 0) {
                domain = new LinkedHashSet<Object>();
                for (int row = 0; row < tableModel.getRowCount(); row++) {
                    final Object value = tableModel.getValueAt(row, column);

                    if (value != null) {
                        domain.add(value);
                        valueCount++;
                    }
                }
            }

            return createQualitativeColorMap(domain);
        }
    }

}
