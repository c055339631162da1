package com.daltevex.helper;

import javax.swing.table.TableModel;

public final class TableHelper {

    private TableHelper() {
    }

    /**
     * Minimum and maximum of the Number cells of a column; both null when it holds none, or when
     * the model is null or the column out of range.
     */
    public static ColumnStatistics getColumnStatistics(TableModel model, int column) {
        final ColumnStatistics statistics = new ColumnStatistics();
        if (model != null && column >= 0 && column < model.getColumnCount()) {
            for (int row = 0; row < model.getRowCount(); row++) {
                final Object value = model.getValueAt(row, column);
                if (value instanceof Number) {
                    final double d = ((Number) value).doubleValue();
                    if (statistics.min == null || d < statistics.min) {
                        statistics.min = d;
                    }
                    if (statistics.max == null || d > statistics.max) {
                        statistics.max = d;
                    }
                }
            }
        }
        return statistics;
    }

    public static class ColumnStatistics {
        private Double min;
        private Double max;

        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }
    }
}
