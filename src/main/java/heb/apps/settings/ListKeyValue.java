/*
 * An ArrayList of key-value pairs with linear searches by key or by value. Each search returns the
 * first pair whose field is == to the argument, or null if none matches.
 */
package heb.apps.settings;

import java.util.ArrayList;

public class ListKeyValue<K, V> extends ArrayList<KeyValue<K, V>> {
	public KeyValue<K, V> findValueByKey(K key) {
		KeyValue<K, V> value = null;
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).getKey() == key) {
				value = this.get(i);
				break;
			}
		}
		return value;
	}

	public KeyValue<K, V> findKeyByValue(V value) {
		KeyValue<K, V> key = null;
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).getValue() == value) {
				key = this.get(i);
				break;
			}
		}
		return key;
	}
}
