// Stands in for the measurement SDK's scripting scope; plain: nothing is kept.
package t1;

import c5.Value;

public class Scope {
    public void assign(String name, Value value) {
    }
}
