package com.daltevex.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class UniversalComparatorTest {

    @Test
    public void ordersMixedValuesWithoutClassCastException() {
        final TreeSet<Object> set = new TreeSet<Object>(new UniversalComparator());
        final Object other = new Exception(); // a class named between Double and Integer
        set.addAll(Arrays.<Object>asList("b", 2, 1.5, "a", 2L, 1.5, Boolean.TRUE, other, 7f));
        // numbers together by value (2 and 2L kept apart by class name), the rest by class name
        assertEquals(Arrays.<Object>asList(true, other, 1.5, 2, 2L, 7f, "a", "b"), Arrays.asList(set.toArray()));
    }
}
