/*
 * Declares a ListConverter from Integer whose constructor keeps no state.
 */
package app.data;

public class IntegerAdapter implements ListConverter<Integer, com.google.android.gms.internal.ads.b0_2> {
    public IntegerAdapter(int value) {
    }
}
