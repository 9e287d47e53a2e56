package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the support fragment manager: the added fragments, by tag. */
public class FragmentManager {
    public final Map<String, Fragment> fragments = new LinkedHashMap<>();

    public Fragment b(String tag) {
        return fragments.get(tag);
    }
}
