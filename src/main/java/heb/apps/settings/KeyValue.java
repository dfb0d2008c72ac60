/*
 * Mutable generic holder pairing one key with one value; both stay null until set.
 */
package heb.apps.settings;

public class KeyValue<K, V> {
	private K key;
	private V value;

	public K getKey() {
		return key;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}
}
