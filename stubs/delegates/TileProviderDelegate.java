// Stands in for the Maps SDK's ITileProviderDelegate, as TileOverlayOptions holds it.
package delegates;

import android.os.IInterface;

public interface TileProviderDelegate extends IInterface {
}
