// Stand-in for Icepick's Injector: base of the generated $$Icepick classes and their key-prefixing Bundle helper.
package icepick;

import android.os.Bundle;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String mPrefix;

        public Helper(String prefix) {
            mPrefix = prefix;
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(mPrefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(mPrefix + key, value);
        }
    }
}
