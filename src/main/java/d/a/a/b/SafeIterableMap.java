/*
 * Keeps entries in a doubly linked list in insertion order, so get, putIfAbsent and remove all
 * scan from the head and take time that grows with the entry count. Each iterator handed out by
 * iterator() is recorded in iterators. Before remove() unlinks a node, it tells every recorded
 * iterator, and each one moves its own position past that node. This lets a loop remove entries
 * from the map while it is iterating over it.
 */
package d.a.a.b;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map. start is the head, end the tail, size the entry count, and
 * iterators holds the live iterators.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

	public Entry<K, V> start;
	public Entry<K, V> end;

	/**
	 * The WeakHashMap holds its keys weakly, so an iterator the caller no longer references can be
	 * collected and stops getting removal notices; the Boolean value is never read here.
	 */
	public WeakHashMap<SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
	public int size = 0;

	@Override
	public boolean equals(Object other) {
		if (other == this){
			return true;
		}
		if  (!(other instanceof SafeIterableMap)) {
			return false;
		}
        SafeIterableMap otherMap = (SafeIterableMap) other;
		// Maps of different sizes are rejected before any entries are walked.
		if (size != otherMap.size) {
			return false;
		}
		Iterator<Map.Entry<K, V>> iterator1 = iterator();
		Iterator<Map.Entry<K, V>> iterator2 = otherMap.iterator();
		while (iterator1.hasNext() && iterator2.hasNext()) {
			Map.Entry<K, V> next1 = iterator1.next();
			Map.Entry<K, V> next2 = iterator2.next();
			// Entries match when Entry.equals finds equal keys and equal values.
			if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
				return false;
			}
		}
		// The maps are equal only if both iterators run out at the same step.
		return !iterator1.hasNext() && !iterator2.hasNext();
	}

	public Entry<K, V> get(K key) {
		Entry<K, V> item = start;
		// Returns null when no key matches, including when the map is empty.
		while (item != null
				&& !item.key.equals(key)) {
			item = item.next;
		}
		return item;
	}

	/**
	 * Appends at the tail without checking for a duplicate key. Use putIfAbsent(k, v) to avoid
	 * duplicates.
	 */
	public Entry<K, V> put(K key, V value) {
		Entry<K, V> newNode = new Entry<>(key, value);
		size++;
		// In an empty map the new node becomes both head and tail.
		if (end == null) {
			start = newNode;
		}else {
            end.next = newNode;
            newNode.previous = end;
		}
		end = newNode;
		return newNode;
	}

	public V putIfAbsent(K k, V v) {
		Entry<K, V> node = get(k);
		// An existing key leaves the list unchanged and returns its current value; null tells the
		// caller the pair was inserted.
		if (node != null) {
			return node.value;
		}
		put(k, v);
		return null;
	}

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(start, end);
		iterators.put(ascendingIterator, false);
		return ascendingIterator;
	}

	public V remove(K k) {
		Entry<K, V> item = get(k);
		if (item == null) {
			return null;
		}
		size--;
		// Iterators are told before unlinking because they step past the node through its previous
		// and next links, which are cleared below.
		if (!iterators.isEmpty()) {
			Set<SupportRemove<K, V>> iteratorSet = iterators.keySet();
			for (SupportRemove<K, V> iter : iteratorSet) {
				iter.supportRemove(item);
			}
		}
		if (item.previous != null) {
			item.previous.next = item.next;
		}else {
            start = item.next;
		}
		if (item.next != null) {
			item.next.previous = item.previous;
		}else {
            end = item.previous;
		}
		// Cleared so the removed node no longer points into the list.
		item.next = null;
		item.previous = null;
		return item.value;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("[");
		for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext();) {
			Map.Entry<K, V> item = it.next();
			result.append(item.toString());
			if (it.hasNext()) {
				result.append(", ");
			}
		}
		return result.append("]").toString();
	}

	public interface SupportRemove<K, V> {
		public void supportRemove(Entry<K,V> entry);
	}

	public static class Entry<K, V> implements Map.Entry<K, V> {
		public final K key;
		public final V value;
		public Entry<K, V> next;
		public Entry<K, V> previous;

		public Entry(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this){
				return true;
			}
			if  (!(o instanceof Entry)) {
				return false;
			}
            Entry node = (Entry)o;
			return (key.equals(node.key)) && (value.equals(node.value));
		}

		@Override
		public K getKey() {
			return key;
		}

		@Override
		public V getValue() {
			return value;
		}

		@Override
		public V setValue(V newValue) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		public String toString() {
			return key + "=" + value;
		}

	}

	public static class AscendingIterator<K,V> extends ListIterator<K,V> {

		public AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public Entry<K, V> forward(Entry<K, V> node) {
			return node.next;
		}

		@Override
		public Entry<K, V> backward(Entry<K, V> node) {
			return node.previous;
		}

	}

	public static class DescendingIterator<K,V> extends ListIterator<K,V> {

		public DescendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public Entry<K, V> forward(Entry<K, V> node) {
			// Steps are swapped, so this walks from the tail towards the head.
			return node.previous;
		}

		@Override
		public Entry<K, V> backward(Entry<K, V> node) {
			return node.next;
		}

	}

	/**
	 * next is the next node to return and expectedEnd the last node to visit. Entries appended
	 * after creation are not reached.
	 */
	public static abstract class ListIterator<K,V>
			    implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

		// step towards the end of the iteration
		public abstract Entry<K, V> forward(Entry<K, V> node);
		// step back towards the start of the iteration
		public abstract Entry<K, V> backward(Entry<K, V> node);

		public Entry<K, V> expectedEnd;

		public Entry<K, V> next;

		public ListIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
			this.expectedEnd = expectedEnd;
			this.next = start;
		}

		@Override
		public void supportRemove(Entry<K, V> entry) {
			// Example: only node A is left to visit, as both next and expectedEnd. Removing A sets
			// both to null, and the iteration ends.
			if (expectedEnd == entry && entry == next) {
				next = null;
				expectedEnd = null;
			}
			// When the last node to visit is removed, the end moves one step back towards the
			// start of the iteration.
			if (expectedEnd == entry) {
				expectedEnd = backward(expectedEnd);
			}
			if (next == entry) {
				// When the node due next is removed, the iterator skips to the node after it. If
				// that node was also the end, the iteration ends.
				next = (next == expectedEnd || expectedEnd == null) ? null : forward(next);
			}
		}

		@Override
		public boolean hasNext() {
			return next != null;
		}

		@Override
		public Map.Entry<K, V> next() {
			Entry<K, V> result = next;
			// Moves on to the following node unless it just returned expectedEnd, in which case
			// the iteration is finished.
			next = (next == expectedEnd || expectedEnd == null) ? null : forward(next);
			return result;
		}

	}

	/**
	 * Follows the live list, including appends. beforeStart true means not started. Removing the
	 * current node steps back; if it was the head, iteration restarts from the new head.
	 */
	public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

        public Entry<K,V> current;
        public boolean beforeStart = true;

		@Override
		public boolean hasNext() {
			if (beforeStart) {
				return SafeIterableMap.this.start != null;
			}else {
				return current != null && current.next != null;
			}
		}

		@Override
		public Map.Entry<K, V> next() {
			if (beforeStart) {
				beforeStart = false;
				current = SafeIterableMap.this.start;
			}else {
				current = current != null ? current.next : null;
			}
			return current;
		}

		@Override
		public void supportRemove(Entry<K, V> entry) {
			// Example: for head A followed by B, removing A while it is current leaves current
			// null and beforeStart true. The next call to next() then returns the new head, B.
			if (entry == current) {
				current = current.previous;
				beforeStart = current == null;
			}
		}
	}
}
