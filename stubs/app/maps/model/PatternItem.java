// Stands in for the Maps SDK's PatternItem (a dash, dot or gap of a stroke pattern).
package app.maps.model;

import android.os.Parcelable;

public interface PatternItem extends Parcelable {
}
