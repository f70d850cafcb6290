// Stands in for the measurement SDK's scripting call value.
package c5;

import java.util.ArrayList;

public class Call extends Value {
    public String name;
    public ArrayList<Value> args;
}
