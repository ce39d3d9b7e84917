/*
 * Keeps a fixed two-way mapping between Priority constants and the ints 0, 1 and 2, built once in
 * the static block. valueByPriority is filled first and priorityByValue is derived from it, so a
 * new entry only needs adding to the map. Both lookups throw instead of returning null when the
 * input is unmapped.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {

    public static SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static HashMap<Priority, Integer> valueByPriority;

    static {
        valueByPriority = new HashMap<>();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority key : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(key), key);
        }
    }


    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * For example, fromValue(1) returns VERY_LOW, while fromValue(3) finds no entry and throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(int priorityValue) {
        Priority priority = priorityByValue.get(priorityValue);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
        }
        return priority;
    }
}
