package d.a.a.b;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map. b is the head, c the tail, e the entry count, and d holds the live
 * iterators.
 */
public class b<K, V> implements Iterable<Map.Entry<K, V>> {

	public d_2<K, V> b;
	public d_2<K, V> c;

	/**
	 * Held weakly, so abandoned iterators drop out without being unregistered.
	 */
	public WeakHashMap<g_2<K, V>, Boolean> d = new WeakHashMap<>();
	public int e = 0;

	@Override
	public boolean equals(Object other) {
		if (other == this){
			return true;
		}
		if  (!(other instanceof b)) {
			return false;
		}
        b otherMap = (b) other;
		// Equality also needs the same order: the same entries in a different order are unequal.
		if (e != otherMap.e) {
			return false;
		}
		Iterator<Map.Entry<K, V>> iterator1 = iterator();
		Iterator<Map.Entry<K, V>> iterator2 = otherMap.iterator();
		while (iterator1.hasNext() && iterator2.hasNext()) {
			Map.Entry<K, V> next1 = iterator1.next();
			Map.Entry<K, V> next2 = iterator2.next();
			if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
				return false;
			}
		}
		return !iterator1.hasNext() && !iterator2.hasNext();
	}

	public d_2<K, V> a(K key) {
		d_2<K, V> item = b;
		while (item != null
				&& !item.b.equals(key)) {
			item = item.d;
		}
		return item;
	}

	/**
	 * Appends at the tail without checking for a duplicate key. Use b(k, v) to avoid duplicates.
	 */
	public d_2<K, V> a(K key, V value) {
		d_2<K, V> newNode = new d_2<>(key, value);
		e++;
		if (c == null) {
			b = newNode;
		}else {
            c.d = newNode;
            newNode.e = c;
		}
		c = newNode;
		return newNode;
	}

	public V b(K k, V v) {
		d_2<K, V> node = a(k);
		if (node != null) {
			return node.c;
		}
		a(k, v);
		return null;
	}

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		// Registered so that removals can move the iterator past the deleted node.
		b_2<K, V> ascendingIterator = new b_2<>(b, c);
		d.put(ascendingIterator, false);
		return ascendingIterator;
	}

	public V remove(K k) {
		d_2<K, V> item = a(k);
		if (item == null) {
			return null;
		}
		e--;
		// Iterators are adjusted before unlinking, because they step using the removed node's
		// neighbour links.
		if (!d.isEmpty()) {
			Set<g_2<K, V>> iteratorSet = d.keySet();
			for (g_2<K, V> iter : iteratorSet) {
				iter.a(item);
			}
		}
		if (item.e != null) {
			item.e.d = item.d;
		}else {
            b = item.d;
		}
		if (item.d != null) {
			item.d.e = item.e;
		}else {
            c = item.e;
		}
		item.d = null;
		item.e = null;
		return item.c;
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

	public interface g_2<K, V> {
		public void a(d_2<K,V> ItemRemoved);
	}

	/**
	 * Entries are immutable, so setValue always throws.
	 */
	public static class d_2<K, V> implements Map.Entry<K, V> {
		public final K b;
		public final V c;
		public d_2<K, V> d;
		public d_2<K, V> e;

		public d_2(K key, V value) {
			this.b = key;
			this.c = value;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this){
				return true;
			}
			if  (!(o instanceof d_2)) {
				return false;
			}
            d_2 node = (d_2)o;
			return (b.equals(node.b)) && (c.equals(node.c));
		}

		@Override
		public K getKey() {
			return b;
		}

		@Override
		public V getValue() {
			return c;
		}

		@Override
		public V setValue(V newValue) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		public String toString() {
			return b + "=" + c;
		}

	}

	public static class b_2<K,V> extends f_2<K,V> {

		public b_2(d_2<K, V> start, d_2<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public d_2<K, V> c(d_2<K, V> node) {
			return node.d;
		}

		@Override
		public d_2<K, V> b(d_2<K, V> node) {
			return node.e;
		}

	}

	public static class c_2<K,V> extends f_2<K,V> {

		public c_2(d_2<K, V> start, d_2<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public d_2<K, V> c(d_2<K, V> node) {
			return node.e;
		}

		@Override
		public d_2<K, V> b(d_2<K, V> node) {
			return node.d;
		}

	}

	/**
	 * c is the next node to return and b the last node to visit. Entries appended after creation
	 * are not reached.
	 */
	public static abstract class f_2<K,V>
			    implements Iterator<Map.Entry<K, V>>, g_2<K, V> {

		// step towards the end of the iteration
		public abstract d_2<K, V> c(d_2<K, V> node);
		// step back towards the start of the iteration
		public abstract d_2<K, V> b(d_2<K, V> node);

		public d_2<K, V> b;

		public d_2<K, V> c;

		public f_2(d_2<K, V> start, d_2<K, V> expectedEnd) {
			this.b = expectedEnd;
			this.c = start;
		}

		@Override
		public void a(d_2<K, V> ItemRemoved) {
			// With A, B, C and B next, removing B makes C next. Removing the end node moves the
			// end back one.
			if (b == ItemRemoved && ItemRemoved == c) {
				c = null;
				b = null;
			}
			if (b == ItemRemoved) {
				b = b(b);
			}
			if (c == ItemRemoved) {
				c = (c == b || b == null) ? null : c(c);
			}
		}

		@Override
		public boolean hasNext() {
			return c != null;
		}

		@Override
		public Map.Entry<K, V> next() {
			d_2<K, V> result = c;
			c = (c == b || b == null) ? null : c(c);
			return result;
		}

	}

	/**
	 * Follows the live list, including appends. c true means not started. Removing the current
	 * node steps back; if it was the head, iteration restarts from the new head.
	 */
	public class e_2 implements Iterator<Map.Entry<K, V>>, g_2<K, V> {

        public d_2<K,V> b;
        public boolean c = true;

		@Override
		public boolean hasNext() {
			if (c) {
				return b.this.b != null;
			}else {
				return b != null && b.d != null;
			}
		}

		@Override
		public Map.Entry<K, V> next() {
			if (c) {
				c = false;
				b = b.this.b;
			}else {
				b = b != null ? b.d : null;
			}
			return b;
		}

		@Override
		public void a(d_2<K, V> ItemRemoved) {
			if (ItemRemoved == b) {
				b = b.e;
				c = b == null;
			}
		}
	}
}
