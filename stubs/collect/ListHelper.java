// Stand-in for the Kotlin runtime's listOf (renamed collect.ListHelper).
package collect;

import java.util.Arrays;
import java.util.List;

public final class ListHelper {
    public static <T> List<T> listOf(T[] values) {
        return Arrays.asList(values);
    }
}
