package d.a.a.b;

import java.util.HashMap;

/**
 * Adds a HashMap index over the linked list so lookups avoid a linear scan. The map and the list
 * must stay in step.
 */
public class a<K, V> extends b<K, V> {

	public HashMap<K, d_2<K, V>> f = new HashMap<>();

	@Override
	public V b(K k, V v) {
		d_2<K, V> node = f.get(k);
		if (node != null) {
			return node.c;
		}
		f.put(k, a(k, v));
		return null;
	}

	@Override
	public d_2<K, V> a(K key) {
		return f.get(key);
	}

	public boolean contains(K key) {
		return f.containsKey(key);
	}

	@Override
	public V remove(K k) {
		// Unlinking first notifies live iterators; only then is the key dropped from the index.
		V removed = super.remove(k);
		f.remove(k);
		return removed;
	}
}
