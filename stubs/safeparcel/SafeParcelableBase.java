// Stands in for Play services' AbstractSafeParcelable under the name the Maps model classes use.
package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class SafeParcelableBase extends AbstractSafeParcelable {
}
