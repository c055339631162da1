/*
 * Keeps an ordered, index-addressable list of solutions, with an iterator that detects some
 * structural changes made outside it. remove(int), remove(Solution) and clear bump a modification
 * counter. The iterator snapshots that counter and compares it before each next and remove.
 * Adding, replacing, sorting, truncating and removeSpecified leave the counter unchanged.
 */
package org.moeaframework.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class Population implements Iterable<Solution> {

	private final List<Solution> data;

	/**
	 * Counts removals and clears; only the iterator reads it.
	 */
	private int modCount;

	private class PopulationIterator implements Iterator<Solution> {

		private int nextIndex;

		private int currentIndex;

		private int expectedModCount;

		public PopulationIterator() {
			super();
			nextIndex = 0;
			currentIndex = -1;
			expectedModCount = modCount;
		}

		@Override
		public boolean hasNext() {
			if (nextIndex != size()) {
				return true;
			}else{
				return false;
			}
		}

		@Override
		public Solution next() {
			checkModCount();

			if (!hasNext()) {
				throw new NoSuchElementException();
			}

			// An index past the end means the list shrank without bumping the counter, and that
			// case is reported as a concurrent modification.
			try {
				Solution value = get(nextIndex);
				currentIndex = nextIndex++;
				return value;
			} catch (IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public void remove() {
			checkModCount();

			if (currentIndex == -1) {
				throw new IllegalStateException();
			}

			try {
				Population.this.remove(currentIndex);
				// Stepping back makes the element that shifted into the freed slot the next one
				// returned. Resetting currentIndex blocks a second remove before next. Raising
				// expectedModCount matches the increment made by Population.remove.
				nextIndex--;
				currentIndex = -1;
				expectedModCount++;
			} catch (IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			}
		}

		private void checkModCount() {
			if (modCount != expectedModCount) {
				throw new ConcurrentModificationException();
			}
		}

	}

	public Population() {
		super();
		data = new ArrayList<Solution>();
	}

	public Population(Iterable<? extends Solution> iterable) {
		this();
		addAll(iterable);
	}

	public <T extends Solution> Population(T[] solutions) {
		this(Arrays.asList(solutions));
	}

	public Solution get(int index) {
		return data.get(index);
	}

	public void remove(int index) {
		modCount++;
		data.remove(index);
	}

	public int indexOf(Solution solution) {
		return data.indexOf(solution);
	}

	public boolean add(Solution solution) {
		return data.add(solution);
	}

	public boolean addAll(Iterable<? extends Solution> iterable) {
		boolean changed = false;

		for (Solution solution : iterable) {
			// The result is true if any single add reported a change.
			changed |= add(solution);
		}

		return changed;
	}

	public <T extends Solution> boolean addAll(T[] solutions) {
		return addAll(Arrays.asList(solutions));
	}

	public void replace(int index, Solution solution) {
		data.set(index, solution);
	}

	public void clear() {
		modCount++;
		data.clear();
	}

	public boolean contains(Solution solution) {
		return data.contains(solution);
	}

	public boolean containsAll(Iterable<? extends Solution> iterable) {
		// An empty argument yields true, and every element is checked even after one is found
		// missing.
		boolean missing = false;

		for (Solution solution : iterable) {
			missing |= !contains(solution);
		}

		return !missing;
	}

	public <T extends Solution> boolean containsAll(T[] solutions) {
		return containsAll(Arrays.asList(solutions));
	}

	public boolean isEmpty() {
		return data.isEmpty();
	}

	@Override
	public Iterator<Solution> iterator() {
		return new PopulationIterator();
	}

	public boolean remove(Solution solution) {
		modCount++;
		return data.remove(solution);
	}
	
	/**
	 * Removes without bumping the counter, so an open iterator's count check does not notice this
	 * change.
	 */
	public boolean removeSpecified(Solution solution) {
		return data.remove(solution);
	}

	public boolean removeAll(Iterable<? extends Solution> iterable) {
		boolean changed = false;

		for (Solution solution : iterable) {
			changed |= remove(solution);
		}

		return changed;
	}

	public <T extends Solution> boolean removeAll(T[] solutions) {
		return removeAll(Arrays.asList(solutions));
	}

	public int size() {
		return data.size();
	}

	public void sort(Comparator<? super Solution> comparator) {
		Collections.sort(data, comparator);
	}

	public void truncate(int size, Comparator<? super Solution> comparator) {
		// After sorting, entries are dropped from the end until size remain. For example, 7
		// solutions with size 5 keep the first five in comparator order, and a size at or above
		// the count removes nothing.
		sort(comparator);	
			while (data.size() > size) {
				data.remove(data.size() - 1);
			}
			
	}
	
	public void truncateT(int size, Comparator<? super Solution> comparator) {
		
	}

}
