/*
 * Keeps a HashMap from key to entry alongside the SafeIterableMap's own storage. get and contains
 * are answered from the hash map, while putIfAbsent and remove update both stores.
 */
package d.a.a.b;

import java.util.HashMap;

public class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {

	public HashMap<K, Entry<K, V>> hashMap = new HashMap<>();

	@Override
	public V putIfAbsent(K k, V v) {
		// An existing key keeps its value and returns it. Otherwise the entry returned by put is
		// recorded and null is returned.
		Entry<K, V> node = hashMap.get(k);
		if (node != null) {
			return node.value;
		}
		hashMap.put(k, put(k, v));
		return null;
	}

	@Override
	public Entry<K, V> get(K key) {
		return hashMap.get(key);
	}

	public boolean contains(K key) {
		return hashMap.containsKey(key);
	}

	@Override
	public V remove(K k) {
		// Removes the key from both stores and returns what the superclass reported.
		V removed = super.remove(k);
		hashMap.remove(k);
		return removed;
	}
}
